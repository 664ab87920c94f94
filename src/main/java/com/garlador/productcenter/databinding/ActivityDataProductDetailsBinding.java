/*
 * Wraps the activity_data_product_details layout, whose one named view is a RecyclerView held in
 * the final field recyProductDown. Each static factory either inflates
 * R.layout.activity_data_product_details or binds an existing view of it, in both cases through
 * ViewDataBinding. The concrete instance therefore comes from the runtime rather than from this
 * class.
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

public abstract class ActivityDataProductDetailsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyProductDown;

  /**
   * Takes the single RecyclerView the subclass found. No adapter or layout manager is set here.
   */
  public ActivityDataProductDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyProductDown) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyProductDown = recyProductDown;
  }

  @NonNull
  public static ActivityDataProductDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDataProductDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDataProductDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing a parent with attachToRoot false lets layout params be generated from root without
    // adding the view to it.
    return ViewDataBinding.<ActivityDataProductDetailsBinding>inflateInternal(inflater, R.layout.activity_data_product_details, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityDataProductDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDataProductDetailsBinding>inflateInternal(inflater, R.layout.activity_data_product_details, null, false, component);
  }

  public static ActivityDataProductDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDataProductDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Reuses a view already inflated from this layout. The cast holds only if the view's tree came
    // from activity_data_product_details.
    return (ActivityDataProductDetailsBinding)bind(component, view, R.layout.activity_data_product_details);
  }
}
