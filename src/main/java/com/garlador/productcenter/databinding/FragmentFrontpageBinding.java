/*
 * Declares the front-page fragment's typed views and one bindable variable, a front-page view
 * model, along with factories that inflate or bind the fragment layout. The protected constructor
 * assigns every view after ViewDataBinding's own setup. The variable is written only through the
 * abstract setData of a concrete subclass and read back through getData. Overloads without a
 * component forward, with DataBindingUtil's default component, to the deprecated ones, which pass
 * the layout id to ViewDataBinding.
 */
package com.garlador.productcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garlador.productcenter.R;
import com.garlador.productcenter.ui.main.viewmodel.FrontPageViewModel;
import com.garlador.productcenter.ui.widget.MyCollapsingToolbarLayout;
import com.zhpan.bannerview.BannerViewPager;

public abstract class FragmentFrontpageBinding extends ViewDataBinding {
  @NonNull
  public final BannerViewPager bvHomeBanner;

  @NonNull
  public final MyCollapsingToolbarLayout ctlHomeBar;

  @NonNull
  public final LinearLayout llHomeSearch;

  @NonNull
  public final RecyclerView rcyHomeCase;

  @NonNull
  public final RecyclerView rcyHomeNew;

  @NonNull
  public final RelativeLayout rlHomeNavigationIndicator;

  @NonNull
  public final RecyclerView rvHomeNavigation;

  @NonNull
  public final Toolbar tbHomeSearch;

  /**
   * Held only as a plain View.
   */
  @NonNull
  public final View vHomeNavigationLine;

  /**
   * Protected so the subclass's setter can write it; it stays null until setData runs.
   */
  @Bindable
  protected FrontPageViewModel mData;

  /**
   * The concrete constructor must pass arguments in this order. Three RecyclerView parameters
   * share a type, so swapping them would compile but fill the wrong fields.
   */
  protected FragmentFrontpageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BannerViewPager bvHomeBanner,
      MyCollapsingToolbarLayout ctlHomeBar,
      LinearLayout llHomeSearch,
      RecyclerView rcyHomeCase,
      RecyclerView rcyHomeNew,
      RelativeLayout rlHomeNavigationIndicator,
      RecyclerView rvHomeNavigation,
      Toolbar tbHomeSearch,
      View vHomeNavigationLine) {
    // The parent constructor runs before these assignments, so the view fields are null while it
    // runs.
    super(_bindingComponent, _root, _localFieldCount);
    this.bvHomeBanner = bvHomeBanner;
    this.ctlHomeBar = ctlHomeBar;
    this.llHomeSearch = llHomeSearch;
    this.rcyHomeCase = rcyHomeCase;
    this.rcyHomeNew = rcyHomeNew;
    this.rlHomeNavigationIndicator = rlHomeNavigationIndicator;
    this.rvHomeNavigation = rvHomeNavigation;
    this.tbHomeSearch = tbHomeSearch;
    this.vHomeNavigationLine = vHomeNavigationLine;
  }

  /**
   * The concrete setter stores the model, marks it dirty and requests a rebind.
   */
  public abstract void setData(@Nullable FrontPageViewModel data);

  @Nullable
  public FrontPageViewModel getData() {
    return mData;
  }

  @NonNull
  public static FragmentFrontpageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot decides whether the new tree is added to root right away; pass false if the
    // caller adds it later.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFrontpageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFrontpageBinding>inflateInternal(inflater, R.layout.fragment_frontpage, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFrontpageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFrontpageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root.
    return ViewDataBinding.<FragmentFrontpageBinding>inflateInternal(inflater, R.layout.fragment_frontpage, null, false, component);
  }

  public static FragmentFrontpageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFrontpageBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentFrontpageBinding)bind(component, view, R.layout.fragment_frontpage);
  }
}
