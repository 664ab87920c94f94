/*
 * Abstract binding for the about-us layout that exposes the version text view and a bindable click
 * handler. Its static factories inflate that layout or attach to a view already inflated from it.
 * Each overload without a component argument passes DataBindingUtil.getDefaultComponent() to the
 * matching overload that takes one, and every one of them uses R.layout.activity_about_us.
 */
package com.garlador.productcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garlador.productcenter.R;
import com.garlador.productcenter.ui.mine.activity.AboutUsActivity;

public abstract class ActivityAboutUsBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvAboutUsVersion;

  /**
   * Handler that the page's setting rows call when tapped; while it is null, taps do nothing.
   */
  @Bindable
  protected AboutUsActivity.AboutUsClickHandler mClick;

  public ActivityAboutUsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvAboutUsVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAboutUsVersion = tvAboutUsVersion;
  }

  /**
   * The concrete binding stores the handler, marks it dirty, notifies observers and requests a
   * rebind.
   */
  public abstract void setClick(@Nullable AboutUsActivity.AboutUsClickHandler click);

  @Nullable
  public AboutUsActivity.AboutUsClickHandler getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the returned root belongs to no container.
    return ViewDataBinding.<ActivityAboutUsBinding>inflateInternal(inflater, R.layout.activity_about_us, null, false, component);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAboutUsBinding>inflateInternal(inflater, R.layout.activity_about_us, root, attachToRoot, component);
  }

  /**
   * Attaches to a view already inflated from this layout instead of inflating a new one.
   */
  public static ActivityAboutUsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAboutUsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAboutUsBinding)bind(component, view, R.layout.activity_about_us);
  }
}
