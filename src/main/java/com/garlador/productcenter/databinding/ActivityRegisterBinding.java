/*
 * Declares the register screen's typed views and two bindable variables, a click handler and a
 * login view model, along with factories that inflate or bind the register layout. The protected
 * constructor stores each view after ViewDataBinding is set up. Both variables start unset and are
 * written only through abstract setters that a concrete subclass supplies; the getters here just
 * return the stored fields. Inflate and bind without a component forward, with DataBindingUtil's
 * default component, to the deprecated overloads, which hand the layout id to ViewDataBinding.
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
import com.garlador.productcenter.ui.login.activity.RegisterActivity;
import com.garlador.productcenter.ui.login.viewmodel.LoginViewModel;
import com.garlador.productcenter.ui.widget.view.CountdownView;
import com.garlador.productcenter.ui.widget.view.PasswordEditText;
import com.garlador.productcenter.ui.widget.view.RegexEditText;

public abstract class ActivityRegisterBinding extends ViewDataBinding {
  @NonNull
  public final Button btReg;

  @NonNull
  public final AppCompatCheckBox cbRegisterProtocol;

  @NonNull
  public final CountdownView cvGetCode;

  @NonNull
  public final RegexEditText etRegCode;

  @NonNull
  public final PasswordEditText etRegNewPassword;

  @NonNull
  public final PasswordEditText etRegPassword;

  @NonNull
  public final RegexEditText etRegPhone;

  @NonNull
  public final TextView tvRegisterProtocol;

  @NonNull
  public final TextView tvRegisterTitle;

  @Bindable
  protected RegisterActivity.ClickHandler mClick;

  /**
   * Also written only by the subclass through setViewModel.
   */
  @Bindable
  protected LoginViewModel mViewModel;

  /**
   * The concrete constructor must pass view arguments in exactly this order. Two PasswordEditText
   * parameters and two RegexEditText parameters share types, so a swap would compile yet fill the
   * wrong fields.
   */
  protected ActivityRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btReg,
      AppCompatCheckBox cbRegisterProtocol,
      CountdownView cvGetCode,
      RegexEditText etRegCode,
      PasswordEditText etRegNewPassword,
      PasswordEditText etRegPassword,
      RegexEditText etRegPhone,
      TextView tvRegisterProtocol,
      TextView tvRegisterTitle) {
    // The parent constructor runs first, so every view field is still null while it runs.
    super(_bindingComponent, _root, _localFieldCount);
    this.btReg = btReg;
    this.cbRegisterProtocol = cbRegisterProtocol;
    this.cvGetCode = cvGetCode;
    this.etRegCode = etRegCode;
    this.etRegNewPassword = etRegNewPassword;
    this.etRegPassword = etRegPassword;
    this.etRegPhone = etRegPhone;
    this.tvRegisterProtocol = tvRegisterProtocol;
    this.tvRegisterTitle = tvRegisterTitle;
  }

  /**
   * Abstract, so storing the handler and any rebind it triggers belong to the concrete binding;
   * null is accepted.
   */
  public abstract void setClick(@Nullable RegisterActivity.ClickHandler click);

  @Nullable
  public RegisterActivity.ClickHandler getClick() {
    // Null until setClick has been called.
    return mClick;
  }

  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  @Nullable
  public LoginViewModel getViewModel() {
    // Null until setViewModel has been called.
    return mViewModel;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRegisterBinding>inflateInternal(inflater, R.layout.activity_register, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root that the caller must add to a
    // container.
    return ViewDataBinding.<ActivityRegisterBinding>inflateInternal(inflater, R.layout.activity_register, null, false, component);
  }

  public static ActivityRegisterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRegisterBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for this layout id and narrows it to this type.
    return (ActivityRegisterBinding)bind(component, view, R.layout.activity_register);
  }
}
