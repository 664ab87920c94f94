/*
 * Exposes the three views of the activity_product_contrast layout, two RecyclerViews and a
 * CustomHorizontalScrollView, as non-null final fields. The static factories either inflate the
 * layout or attach to an existing root view of it. Each short overload supplies
 * DataBindingUtil.getDefaultComponent() and delegates to the deprecated one taking a component,
 * which calls ViewDataBinding with R.layout.activity_product_contrast.
 */
package com.garlador.productcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garlador.productcenter.R;
import com.garlador.productcenter.ui.widget.CustomHorizontalScrollView;

public abstract class ActivityProductContrastBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView brvContrastProductList;

  @NonNull
  public final RecyclerView brvTabRight;

  @NonNull
  public final CustomHorizontalScrollView horScrollview;

  protected ActivityProductContrastBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView brvContrastProductList,
      RecyclerView brvTabRight,
      CustomHorizontalScrollView horScrollview) {
    // The subclass supplies the views it found; the base class gets the component, root and
    // observed-field count first.
    super(_bindingComponent, _root, _localFieldCount);
    this.brvContrastProductList = brvContrastProductList;
    this.brvTabRight = brvTabRight;
    this.horScrollview = horScrollview;
  }

  @NonNull
  public static ActivityProductContrastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Pass attachToRoot false when the parent adds children itself, as a RecyclerView adapter or
    // fragment container does; root then only provides layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProductContrastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityProductContrastBinding>inflateInternal(inflater, R.layout.activity_product_contrast, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityProductContrastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProductContrastBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and false attach: the caller receives a detached root and must place it itself.
    return ViewDataBinding.<ActivityProductContrastBinding>inflateInternal(inflater, R.layout.activity_product_contrast, null, false, component);
  }

  public static ActivityProductContrastBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityProductContrastBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from activity_product_contrast; the cast ties the result to
    // this layout.
    return (ActivityProductContrastBinding)bind(component, view, R.layout.activity_product_contrast);
  }
}
