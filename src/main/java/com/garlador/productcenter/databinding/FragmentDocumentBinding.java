/*
 * Gives typed access to the fragment_document layout and its RecyclerView with id rv_document. The
 * inflate overloads create the layout, and the bind overloads wrap a view already inflated from
 * it. Overloads without a component pass DataBindingUtil.getDefaultComponent() on to the
 * deprecated overloads, which call the base class. The concrete subclass sets rvDocument through
 * the constructor.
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

public abstract class FragmentDocumentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvDocument;

  public FragmentDocumentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvDocument) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvDocument = rvDocument;
  }

  @NonNull
  public static FragmentDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDocumentBinding>inflateInternal(inflater, R.layout.fragment_document, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root is returned unattached, and the caller
    // must place it in a hierarchy.
    return ViewDataBinding.<FragmentDocumentBinding>inflateInternal(inflater, R.layout.fragment_document, null, false, component);
  }

  public static FragmentDocumentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDocumentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only when view is the root of a fragment_document layout.
    return (FragmentDocumentBinding)bind(component, view, R.layout.fragment_document);
  }
}
