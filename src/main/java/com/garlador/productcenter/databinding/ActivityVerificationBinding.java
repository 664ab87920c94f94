/*
 * Gives typed access to the views of the activity_verification layout: two RegexEditText inputs, a
 * CountdownView, a button, a checkbox and a text view. It also holds two bindable variables: a
 * ClickHandler for clicks and a LoginViewModel whose fields the subclass keeps in two-way sync
 * with the inputs. Instances come from the static bind and inflate methods, which delegate to
 * ViewDataBinding with the default component unless one is passed. The abstract setters are where
 * the subclass records each change and schedules rebinding.
 */
package com.garlador.productcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garlador.productcenter.R;
import com.garlador.productcenter.ui.login.activity.VerificationActivity;
import com.garlador.productcenter.ui.login.viewmodel.LoginViewModel;
import com.garlador.productcenter.ui.widget.view.CountdownView;
import com.garlador.productcenter.ui.widget.view.RegexEditText;

public abstract class ActivityVerificationBinding extends ViewDataBinding {
  @NonNull
  public final Button btNoLogin;

  @NonNull
  public final AppCompatCheckBox cbLoginProtocol;

  @NonNull
  public final CountdownView cvGetCode;

  @NonNull
  public final RegexEditText etNoCode;

  @NonNull
  public final RegexEditText etNoPhone;

  @NonNull
  public final TextView tvLoginProtocol;

  /**
   * Read by the subclass only when a click arrives; while null, clicks are ignored.
   */
  @Bindable
  protected VerificationActivity.ClickHandler mClick;

  /**
   * Supplies the userName and code fields shown in the two inputs; when null, the inputs are given
   * null text and edits are not stored.
   */
  @Bindable
  protected LoginViewModel mViewModel;

  /**
   * The argument order is fixed by the subclass, which passes views from its mapped bindings array
   * by index.
   */
  public ActivityVerificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btNoLogin, AppCompatCheckBox cbLoginProtocol, CountdownView cvGetCode,
      RegexEditText etNoCode, RegexEditText etNoPhone, TextView tvLoginProtocol) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btNoLogin = btNoLogin;
    this.cbLoginProtocol = cbLoginProtocol;
    this.cvGetCode = cvGetCode;
    this.etNoCode = etNoCode;
    this.etNoPhone = etNoPhone;
    this.tvLoginProtocol = tvLoginProtocol;
  }

  public abstract void setClick(@Nullable VerificationActivity.ClickHandler click);

  @Nullable
  public VerificationActivity.ClickHandler getClick() {
    return mClick;
  }

  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  @Nullable
  public LoginViewModel getViewModel() {
    return mViewModel;
  }

  public static ActivityVerificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVerificationBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityVerificationBinding)bind(component, view, R.layout.activity_verification);
  }

  /**
   * Uses the default component; with attachToRoot true, the inflated root is added to the given
   * parent.
   */
  @NonNull
  public static ActivityVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityVerificationBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_verification, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityVerificationBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_verification, null, false, component);
  }
}
