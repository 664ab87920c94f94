/*
 * Typed access to the three language radio buttons of layout activity_language_change, created
 * through the static inflate and bind methods, which use DataBindingUtil's default component where
 * none is given and pass this layout id on. The subclass ActivityLanguageChangeBindingImpl
 * supplies the buttons to the constructor.
 */
package com.garlador.productcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garlador.productcenter.R;

public abstract class ActivityLanguageChangeBinding extends ViewDataBinding {
  /**
   * One radio button per language; set once by the constructor and never null.
   */
  @NonNull
  public final RadioButton rbLanguageCn;

  @NonNull
  public final RadioButton rbLanguageEn;

  @NonNull
  public final RadioButton rbLanguageTw;

  protected ActivityLanguageChangeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton rbLanguageCn,
      RadioButton rbLanguageEn,
      RadioButton rbLanguageTw) {
    // The subclass passes 0 tracked observable fields, since the layout binds no expressions.
    super(_bindingComponent, _root, _localFieldCount);
    this.rbLanguageCn = rbLanguageCn;
    this.rbLanguageEn = rbLanguageEn;
    this.rbLanguageTw = rbLanguageTw;
  }

  @NonNull
  public static ActivityLanguageChangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLanguageChangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Both inflate paths end in inflateInternal with this layout id; attachToRoot true adds the
    // result to root.
    return ViewDataBinding.<ActivityLanguageChangeBinding>inflateInternal(inflater, R.layout.activity_language_change, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLanguageChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLanguageChangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityLanguageChangeBinding>inflateInternal(inflater, R.layout.activity_language_change, null, false, component);
  }

  public static ActivityLanguageChangeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLanguageChangeBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding for a view already inflated from this layout.
    return (ActivityLanguageChangeBinding)bind(component, view, R.layout.activity_language_change);
  }
}
