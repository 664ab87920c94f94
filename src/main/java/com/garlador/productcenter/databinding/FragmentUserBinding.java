/*
 * Typed view holder for the fragment_user layout, exposing the photo ImageView and two TextViews
 * and carrying one bindable variable, a UserFragment.ClickHandler stored in mClick. Callers set
 * the handler through the abstract setClick, which the concrete subclass implements, and read it
 * back through getClick. The static factories pass the fragment_user layout id to
 * ViewDataBinding.inflateInternal or to the base bind method, and the library chooses the subclass
 * that fills the view fields.
 */
package com.garlador.productcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garlador.productcenter.R;
import com.garlador.productcenter.ui.main.fragment.UserFragment;

public abstract class FragmentUserBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivUserPhoto;

  @NonNull
  public final TextView tvUserQianming;

  @NonNull
  public final TextView tvUserUsername;

  /**
   * Null until setClick is called; it is protected so the subclass can read it when a click
   * arrives.
   */
  @Bindable
  protected UserFragment.ClickHandler mClick;

  protected FragmentUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivUserPhoto,
      TextView tvUserQianming,
      TextView tvUserUsername) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivUserPhoto = ivUserPhoto;
    this.tvUserQianming = tvUserQianming;
    this.tvUserUsername = tvUserUsername;
  }

  /**
   * The subclass stores the handler in mClick and schedules a rebind; a null handler is accepted
   * and makes clicks do nothing.
   */
  public abstract void setClick(@Nullable UserFragment.ClickHandler click);

  @Nullable
  public UserFragment.ClickHandler getClick() {
    return mClick;
  }

  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentUserBinding>inflateInternal(inflater, R.layout.fragment_user, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default DataBindingComponent from DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentUserBinding>inflateInternal(inflater, R.layout.fragment_user, null, false, component);
  }

  public static FragmentUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUserBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentUserBinding)bind(component, view, R.layout.fragment_user);
  }
}
