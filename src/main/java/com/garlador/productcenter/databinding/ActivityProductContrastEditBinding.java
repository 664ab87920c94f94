/*
 * Holds the three views of the activity_product_contrast_edit layout, a RecyclerView, a Button and
 * a LinearLayout, as non-null final fields set by a subclass. The inflate overloads create the
 * view tree from R.layout.activity_product_contrast_edit, and the bind overloads wrap a tree
 * already inflated. Overloads without a component pass DataBindingUtil.getDefaultComponent() to
 * the deprecated overload that accepts one.
 */
package com.garlador.productcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garlador.productcenter.R;

public abstract class ActivityProductContrastEditBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView brvContrastProductList;

  @NonNull
  public final Button btContactOk;

  @NonNull
  public final LinearLayout llContrastEditAdd;

  protected ActivityProductContrastEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView brvContrastProductList,
      Button btContactOk,
      LinearLayout llContrastEditAdd) {
    // Base setup must run first with the component, root and observed-field count; the three final
    // view fields are then assigned once.
    super(_bindingComponent, _root, _localFieldCount);
    this.brvContrastProductList = brvContrastProductList;
    this.btContactOk = btContactOk;
    this.llContrastEditAdd = llContrastEditAdd;
  }

  @NonNull
  public static ActivityProductContrastEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot decides whether root adopts the inflated tree now or only lends layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProductContrastEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityProductContrastEditBinding>inflateInternal(inflater, R.layout.activity_product_contrast_edit, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityProductContrastEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProductContrastEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the returned root is unattached and its parent-dependent layout attributes
    // are not applied.
    return ViewDataBinding.<ActivityProductContrastEditBinding>inflateInternal(inflater, R.layout.activity_product_contrast_edit, null, false, component);
  }

  public static ActivityProductContrastEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityProductContrastEditBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of an activity_product_contrast_edit tree; the result is cast to
    // this type.
    return (ActivityProductContrastEditBinding)bind(component, view, R.layout.activity_product_contrast_edit);
  }
}
