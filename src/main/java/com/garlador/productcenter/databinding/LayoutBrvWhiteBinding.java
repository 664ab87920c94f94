/*
 * Binds the layout_brv_white layout: a PageRefreshLayout wrapping a RecyclerView, reached through
 * the two public fields. Every inflate overload ends in ViewDataBinding.inflateInternal with that
 * layout id, and bind wraps a view that was already inflated from that layout. The overloads that
 * take no component pass DataBindingUtil's default one. The object returned is the subclass, which
 * fills the fields from the view tree, so the fields are set once in the constructor and never
 * change.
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

import com.drake.brv.PageRefreshLayout;
import com.garlador.productcenter.R;

public abstract class LayoutBrvWhiteBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyWhiteItem;

  @NonNull
  public final PageRefreshLayout smartRefresh;

  /**
   * Only the subclass calls this, passing the views it found in the tree; _localFieldCount is the
   * number of observed fields, which the subclass gives as 0.
   */
  protected LayoutBrvWhiteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyWhiteItem,
      PageRefreshLayout smartRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyWhiteItem = recyWhiteItem;
    this.smartRefresh = smartRefresh;
  }

  @NonNull
  public static LayoutBrvWhiteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBrvWhiteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutBrvWhiteBinding>inflateInternal(inflater, R.layout.layout_brv_white, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutBrvWhiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBrvWhiteBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutBrvWhiteBinding>inflateInternal(inflater, R.layout.layout_brv_white, null, false, component);
  }

  public static LayoutBrvWhiteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutBrvWhiteBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutBrvWhiteBinding)bind(component, view, R.layout.layout_brv_white);
  }
}
