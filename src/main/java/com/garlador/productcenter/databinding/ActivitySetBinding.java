/*
 * Gives typed access to the views of the activity_set layout and holds the click-handler variable
 * that the subclass wires to them. Callers get an instance through the static bind or inflate
 * methods. These route through ViewDataBinding with the default binding component unless one is
 * given, then cast the result to this type. Storing the handler and attaching listeners happen in
 * the subclass's setClick; getClick only reads the protected field that setClick writes.
 */
package com.garlador.productcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garlador.productcenter.R;
import com.garlador.productcenter.ui.mine.activity.SetActivity;
import com.garlador.productcenter.ui.widget.SettingBar;

public abstract class ActivitySetBinding extends ViewDataBinding {
  @NonNull
  public final Button btLogout;

  @NonNull
  public final SettingBar sbSetLanguage;

  /**
   * Handler the subclass reads at click time; it stays null until setClick is called, and getClick
   * returns it as is.
   */
  @Bindable
  protected SetActivity.SettingsActions mClick;

  public ActivitySetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btLogout, SettingBar sbSetLanguage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btLogout = btLogout;
    this.sbSetLanguage = sbSetLanguage;
  }

  public abstract void setClick(@Nullable SetActivity.SettingsActions click);

  @Nullable
  public SetActivity.SettingsActions getClick() {
    return mClick;
  }

  /**
   * Wraps a view that is already inflated, delegating to the component overload with the default
   * component.
   */
  public static ActivitySetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySetBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySetBinding)bind(component, view, R.layout.activity_set);
  }

  @NonNull
  public static ActivitySetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must add the returned root view
   * itself.
   */
  @NonNull
  public static ActivitySetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivitySetBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_set, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivitySetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivitySetBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_set, null, false, component);
  }
}
