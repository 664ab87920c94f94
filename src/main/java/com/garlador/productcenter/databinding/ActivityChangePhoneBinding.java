/*
 * Declares typed access to the R.layout.activity_change_phone views (a button, a CountdownView, a
 * RegexEditText and a title TextView) and two bindable variables, a
 * ChangePhoneActivity.ClickHandler and a ChangeViewModel. The getters return the stored fields,
 * while the abstract setters leave storing the value and scheduling a rebind to the implementing
 * binding. Every static bind and inflate overload ends in bind or inflateInternal with the fixed
 * layout id, and the component defaults to DataBindingUtil.getDefaultComponent().
 */
package com.garlador.productcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garlador.productcenter.R;
import com.garlador.productcenter.ui.mine.activity.ChangePhoneActivity;
import com.garlador.productcenter.ui.mine.viewmodel.ChangeViewModel;
import com.garlador.productcenter.ui.widget.view.CountdownView;
import com.garlador.productcenter.ui.widget.view.RegexEditText;

public abstract class ActivityChangePhoneBinding extends ViewDataBinding {
  @NonNull
  public final Button btChangeSuccess;

  @NonNull
  public final CountdownView cvGetCode;

  @NonNull
  public final RegexEditText etChangePhone;

  @NonNull
  public final TextView tvChangeTitle;

  @Bindable
  protected ChangePhoneActivity.ClickHandler mClick;

  /**
   * This is named mViewmodel, so its accessors are getViewmodel and setViewmodel, unlike getModel
   * and setModel in the change-password binding, although both hold a ChangeViewModel.
   */
  @Bindable
  protected ChangeViewModel mViewmodel;

  /**
   * Stores the four located views; _localFieldCount is forwarded so ViewDataBinding can size its
   * registrations for observed fields.
   */
  public ActivityChangePhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btChangeSuccess, CountdownView cvGetCode, RegexEditText etChangePhone,
      TextView tvChangeTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btChangeSuccess = btChangeSuccess;
    this.cvGetCode = cvGetCode;
    this.etChangePhone = etChangePhone;
    this.tvChangeTitle = tvChangeTitle;
  }

  /**
   * Abstract, so the implementing binding can record the new handler and request a rebind.
   */
  public abstract void setClick(@Nullable ChangePhoneActivity.ClickHandler click);

  @Nullable
  public ChangePhoneActivity.ClickHandler getClick() {
    return mClick;
  }

  /**
   * Abstract for the same reason: storing the view model must go together with marking the binding
   * dirty.
   */
  public abstract void setViewmodel(@Nullable ChangeViewModel viewmodel);

  @Nullable
  public ChangeViewModel getViewmodel() {
    return mViewmodel;
  }

  /**
   * The view must be the root of activity_change_phone, the layout id the component overload uses.
   */
  public static ActivityChangePhoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityChangePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChangePhoneBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityChangePhoneBinding)bind(component, view, R.layout.activity_change_phone);
  }

  @Deprecated
  @NonNull
  public static ActivityChangePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityChangePhoneBinding)inflateInternal(inflater, R.layout.activity_change_phone, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChangePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChangePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the layout's root keeps its own layout
    // parameters.
    return (ActivityChangePhoneBinding)inflateInternal(inflater, R.layout.activity_change_phone, null, false, component);
  }
}
