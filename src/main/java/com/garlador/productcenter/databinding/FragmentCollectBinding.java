/*
 * Gives typed access to the fragment_collect layout, which has one RecyclerView with id
 * rv_collect. inflate creates the layout from scratch, and bind wraps a view already inflated from
 * it. Overloads without a component forward DataBindingUtil.getDefaultComponent() to the
 * deprecated overloads, and those call the base class. The concrete subclass supplies rvCollect
 * through the constructor.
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

public abstract class FragmentCollectBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvCollect;

  public FragmentCollectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvCollect) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvCollect = rvCollect;
  }

  @NonNull
  public static FragmentCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCollectBinding>inflateInternal(inflater, R.layout.fragment_collect, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the root comes back detached, and the caller attaches it, for
    // example in a fragment's view creation.
    return ViewDataBinding.<FragmentCollectBinding>inflateInternal(inflater, R.layout.fragment_collect, null, false, component);
  }

  public static FragmentCollectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCollectBinding bind(@NonNull View view, @Nullable Object component) {
    // The base method resolves the binding for the fragment_collect layout id, and the cast relies
    // on view being that layout's root.
    return (FragmentCollectBinding)bind(component, view, R.layout.fragment_collect);
  }
}
