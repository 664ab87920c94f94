/*
 * Declares the binding for the activity_favorite layout and exposes a DslTabLayout and a
 * ViewPager2 as fields. The static inflate and bind overloads supply the default binding component
 * when none is given. They pass the activity_favorite layout id to ViewDataBinding, which creates
 * the concrete binding.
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

public abstract class ActivityFavoriteBinding extends ViewDataBinding {
  @NonNull
  public final DslTabLayout tbCollect;

  @NonNull
  public final ViewPager2 vpCollect;

  public ActivityFavoriteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DslTabLayout tbCollect, ViewPager2 vpCollect) {
    // _localFieldCount is how many observable slots the concrete subclass watches; the views are
    // supplied after it maps the inflated hierarchy.
    super(_bindingComponent, _root, _localFieldCount);
    this.tbCollect = tbCollect;
    this.vpCollect = vpCollect;
  }

  @NonNull
  public static ActivityFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFavoriteBinding>inflateInternal(inflater, R.layout.activity_favorite, null, false, component);
  }

  @NonNull
  public static ActivityFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params and receives the inflated view only when attachToRoot is true.
    return ViewDataBinding.<ActivityFavoriteBinding>inflateInternal(inflater, R.layout.activity_favorite, root, attachToRoot, component);
  }

  public static ActivityFavoriteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityFavoriteBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an activity_favorite layout, since the layout
    // id picks the binding created.
    return (ActivityFavoriteBinding)bind(component, view, R.layout.activity_favorite);
  }
}
