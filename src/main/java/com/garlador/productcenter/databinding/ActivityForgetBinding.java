/*
 * Declares the binding for the forget-password screen. It holds the screen's submit button,
 * countdown view, four text inputs and title, plus two bindable variables: a ForgetButtonHandler
 * and a LoginViewModel. The static inflate overloads build the view tree from
 * R.layout.activity_forget and return the binding for it. The bind overloads attach to a view that
 * was already inflated from that layout. The variable setters are abstract, so the concrete
 * subclass decides how storing a variable schedules a rebind.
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
import com.garlador.productcenter.ui.login.activity.ForgetActivity;
import com.garlador.productcenter.ui.login.viewmodel.LoginViewModel;
import com.garlador.productcenter.ui.widget.view.CountdownView;
import com.garlador.productcenter.ui.widget.view.PasswordEditText;
import com.garlador.productcenter.ui.widget.view.RegexEditText;

public abstract class ActivityForgetBinding extends ViewDataBinding {
  @NonNull
  public final Button btForget;

  @NonNull
  public final CountdownView cvGetCode;

  @NonNull
  public final RegexEditText retForgetCode;

  @NonNull
  public final PasswordEditText retForgetNewpassword;

  @NonNull
  public final PasswordEditText retForgetPassword;

  @NonNull
  public final RegexEditText retForgetUsername;

  @NonNull
  public final TextView tvFolderTitle;

  /**
   * Handler the subclass calls on each click of the countdown view or the submit button; it stays
   * null until setClick runs, and while it is null clicks do nothing.
   */
  @Bindable
  protected ForgetActivity.ForgetButtonHandler mClick;

  /**
   * Source of the four text values shown in the inputs and the target of the user's edits; it
   * stays null until setViewModel runs.
   */
  @Bindable
  protected LoginViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass may register. The
   * view arguments arrive already located in the inflated tree and are stored as given.
   */
  public ActivityForgetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btForget, CountdownView cvGetCode, RegexEditText retForgetCode,
      PasswordEditText retForgetNewpassword, PasswordEditText retForgetPassword,
      RegexEditText retForgetUsername, TextView tvFolderTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btForget = btForget;
    this.cvGetCode = cvGetCode;
    this.retForgetCode = retForgetCode;
    this.retForgetNewpassword = retForgetNewpassword;
    this.retForgetPassword = retForgetPassword;
    this.retForgetUsername = retForgetUsername;
    this.tvFolderTitle = tvFolderTitle;
  }

  public abstract void setClick(@Nullable ForgetActivity.ForgetButtonHandler click);

  @Nullable
  public ForgetActivity.ForgetButtonHandler getClick() {
    return mClick;
  }

  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  @Nullable
  public LoginViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityForgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated overload with the default component held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityForgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityForgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_forget into root, attaching the new tree only
    // when attachToRoot is true, and returns the binding created for that layout.
    return ViewDataBinding.<ActivityForgetBinding>inflateInternal(inflater, R.layout.activity_forget, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityForgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the new tree is not attached anywhere and gets no layout
    // params from a parent.
    return ViewDataBinding.<ActivityForgetBinding>inflateInternal(inflater, R.layout.activity_forget, null, false, component);
  }

  public static ActivityForgetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityForgetBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a tree inflated from R.layout.activity_forget,
    // because bind looks the binding up by that layout id.
    return (ActivityForgetBinding)bind(component, view, R.layout.activity_forget);
  }
}
