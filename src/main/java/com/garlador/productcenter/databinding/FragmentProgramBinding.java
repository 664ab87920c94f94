/*
 * Typed view holder for the fragment_program layout, exposing its search bar container and two
 * lists, one for program classes and one for managed programs. Every static factory passes the
 * layout id to ViewDataBinding.inflateInternal to build a new tree, or to the base bind method for
 * an existing root. The library picks the concrete subclass, which supplies all three views
 * through the protected constructor.
 */
package com.garlador.productcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garlador.productcenter.R;

public abstract class FragmentProgramBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyProgramClass;

  @NonNull
  public final RecyclerView recyProgramManage;

  @NonNull
  public final LinearLayout tbProgramSearch;

  /**
   * Reached only from a subclass, which hands the views over in this parameter order; swapping the
   * two RecyclerView arguments would silently swap the class and manage lists, since both have the
   * same type.
   */
  protected FragmentProgramBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyProgramClass,
      RecyclerView recyProgramManage,
      LinearLayout tbProgramSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyProgramClass = recyProgramClass;
    this.recyProgramManage = recyProgramManage;
    this.tbProgramSearch = tbProgramSearch;
  }

  @NonNull
  public static FragmentProgramBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProgramBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentProgramBinding>inflateInternal(inflater, R.layout.fragment_program, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProgramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProgramBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached and with no parent, leaving the root without container layout params.
    return ViewDataBinding.<FragmentProgramBinding>inflateInternal(inflater, R.layout.fragment_program, null, false, component);
  }

  public static FragmentProgramBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProgramBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentProgramBinding)bind(component, view, R.layout.fragment_program);
  }
}
