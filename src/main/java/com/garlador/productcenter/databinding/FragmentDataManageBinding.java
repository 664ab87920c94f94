/*
 * Gives typed access to the fragment_data_manage layout, which holds a search AppCompatEditText, a
 * LinearLayout, a TextView, a RecyclerView and a NavViewModel variable. Callers inflate the layout
 * or bind an existing one, then call setViewModel. The concrete subclass keeps mViewModel and the
 * edit text's text in step in both directions. Overloads without a component forward
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads, which do the inflating or
 * binding.
 */
package com.garlador.productcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garlador.productcenter.R;
import com.garlador.productcenter.ui.nav.viewmodel.NavViewModel;

public abstract class FragmentDataManageBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText etDataSearch;

  @NonNull
  public final LinearLayout llDataSearch;

  @NonNull
  public final RecyclerView rcyDataManage;

  @NonNull
  public final TextView tvDataSearch;

  /**
   * Written only through setViewModel in the subclass, and getViewModel returns it. It stays null
   * until setViewModel is first called.
   */
  @Bindable
  protected NavViewModel mViewModel;

  public FragmentDataManageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText etDataSearch, LinearLayout llDataSearch, RecyclerView rcyDataManage,
      TextView tvDataSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etDataSearch = etDataSearch;
    this.llDataSearch = llDataSearch;
    this.rcyDataManage = rcyDataManage;
    this.tvDataSearch = tvDataSearch;
  }

  /**
   * The subclass stores the model and schedules a rebind. Passing null makes the next pass write
   * null into the search field.
   */
  public abstract void setViewModel(@Nullable NavViewModel viewModel);

  @Nullable
  public NavViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentDataManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDataManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDataManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new root is added to root at once or only sized against it.
    return ViewDataBinding.<FragmentDataManageBinding>inflateInternal(inflater, R.layout.fragment_data_manage, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentDataManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and false, the root comes back detached.
    return ViewDataBinding.<FragmentDataManageBinding>inflateInternal(inflater, R.layout.fragment_data_manage, null, false, component);
  }

  public static FragmentDataManageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDataManageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from fragment_data_manage.
    return (FragmentDataManageBinding)bind(component, view, R.layout.fragment_data_manage);
  }
}
