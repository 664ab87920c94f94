/*
 * Typed view holder for the fragment_search_all layout, which shows four result sections (case,
 * product, scheme and smartsale), each a heading TextView paired with a RecyclerView. All static
 * factories resolve with the fragment_search_all layout id, either to
 * ViewDataBinding.inflateInternal for a new tree or to the base bind method for an existing root.
 * The library picks the concrete subclass that fills the eight fields.
 */
package com.garlador.productcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garlador.productcenter.R;

public abstract class FragmentSearchAllBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recySearchCase;

  @NonNull
  public final RecyclerView recySearchProduct;

  @NonNull
  public final RecyclerView recySearchScheme;

  @NonNull
  public final RecyclerView recySearchSmartsale;

  @NonNull
  public final TextView tvSearchCase;

  @NonNull
  public final TextView tvSearchProduct;

  @NonNull
  public final TextView tvSearchScheme;

  @NonNull
  public final TextView tvSearchSmartsale;

  /**
   * The order is all four lists, then all four headings, each group sorted by name; subclasses
   * must pass views in exactly this order, since same-typed arguments can be swapped without a
   * compile error.
   */
  protected FragmentSearchAllBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recySearchCase,
      RecyclerView recySearchProduct,
      RecyclerView recySearchScheme,
      RecyclerView recySearchSmartsale,
      TextView tvSearchCase,
      TextView tvSearchProduct,
      TextView tvSearchScheme,
      TextView tvSearchSmartsale) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recySearchCase = recySearchCase;
    this.recySearchProduct = recySearchProduct;
    this.recySearchScheme = recySearchScheme;
    this.recySearchSmartsale = recySearchSmartsale;
    this.tvSearchCase = tvSearchCase;
    this.tvSearchProduct = tvSearchProduct;
    this.tvSearchScheme = tvSearchScheme;
    this.tvSearchSmartsale = tvSearchSmartsale;
  }

  @NonNull
  public static FragmentSearchAllBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the app-wide default DataBindingComponent from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchAllBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params for the inflated view; it becomes the parent only when
    // attachToRoot is true.
    return ViewDataBinding.<FragmentSearchAllBinding>inflateInternal(inflater, R.layout.fragment_search_all, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSearchAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchAllBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentSearchAllBinding>inflateInternal(inflater, R.layout.fragment_search_all, null, false, component);
  }

  public static FragmentSearchAllBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSearchAllBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast presumes that view is the root of a fragment_search_all tree.
    return (FragmentSearchAllBinding)bind(component, view, R.layout.fragment_search_all);
  }
}
