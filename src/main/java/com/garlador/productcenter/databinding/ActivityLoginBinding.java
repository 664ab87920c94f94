/*
 * Typed access to the login layout: six views with ids plus two bindable variables, a
 * LoginClickHandler for clicks and a LoginViewModel for the user name and password. The subclass
 * ActivityLoginBindingImpl supplies the views and implements the two setters, which also mark the
 * binding dirty; the static inflate and bind methods use DataBindingUtil's default component where
 * none is given and this layout id.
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
import com.garlador.productcenter.ui.login.activity.LoginActivity;
import com.garlador.productcenter.ui.login.viewmodel.LoginViewModel;
import com.garlador.productcenter.ui.widget.view.PasswordEditText;
import com.garlador.productcenter.ui.widget.view.RegexEditText;

public abstract class ActivityLoginBinding extends ViewDataBinding {
  /**
   * Views with ids, set once by the constructor and never null; retLoginUsername and
   * retLoginPassword are the two-way bound text fields.
   */
  @NonNull
  public final Button btLogin;

  @NonNull
  public final AppCompatCheckBox cbLoginProtocol;

  @NonNull
  public final PasswordEditText retLoginPassword;

  @NonNull
  public final RegexEditText retLoginUsername;

  @NonNull
  public final TextView tvLoginProtocol;

  @NonNull
  public final TextView tvLoginRegister;

  /**
   * Read by the subclass only when a bound view is clicked, so setting it after binding still
   * takes effect.
   */
  @Bindable
  protected LoginActivity.LoginClickHandler mClick;

  /**
   * Source of the userName and password fields that the two text views show and write back to.
   */
  @Bindable
  protected LoginViewModel mViewModel;

  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btLogin,
      AppCompatCheckBox cbLoginProtocol,
      PasswordEditText retLoginPassword,
      RegexEditText retLoginUsername,
      TextView tvLoginProtocol,
      TextView tvLoginRegister) {
    // The subclass passes 2 tracked observable fields: the view model's userName and password.
    super(_bindingComponent, _root, _localFieldCount);
    this.btLogin = btLogin;
    this.cbLoginProtocol = cbLoginProtocol;
    this.retLoginPassword = retLoginPassword;
    this.retLoginUsername = retLoginUsername;
    this.tvLoginProtocol = tvLoginProtocol;
    this.tvLoginRegister = tvLoginRegister;
  }

  /**
   * Implemented in the subclass, which stores the handler, marks it dirty and requests a rebind.
   */
  public abstract void setClick(@Nullable LoginActivity.LoginClickHandler click);

  @Nullable
  public LoginActivity.LoginClickHandler getClick() {
    return mClick;
  }

  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  @Nullable
  public LoginViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  public static ActivityLoginBinding bind(@NonNull View view) {
    // Casts the binding for a view already inflated from activity_login.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
