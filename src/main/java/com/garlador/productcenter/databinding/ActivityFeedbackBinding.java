/*
 * Declares the binding for the activity_feedback layout, with five view fields and one bindable
 * variable held in mClick. setClick is abstract so the concrete binding can mark the handler dirty
 * and notify observers when it changes. getClick just returns the stored handler. The inflate and
 * bind overloads supply the default component when none is given and pass the activity_feedback
 * layout id to ViewDataBinding.
 */
package com.garlador.productcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garlador.productcenter.R;
import com.garlador.productcenter.ui.nav.activity.FeedbackActivity;
import com.garlador.productcenter.ui.widget.view.RegexEditText;

public abstract class ActivityFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final Button btFeedbackSubmit;

  @NonNull
  public final AppCompatEditText edFeedbackDes;

  @NonNull
  public final RegexEditText edFeedbackModel;

  @NonNull
  public final RegexEditText etFeedbackType;

  @NonNull
  public final RecyclerView recyFeedbackSelectPhoto;

  @Bindable
  protected FeedbackActivity.FeedbackMenuHandler mClick;

  /**
   * The view references arrive from the concrete subclass in this exact order, after it maps the
   * inflated hierarchy.
   */
  public ActivityFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btFeedbackSubmit, AppCompatEditText edFeedbackDes, RegexEditText edFeedbackModel,
      RegexEditText etFeedbackType, RecyclerView recyFeedbackSelectPhoto) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btFeedbackSubmit = btFeedbackSubmit;
    this.edFeedbackDes = edFeedbackDes;
    this.edFeedbackModel = edFeedbackModel;
    this.etFeedbackType = etFeedbackType;
    this.recyFeedbackSelectPhoto = recyFeedbackSelectPhoto;
  }

  @Nullable
  public FeedbackActivity.FeedbackMenuHandler getClick() {
    return mClick;
  }

  public abstract void setClick(@Nullable FeedbackActivity.FeedbackMenuHandler click);

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFeedbackBinding>inflateInternal(inflater, R.layout.activity_feedback, null, false, component);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params and receives the inflated view only when attachToRoot is true.
    return ViewDataBinding.<ActivityFeedbackBinding>inflateInternal(inflater, R.layout.activity_feedback, root, attachToRoot, component);
  }

  public static ActivityFeedbackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an activity_feedback layout.
    return (ActivityFeedbackBinding)bind(component, view, R.layout.activity_feedback);
  }
}
