/*
 * Binds the layout_document_one layout, exposing a check box, two image views and a title TextView
 * as final fields. Each inflate overload ends in ViewDataBinding.inflateInternal with that layout
 * id, and bind wraps a view already inflated from it. The overloads that take no component pass
 * DataBindingUtil's default one. The fields are set once, by the subclass constructor, from views
 * it finds in the tree, and the returned object is that subclass.
 */
package com.garlador.productcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garlador.productcenter.R;

public abstract class LayoutDocumentOneBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatCheckBox cbLoginOneProtocol;

  @NonNull
  public final ImageView ivDocumentOneImage;

  @NonNull
  public final ImageView ivDocumentOneMore;

  @NonNull
  public final TextView tvDocumentOneTitle;

  /**
   * The parameters follow the field order (check box, image, more, title), so the subclass must
   * pass its slots in this order.
   */
  protected LayoutDocumentOneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatCheckBox cbLoginOneProtocol,
      ImageView ivDocumentOneImage,
      ImageView ivDocumentOneMore,
      TextView tvDocumentOneTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbLoginOneProtocol = cbLoginOneProtocol;
    this.ivDocumentOneImage = ivDocumentOneImage;
    this.ivDocumentOneMore = ivDocumentOneMore;
    this.tvDocumentOneTitle = tvDocumentOneTitle;
  }

  @NonNull
  public static LayoutDocumentOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDocumentOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutDocumentOneBinding>inflateInternal(inflater, R.layout.layout_document_one, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDocumentOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDocumentOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutDocumentOneBinding>inflateInternal(inflater, R.layout.layout_document_one, null, false, component);
  }

  /**
   * Wraps a view already inflated from layout_document_one instead of inflating a new tree; the
   * cast in the overload below assumes the view came from that layout.
   */
  public static LayoutDocumentOneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDocumentOneBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutDocumentOneBinding)bind(component, view, R.layout.layout_document_one);
  }
}
