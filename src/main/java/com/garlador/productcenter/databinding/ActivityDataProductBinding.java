/*
 * Exposes the DslTabLayout and ViewPager2 of the activity_data_product layout as final fields. All
 * inflate overloads route to ViewDataBinding.inflateInternal, and both bind overloads route to
 * ViewDataBinding.bind, each with R.layout.activity_data_product. The runtime decides which
 * subclass instance comes back, and this class only holds the view references.
 */
package com.garlador.productcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.angcyo.tablayout.DslTabLayout;
import com.garlador.productcenter.R;

public abstract class ActivityDataProductBinding extends ViewDataBinding {
  @NonNull
  public final DslTabLayout tbDataProduct;

  @NonNull
  public final ViewPager2 vpDataProduct;

  /**
   * Stores the views found by the subclass. _localFieldCount tells the superclass how many
   * observable fields to listen to.
   */
  public ActivityDataProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DslTabLayout tbDataProduct, ViewPager2 vpDataProduct) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tbDataProduct = tbDataProduct;
    this.vpDataProduct = vpDataProduct;
  }

  @NonNull
  public static ActivityDataProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDataProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and forwards to the four-argument overload. With attachToRoot
    // true, the inflated tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDataProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDataProductBinding>inflateInternal(inflater, R.layout.activity_data_product, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityDataProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDataProductBinding>inflateInternal(inflater, R.layout.activity_data_product, null, false, component);
  }

  public static ActivityDataProductBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDataProductBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an activity_data_product tree. bind returns the binding
    // the runtime made for that layout.
    return (ActivityDataProductBinding)bind(component, view, R.layout.activity_data_product);
  }
}
