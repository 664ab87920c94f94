/*
 * Exposes the contact layout's RecyclerView as a typed field and offers static inflate and bind
 * helpers for R.layout.activity_contact. Overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and delegate to those that take one, which pass the layout
 * id to ViewDataBinding so it builds the matching concrete binding.
 */
package com.garlador.productcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garlador.productcenter.R;

public abstract class ActivityContactBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyContact;

  public ActivityContactBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyContact) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyContact = recyContact;
  }

  @NonNull
  public static ActivityContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and may be null.
    return ViewDataBinding.<ActivityContactBinding>inflateInternal(inflater, R.layout.activity_contact, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityContactBinding>inflateInternal(inflater, R.layout.activity_contact, null, false, component);
  }

  public static ActivityContactBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityContactBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view is the root of an activity_contact layout, since the binding is
    // looked up by that layout id.
    return (ActivityContactBinding)bind(component, view, R.layout.activity_contact);
  }
}
