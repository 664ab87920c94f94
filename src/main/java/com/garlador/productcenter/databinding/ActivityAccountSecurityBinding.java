/*
 * Abstract binding for the account-security layout that exposes the username, phone and email
 * setting rows and a bindable click handler. Its static factories inflate
 * R.layout.activity_account_security or attach to a view already inflated from it. Each overload
 * without a component argument passes DataBindingUtil.getDefaultComponent() on to the deprecated
 * overload that takes one.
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
import com.garlador.productcenter.ui.mine.activity.AccountSecurityActivity;
import com.garlador.productcenter.ui.widget.SettingBar;

public abstract class ActivityAccountSecurityBinding extends ViewDataBinding {
  @NonNull
  public final SettingBar sbAccountEmail;

  @NonNull
  public final SettingBar sbAccountPhone;

  @NonNull
  public final SettingBar sbAccountUsername;

  /**
   * Handler that the rows call into when tapped; while it is null, taps do nothing.
   */
  @Bindable
  protected AccountSecurityActivity.AccountSecurityClickHandler mClick;

  /**
   * The concrete binding supplies the three rows after finding them by their binding tags.
   */
  public ActivityAccountSecurityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SettingBar sbAccountEmail, SettingBar sbAccountPhone, SettingBar sbAccountUsername) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sbAccountEmail = sbAccountEmail;
    this.sbAccountPhone = sbAccountPhone;
    this.sbAccountUsername = sbAccountUsername;
  }

  /**
   * The concrete binding stores the handler, marks it dirty and notifies observers; the rows read
   * it at click time.
   */
  public abstract void setClick(@Nullable AccountSecurityActivity.AccountSecurityClickHandler click);

  @Nullable
  public AccountSecurityActivity.AccountSecurityClickHandler getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityAccountSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAccountSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the root comes back unattached to any container.
    return ViewDataBinding.<ActivityAccountSecurityBinding>inflateInternal(inflater, R.layout.activity_account_security, null, false, component);
  }

  @NonNull
  public static ActivityAccountSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAccountSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAccountSecurityBinding>inflateInternal(inflater, R.layout.activity_account_security, root, attachToRoot, component);
  }

  /**
   * Attaches to a view already inflated from this layout instead of inflating a new one.
   */
  public static ActivityAccountSecurityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAccountSecurityBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAccountSecurityBinding)bind(component, view, R.layout.activity_account_security);
  }
}
