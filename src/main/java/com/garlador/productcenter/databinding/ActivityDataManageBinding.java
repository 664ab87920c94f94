/*
 * Gives typed access to the two views of the activity_data_manage layout: a DslTabLayout tab strip
 * and a ViewPager2 pager. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.activity_data_manage. The
 * runtime then returns the concrete subclass it has registered for that layout. Both view fields
 * are final and are filled once by the constructor from views already found in the inflated tree.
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

public abstract class ActivityDataManageBinding extends ViewDataBinding {
  @NonNull
  public final DslTabLayout tbDataManage;

  @NonNull
  public final ViewPager2 vpDataManage;

  /**
   * Subclasses pass in the views they located in the tree. _localFieldCount goes to the superclass
   * as the number of observable fields to track.
   */
  public ActivityDataManageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DslTabLayout tbDataManage, ViewPager2 vpDataManage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tbDataManage = tbDataManage;
    this.vpDataManage = vpDataManage;
  }

  @NonNull
  public static ActivityDataManageBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the shortest path: it uses the default component from DataBindingUtil and lands in
    // the two-argument overload, which inflates with no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDataManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDataManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDataManageBinding>inflateInternal(inflater, R.layout.activity_data_manage, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityDataManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDataManageBinding>inflateInternal(inflater, R.layout.activity_data_manage, null, false, component);
  }

  public static ActivityDataManageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDataManageBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityDataManageBinding)bind(component, view, R.layout.activity_data_manage);
  }
}
