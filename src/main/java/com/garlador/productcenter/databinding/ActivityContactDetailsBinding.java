/*
 * Exposes the contact-details layout's RecyclerView and TitleBar as typed fields and offers static
 * inflate and bind helpers for R.layout.activity_contact_details. Each overload without a
 * component fills in DataBindingUtil.getDefaultComponent() and forwards to the one that takes it,
 * which hands the layout id to ViewDataBinding to produce the matching concrete binding.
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

import com.hjq.bar.TitleBar;
import com.garlador.productcenter.R;

public abstract class ActivityContactDetailsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyContactItem;

  @NonNull
  public final TitleBar tbContactDetails;

  public ActivityContactDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyContactItem, TitleBar tbContactDetails) {
    // _localFieldCount is the number of observed fields a subclass tracks; the two views are
    // stored unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.recyContactItem = recyContactItem;
    this.tbContactDetails = tbContactDetails;
  }

  @NonNull
  public static ActivityContactDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityContactDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityContactDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated views are added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityContactDetailsBinding>inflateInternal(inflater, R.layout.activity_contact_details, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityContactDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent and no parent layout parameters.
    return ViewDataBinding.<ActivityContactDetailsBinding>inflateInternal(inflater, R.layout.activity_contact_details, null, false, component);
  }

  public static ActivityContactDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityContactDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding is looked up by the layout id, so view must be the root of an
    // activity_contact_details layout for the cast to hold.
    return (ActivityContactDetailsBinding)bind(component, view, R.layout.activity_contact_details);
  }
}
