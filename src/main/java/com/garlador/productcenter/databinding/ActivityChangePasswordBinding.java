/*
 * Declares typed view access and bindable state for R.layout.activity_change_password: one id'd
 * PasswordEditText, a click handler and a ChangeViewModel. The getters return the stored fields
 * directly. The setters are abstract, so the concrete binding can mark itself dirty and schedule a
 * rebind whenever a variable changes. The static bind and inflate overloads resolve to bind or
 * inflateInternal with the fixed layout id, using DataBindingUtil.getDefaultComponent() when no
 * component is given.
 */
package com.garlador.productcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garlador.productcenter.R;
import com.garlador.productcenter.ui.mine.activity.ChangePasswordActivity;
import com.garlador.productcenter.ui.mine.viewmodel.ChangeViewModel;
import com.garlador.productcenter.ui.widget.view.PasswordEditText;

public abstract class ActivityChangePasswordBinding extends ViewDataBinding {
  @NonNull
  public final PasswordEditText etChangePasswordTwo;

  /**
   * The concrete binding reads this when the submit button is clicked, not at bind time; if it is
   * null, clicks do nothing.
   */
  @Bindable
  protected ChangePasswordActivity.ChangePasswordClickHandler mClick;

  /**
   * Supplies the oldpassword and newpassword observable fields; when it is null, the bound inputs
   * receive null text.
   */
  @Bindable
  protected ChangeViewModel mModel;

  /**
   * Only etChangePasswordTwo arrives here; the concrete class keeps the other bound views private.
   */
  public ActivityChangePasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PasswordEditText etChangePasswordTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etChangePasswordTwo = etChangePasswordTwo;
  }

  /**
   * Implementations store the handler and then request a rebind, so the subclass controls the
   * dirty flags.
   */
  public abstract void setClick(@Nullable ChangePasswordActivity.ChangePasswordClickHandler click);

  @Nullable
  public ChangePasswordActivity.ChangePasswordClickHandler getClick() {
    return mClick;
  }

  public abstract void setModel(@Nullable ChangeViewModel model);

  @Nullable
  public ChangeViewModel getModel() {
    return mModel;
  }

  /**
   * The view must be the root of activity_change_password, the layout id the component overload
   * fixes.
   */
  public static ActivityChangePasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChangePasswordBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityChangePasswordBinding)bind(component, view, R.layout.activity_change_password);
  }

  @Deprecated
  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityChangePasswordBinding)inflateInternal(inflater, R.layout.activity_change_password, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityChangePasswordBinding)inflateInternal(inflater, R.layout.activity_change_password, null, false, component);
  }
}
