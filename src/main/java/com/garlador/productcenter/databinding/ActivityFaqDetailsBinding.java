/*
 * Declares the binding for the activity_faq_details layout and exposes its title and text views as
 * fields. It also offers static ways to inflate the layout or attach to an existing view. The
 * short overloads fill in the default binding component and delegate to the Object-typed ones,
 * which pass the layout id to ViewDataBinding.
 */
package com.garlador.productcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garlador.productcenter.R;

public abstract class ActivityFaqDetailsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView tvDetailsText;

  @NonNull
  public final AppCompatTextView tvDetailsTitle;

  /**
   * _localFieldCount is the number of observable slots the concrete subclass watches; the view
   * references come from the subclass after it maps the view hierarchy.
   */
  public ActivityFaqDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView tvDetailsText, AppCompatTextView tvDetailsTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDetailsText = tvDetailsText;
    this.tvDetailsTitle = tvDetailsTitle;
  }

  @NonNull
  public static ActivityFaqDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so no parent layout params apply to the root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityFaqDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFaqDetailsBinding>inflateInternal(inflater, R.layout.activity_faq_details, null, false, component);
  }

  @NonNull
  public static ActivityFaqDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityFaqDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root is used for layout params and is added to only when attachToRoot is true.
    return ViewDataBinding.<ActivityFaqDetailsBinding>inflateInternal(inflater, R.layout.activity_faq_details, root, attachToRoot, component);
  }

  public static ActivityFaqDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityFaqDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an activity_faq_details layout, since the
    // layout id picks the binding that is created.
    return (ActivityFaqDetailsBinding)bind(component, view, R.layout.activity_faq_details);
  }
}
