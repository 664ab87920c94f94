/*
 * Exposes the views of the activity_company layout as typed public fields and offers static ways
 * to inflate or bind that layout. Each overload without a component argument fills in
 * DataBindingUtil.getDefaultComponent() and forwards to the overload that takes one. That overload
 * hands R.layout.activity_company to ViewDataBinding, which builds the matching concrete binding.
 * The fields are final and set once, from views a subclass has already located.
 */
package com.garlador.productcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garlador.productcenter.R;

public abstract class ActivityCompanyBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivCompanyIntroduction;

  @NonNull
  public final ImageView ivItemDy;

  @NonNull
  public final FrameLayout llMap;

  @NonNull
  public final NestedScrollView nsvView;

  @NonNull
  public final TextView tvCulture;

  @NonNull
  public final TextView tvMission;

  @NonNull
  public final TextView tvMissionContent;

  @NonNull
  public final TextView tvSpirit;

  @NonNull
  public final TextView tvSpiritContent;

  @NonNull
  public final TextView tvValue;

  @NonNull
  public final TextView tvVision;

  @NonNull
  public final TextView tvVisionContent;

  public ActivityCompanyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivCompanyIntroduction, ImageView ivItemDy, FrameLayout llMap,
      NestedScrollView nsvView, TextView tvCulture, TextView tvMission, TextView tvMissionContent,
      TextView tvSpirit, TextView tvSpiritContent, TextView tvValue, TextView tvVision,
      TextView tvVisionContent) {
    // _localFieldCount is the number of observed fields a subclass tracks; each view argument is
    // stored unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCompanyIntroduction = ivCompanyIntroduction;
    this.ivItemDy = ivItemDy;
    this.llMap = llMap;
    this.nsvView = nsvView;
    this.tvCulture = tvCulture;
    this.tvMission = tvMission;
    this.tvMissionContent = tvMissionContent;
    this.tvSpirit = tvSpirit;
    this.tvSpiritContent = tvSpiritContent;
    this.tvValue = tvValue;
    this.tvVision = tvVision;
    this.tvVisionContent = tvVisionContent;
  }

  @NonNull
  public static ActivityCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new views are added to root; with false, root only supplies
    // layout parameters and may be null.
    return ViewDataBinding.<ActivityCompanyBinding>inflateInternal(inflater, R.layout.activity_company, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the layout is inflated detached and without parent layout parameters.
    return ViewDataBinding.<ActivityCompanyBinding>inflateInternal(inflater, R.layout.activity_company, null, false, component);
  }

  public static ActivityCompanyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCompanyBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind looks up the binding by the layout id, so view must be the root of an
    // activity_company layout for the cast to hold.
    return (ActivityCompanyBinding)bind(component, view, R.layout.activity_company);
  }
}
