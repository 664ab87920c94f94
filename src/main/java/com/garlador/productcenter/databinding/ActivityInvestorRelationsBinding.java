/*
 * Typed access to the views of layout activity_investor_relations, created through the static
 * inflate and bind methods. Each overload without a component fills in DataBindingUtil's default
 * one, and every inflate ends in inflateInternal with this layout id; bind attaches to a view
 * already inflated from the layout. The subclass ActivityInvestorRelationsBindingImpl hands the
 * views to the constructor, which stores them in the final fields.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garlador.productcenter.R;

public abstract class ActivityInvestorRelationsBinding extends ViewDataBinding {
  /**
   * Views of the layout that have ids; set once by the constructor and never null.
   */
  @NonNull
  public final ImageView ivHomeInvestorUdImg;

  @NonNull
  public final LinearLayout llHomeInvestorFour;

  @NonNull
  public final LinearLayout llHomeInvestorInteractive;

  @NonNull
  public final LinearLayout llHomeInvestorOne;

  @NonNull
  public final LinearLayout llHomeInvestorThree;

  @NonNull
  public final LinearLayout llHomeInvestorTwo;

  @NonNull
  public final TextView tvHomeInvestorCode;

  @NonNull
  public final TextView tvHomeInvestorPrice;

  @NonNull
  public final TextView tvHomeInvestorUd;

  protected ActivityInvestorRelationsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivHomeInvestorUdImg,
      LinearLayout llHomeInvestorFour,
      LinearLayout llHomeInvestorInteractive,
      LinearLayout llHomeInvestorOne,
      LinearLayout llHomeInvestorThree,
      LinearLayout llHomeInvestorTwo,
      TextView tvHomeInvestorCode,
      TextView tvHomeInvestorPrice,
      TextView tvHomeInvestorUd) {
    // _localFieldCount is how many observable fields the binding tracks; the subclass passes 0, as
    // this layout binds no expressions.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHomeInvestorUdImg = ivHomeInvestorUdImg;
    this.llHomeInvestorFour = llHomeInvestorFour;
    this.llHomeInvestorInteractive = llHomeInvestorInteractive;
    this.llHomeInvestorOne = llHomeInvestorOne;
    this.llHomeInvestorThree = llHomeInvestorThree;
    this.llHomeInvestorTwo = llHomeInvestorTwo;
    this.tvHomeInvestorCode = tvHomeInvestorCode;
    this.tvHomeInvestorPrice = tvHomeInvestorPrice;
    this.tvHomeInvestorUd = tvHomeInvestorUd;
  }

  @NonNull
  public static ActivityInvestorRelationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot true adds the inflated layout to root; with false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInvestorRelationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityInvestorRelationsBinding>inflateInternal(inflater, R.layout.activity_investor_relations, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityInvestorRelationsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root view gets no layout parameters from one and is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInvestorRelationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityInvestorRelationsBinding>inflateInternal(inflater, R.layout.activity_investor_relations, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_investor_relations; the result is cast, so the
   * view must come from this layout.
   */
  public static ActivityInvestorRelationsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInvestorRelationsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityInvestorRelationsBinding)bind(component, view, R.layout.activity_investor_relations);
  }
}
