/*
 * Declares handles for eight views of the activity_faq layout and a single bindable NavViewModel
 * variable. getViewModel returns what the abstract setViewModel last stored, or null before that,
 * and the concrete binding decides what a new model refreshes. Static bind and inflate entry
 * points either wrap an inflated view or inflate activity_faq, supply the default component when
 * none is given, and cast the result to this type.
 */
package com.garlador.productcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.PageRefreshLayout;
import com.garlador.productcenter.R;
import com.garlador.productcenter.ui.nav.viewmodel.NavViewModel;

public abstract class ActivityFaqBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText etFaqSearch;
  @NonNull
  public final ImageView ivSearchBack;
  @NonNull
  public final LinearLayout llFaqEmpty;
  @NonNull
  public final LinearLayout llSearch;
  @NonNull
  public final RecyclerView recyFaqList;
  @NonNull
  public final PageRefreshLayout smartFaq;
  @NonNull
  public final Toolbar tbFaqSearch;
  @NonNull
  public final TextView tvFaqSearch;
  public ActivityFaqBinding(Object _bindingComponent, View _root, int _localFieldCount,
    AppCompatEditText etFaqSearch,
    ImageView ivSearchBack,
    LinearLayout llFaqEmpty,
    LinearLayout llSearch,
    RecyclerView recyFaqList,
    PageRefreshLayout smartFaq,
    Toolbar tbFaqSearch,
    TextView tvFaqSearch) {
    // _localFieldCount is the number of observable-field slots that the subclass reserves for its
    // expressions.
    super(_bindingComponent, _root, _localFieldCount);
    this.etFaqSearch = etFaqSearch;
    this.ivSearchBack = ivSearchBack;
    this.llFaqEmpty = llFaqEmpty;
    this.llSearch = llSearch;
    this.recyFaqList = recyFaqList;
    this.smartFaq = smartFaq;
    this.tbFaqSearch = tbFaqSearch;
    this.tvFaqSearch = tvFaqSearch;
  }

  @Bindable
  protected NavViewModel mViewModel;

  /**
   * @return mViewModel
   */
  @Nullable
  public NavViewModel getViewModel() {
      return mViewModel;
  }
  public abstract void setViewModel(@Nullable NavViewModel viewModel);
  public static ActivityFaqBinding bind(@NonNull View view) {
    // Passes the default component, and the layout id given to bind is activity_faq, so the view
    // should come from that layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFaqBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters and, when attachToRoot is true, also receives the inflated
    // tree.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFaqBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityFaqBinding)bind(component, view, R.layout.activity_faq);
  }

  @Deprecated
  @NonNull
  public static ActivityFaqBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityFaqBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_faq, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFaqBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component to the two-argument form below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFaqBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable Object component) {
    // No container is given, so the tree is inflated detached and without parent layout
    // parameters.
    return (ActivityFaqBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_faq, null, false, component);
  }
}
