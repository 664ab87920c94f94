/*
 * Declares the binding for the information layout. It holds two text inputs, two text views and an
 * avatar image, plus one bindable InformationActivity.AvatarPicker variable. The inflate overloads
 * create the view tree from R.layout.activity_information, and the bind overloads attach to a view
 * already inflated from it; each returns this binding type. setClick is abstract, so the concrete
 * subclass decides how storing the handler schedules a rebind.
 */
package com.garlador.productcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garlador.productcenter.R;
import com.garlador.productcenter.ui.login.activity.InformationActivity;
import com.garlador.productcenter.ui.widget.view.RegexEditText;

public abstract class ActivityInformationBinding extends ViewDataBinding {
  @NonNull
  public final RegexEditText etInfoQianming;

  @NonNull
  public final RegexEditText etInfoUsername;

  @NonNull
  public final AppCompatImageView ivInformationAvatar;

  @NonNull
  public final TextView tvQianmingSize;

  @NonNull
  public final TextView tvUsernameSize;

  /**
   * Handler the subclass calls when the avatar image or the upload button is clicked; it stays
   * null until setClick runs.
   */
  @Bindable
  protected InformationActivity.AvatarPicker mClick;

  /**
   * The subclass passes 0 for _localFieldCount because this layout observes no fields.
   */
  public ActivityInformationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RegexEditText etInfoQianming, RegexEditText etInfoUsername,
      AppCompatImageView ivInformationAvatar, TextView tvQianmingSize, TextView tvUsernameSize) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etInfoQianming = etInfoQianming;
    this.etInfoUsername = etInfoUsername;
    this.ivInformationAvatar = ivInformationAvatar;
    this.tvQianmingSize = tvQianmingSize;
    this.tvUsernameSize = tvUsernameSize;
  }

  public abstract void setClick(@Nullable InformationActivity.AvatarPicker click);

  @Nullable
  public InformationActivity.AvatarPicker getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_information, attaching it to root only when attachToRoot is true.
    return ViewDataBinding.<ActivityInformationBinding>inflateInternal(inflater, R.layout.activity_information, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the new tree stays detached.
    return ViewDataBinding.<ActivityInformationBinding>inflateInternal(inflater, R.layout.activity_information, null, false, component);
  }

  public static ActivityInformationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInformationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a tree inflated from
    // R.layout.activity_information.
    return (ActivityInformationBinding)bind(component, view, R.layout.activity_information);
  }
}
