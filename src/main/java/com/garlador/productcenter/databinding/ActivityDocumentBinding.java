/*
 * Gives typed access to eight views of the activity_document layout: a TitleBar, a DslTabLayout
 * and a ViewPager2, an AppCompatCheckBox, two LinearLayout containers and two TextViews. The
 * static inflate and bind overloads fill in defaults and hand off to ViewDataBinding with
 * R.layout.activity_document. ViewDataBinding then returns the concrete subclass registered for
 * that layout. Every view field is final and assigned once in the constructor.
 */
package com.garlador.productcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.angcyo.tablayout.DslTabLayout;
import com.hjq.bar.TitleBar;
import com.garlador.productcenter.R;

public abstract class ActivityDocumentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatCheckBox cbDocumentAll;

  @NonNull
  public final LinearLayout llDocumentAll;

  @NonNull
  public final LinearLayout llDocumentManage;

  @NonNull
  public final DslTabLayout tbDocument;

  @NonNull
  public final TitleBar tbTop;

  @NonNull
  public final TextView tvDocumentDel;

  @NonNull
  public final TextView tvDocumentManage;

  @NonNull
  public final ViewPager2 vpDocument;

  /**
   * Views come in field-name order, and a subclass passing them must keep this sequence. The two
   * LinearLayout parameters share a type, as do the two TextView parameters, so a swap would
   * compile but cross the fields.
   */
  public ActivityDocumentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatCheckBox cbDocumentAll, LinearLayout llDocumentAll, LinearLayout llDocumentManage,
      DslTabLayout tbDocument, TitleBar tbTop, TextView tvDocumentDel, TextView tvDocumentManage,
      ViewPager2 vpDocument) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbDocumentAll = cbDocumentAll;
    this.llDocumentAll = llDocumentAll;
    this.llDocumentManage = llDocumentManage;
    this.tbDocument = tbDocument;
    this.tbTop = tbTop;
    this.tvDocumentDel = tvDocumentDel;
    this.tvDocumentManage = tvDocumentManage;
    this.vpDocument = vpDocument;
  }

  @NonNull
  public static ActivityDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    // Defaults the component and reaches the two-argument overload, which inflates without a
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the tree is added to root; with false, root is used only to generate
    // layout params.
    return ViewDataBinding.<ActivityDocumentBinding>inflateInternal(inflater, R.layout.activity_document, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDocumentBinding>inflateInternal(inflater, R.layout.activity_document, null, false, component);
  }

  public static ActivityDocumentBinding bind(@NonNull View view) {
    // Uses the default component for an already inflated view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDocumentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects view to be the root of a tree inflated from activity_document.
    return (ActivityDocumentBinding)bind(component, view, R.layout.activity_document);
  }
}
