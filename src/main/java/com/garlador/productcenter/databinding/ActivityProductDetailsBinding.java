/*
 * Exposes the 26 views of the activity_product_details layout as non-null final fields: a banner
 * pager, a collapsing toolbar, a title bar, a tab layout with a tab row, a nested scroll view, a
 * web view, seven RecyclerViews, nine TextViews and a few other views. A subclass constructor
 * finds these views and passes them in a fixed order that matches the fields. The static inflate
 * and bind factories turn R.layout.activity_product_details into a binding through
 * ViewDataBinding. The shorter overloads supply DataBindingUtil.getDefaultComponent() to the
 * deprecated ones that take it.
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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.angcyo.tablayout.DslTabLayout;
import com.garlador.productcenter.R;
import com.garlador.productcenter.ui.widget.LanguagesWebView;
import com.garlador.productcenter.ui.widget.MyCollapsingToolbarLayout;
import com.hjq.bar.TitleBar;
import com.zhpan.bannerview.BannerViewPager;

public abstract class ActivityProductDetailsBinding extends ViewDataBinding {
  /**
   * BannerViewPager from an external library; its adapter and data are set outside this class.
   */
  @NonNull
  public final BannerViewPager bvProductBanner;

  /**
   * Collapsing toolbar of the project's own MyCollapsingToolbarLayout type.
   */
  @NonNull
  public final MyCollapsingToolbarLayout ctlProductDetailsBar;

  /**
   * Declared only as View, so its concrete widget type is not visible through this field.
   */
  @NonNull
  public final View icComment;

  @NonNull
  public final ImageView ivProductDetailCollect;

  /**
   * Typed as LanguagesWebView, so web view methods are what this field offers.
   */
  @NonNull
  public final LanguagesWebView ivProductDetailDetails;

  @NonNull
  public final LinearLayout llProductComment;

  /**
   * First of seven RecyclerView fields; each needs its own adapter and layout manager assigned
   * before it shows anything.
   */
  @NonNull
  public final RecyclerView recyProductDetailsCase;

  @NonNull
  public final RecyclerView recyProductDetailsComment;

  @NonNull
  public final RecyclerView recyProductDetailsDownload;

  @NonNull
  public final RecyclerView recyProductDetailsParameter;

  @NonNull
  public final RecyclerView recyProductDetailsProducts;

  @NonNull
  public final RecyclerView recyProductDetailsSolution;

  @NonNull
  public final RecyclerView recyProductDetailsVideo;

  /**
   * The NestedScrollView that holds the scrolling content.
   */
  @NonNull
  public final NestedScrollView svProductDetails;

  /**
   * DslTabLayout tab strip; tbProductDetailTab below is a separate LinearLayout.
   */
  @NonNull
  public final DslTabLayout tbProductDetail;

  @NonNull
  public final LinearLayout tbProductDetailTab;

  /**
   * TitleBar from an external library.
   */
  @NonNull
  public final TitleBar titleProductDetailBar;

  /**
   * First of nine TextView fields, listed in name order like every field here.
   */
  @NonNull
  public final TextView tvProductDetailsCases;

  @NonNull
  public final TextView tvProductDetailsComment;

  @NonNull
  public final TextView tvProductDetailsDownload;

  @NonNull
  public final TextView tvProductDetailsFeature;

  @NonNull
  public final TextView tvProductDetailsParameter;

  @NonNull
  public final TextView tvProductDetailsProducts;

  @NonNull
  public final TextView tvProductDetailsSolution;

  @NonNull
  public final TextView tvProductDetailsTitle;

  @NonNull
  public final TextView tvProductDetailsVideo;

  /**
   * Parameters come in the same order as the fields above (26 views after the three base
   * arguments); a subclass must pass each view in that exact position, or a view lands in the
   * wrong field.
   */
  protected ActivityProductDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BannerViewPager bvProductBanner,
      MyCollapsingToolbarLayout ctlProductDetailsBar,
      View icComment,
      ImageView ivProductDetailCollect,
      LanguagesWebView ivProductDetailDetails,
      LinearLayout llProductComment,
      RecyclerView recyProductDetailsCase,
      RecyclerView recyProductDetailsComment,
      RecyclerView recyProductDetailsDownload,
      RecyclerView recyProductDetailsParameter,
      RecyclerView recyProductDetailsProducts,
      RecyclerView recyProductDetailsSolution,
      RecyclerView recyProductDetailsVideo,
      NestedScrollView svProductDetails,
      DslTabLayout tbProductDetail,
      LinearLayout tbProductDetailTab,
      TitleBar titleProductDetailBar,
      TextView tvProductDetailsCases,
      TextView tvProductDetailsComment,
      TextView tvProductDetailsDownload,
      TextView tvProductDetailsFeature,
      TextView tvProductDetailsParameter,
      TextView tvProductDetailsProducts,
      TextView tvProductDetailsSolution,
      TextView tvProductDetailsTitle,
      TextView tvProductDetailsVideo) {
    // The base class is set up first; the 26 final fields are then assigned once and cannot change
    // later.
    super(_bindingComponent, _root, _localFieldCount);
    this.bvProductBanner = bvProductBanner;
    this.ctlProductDetailsBar = ctlProductDetailsBar;
    this.icComment = icComment;
    this.ivProductDetailCollect = ivProductDetailCollect;
    this.ivProductDetailDetails = ivProductDetailDetails;
    this.llProductComment = llProductComment;
    this.recyProductDetailsCase = recyProductDetailsCase;
    this.recyProductDetailsComment = recyProductDetailsComment;
    this.recyProductDetailsDownload = recyProductDetailsDownload;
    this.recyProductDetailsParameter = recyProductDetailsParameter;
    this.recyProductDetailsProducts = recyProductDetailsProducts;
    this.recyProductDetailsSolution = recyProductDetailsSolution;
    this.recyProductDetailsVideo = recyProductDetailsVideo;
    this.svProductDetails = svProductDetails;
    this.tbProductDetail = tbProductDetail;
    this.tbProductDetailTab = tbProductDetailTab;
    this.titleProductDetailBar = titleProductDetailBar;
    this.tvProductDetailsCases = tvProductDetailsCases;
    this.tvProductDetailsComment = tvProductDetailsComment;
    this.tvProductDetailsDownload = tvProductDetailsDownload;
    this.tvProductDetailsFeature = tvProductDetailsFeature;
    this.tvProductDetailsParameter = tvProductDetailsParameter;
    this.tvProductDetailsProducts = tvProductDetailsProducts;
    this.tvProductDetailsSolution = tvProductDetailsSolution;
    this.tvProductDetailsTitle = tvProductDetailsTitle;
    this.tvProductDetailsVideo = tvProductDetailsVideo;
  }

  @NonNull
  public static ActivityProductDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Pass attachToRoot true to add the inflated tree to root now; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProductDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Delegates to ViewDataBinding with this layout's id; the typed result is this binding class.
    return ViewDataBinding.<ActivityProductDetailsBinding>inflateInternal(inflater, R.layout.activity_product_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityProductDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent; it adds the default component and forwards.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProductDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null root and false attach, so the returned root is detached and the caller adds it to a
    // container.
    return ViewDataBinding.<ActivityProductDetailsBinding>inflateInternal(inflater, R.layout.activity_product_details, null, false, component);
  }

  public static ActivityProductDetailsBinding bind(@NonNull View view) {
    // Uses the default component and delegates to the two-argument bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityProductDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the view to be the root of an activity_product_details tree; the result is cast to
    // this type.
    return (ActivityProductDetailsBinding)bind(component, view, R.layout.activity_product_details);
  }
}
