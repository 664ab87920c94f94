/*
 * Declares the view handles for activity_ecu and two bindable variables: a click proxy from
 * EcuActivity and a NavViewModel. The getters return whatever the last setter stored, or null
 * until one is set. The setters are abstract so that the concrete binding can record which
 * variable changed and schedule a rebind. Static bind and inflate entry points either wrap an
 * inflated view or inflate activity_ecu, fill in the default component when none is given, and
 * cast the result to this type.
 */
package com.garlador.productcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.PageRefreshLayout;
import com.garlador.productcenter.R;
import com.garlador.productcenter.ui.nav.activity.EcuActivity;
import com.garlador.productcenter.ui.nav.viewmodel.NavViewModel;

public abstract class ActivityEcuBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText etFmi;
  @NonNull
  public final AppCompatEditText etSpn;
  @NonNull
  public final LinearLayout llEcuEmpty;
  @NonNull
  public final RecyclerView recyEcu;
  @NonNull
  public final PageRefreshLayout smartEcu;
  public ActivityEcuBinding(Object _bindingComponent, View _root, int _localFieldCount,
    AppCompatEditText etFmi,
    AppCompatEditText etSpn,
    LinearLayout llEcuEmpty,
    RecyclerView recyEcu,
    PageRefreshLayout smartEcu) {
    // ActivityEcuBindingImpl passes 2 here, one slot each for the fmi and spn observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.etFmi = etFmi;
    this.etSpn = etSpn;
    this.llEcuEmpty = llEcuEmpty;
    this.recyEcu = recyEcu;
    this.smartEcu = smartEcu;
  }

  @Bindable
  protected EcuActivity.ClickProxy mClick;
  @Bindable
  protected NavViewModel mViewModel;

  /**
   * @return mClick
   */
  @Nullable
  public EcuActivity.ClickProxy getClick() {
      return mClick;
  }
  /**
   * @return mViewModel
   */
  @Nullable
  public NavViewModel getViewModel() {
      return mViewModel;
  }
  /**
   * The implementation stores the proxy and reads it only when one of the bound views is clicked,
   * so replacing it needs no view update.
   */
  public abstract void setClick(@Nullable EcuActivity.ClickProxy click);
  /**
   * Setting a model, or null, makes the next pass re-read both the fmi and the spn text.
   */
  public abstract void setViewModel(@Nullable NavViewModel viewModel);
  public static ActivityEcuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityEcuBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters, and attachToRoot decides whether the inflated tree is also
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEcuBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityEcuBinding)bind(component, view, R.layout.activity_ecu);
  }

  @Deprecated
  @NonNull
  public static ActivityEcuBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityEcuBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_ecu, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEcuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEcuBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable Object component) {
    return (ActivityEcuBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_ecu, null, false, component);
  }
}
