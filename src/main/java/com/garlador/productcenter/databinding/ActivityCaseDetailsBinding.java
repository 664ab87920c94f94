/*
 * Exposes the views of the R.layout.activity_case_details layout as final fields: a comment area,
 * a collect icon, a title bar, a web view, and a comment list with its header text. The static
 * bind and inflate overloads all end in ViewDataBinding's bind(component, view, layoutId) or
 * inflateInternal(...), which build the concrete binding for this layout. The overloads without a
 * component pass DataBindingUtil.getDefaultComponent(). The constructor only stores the views, so
 * callers can reach them as soon as bind or inflate returns.
 */
package com.garlador.productcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.bar.TitleBar;
import com.garlador.productcenter.R;
import com.garlador.productcenter.ui.widget.LanguagesWebView;

/**
 * Declares no bindable variables, so this binding gives typed access to views and nothing more.
 */
public abstract class ActivityCaseDetailsBinding extends ViewDataBinding {
  @NonNull
  public final View icComment;

  @NonNull
  public final AppCompatImageView ivCaseCollect;

  @NonNull
  public final LinearLayout llCaseComment;

  @NonNull
  public final RecyclerView recyCaseDetailsComment;

  @NonNull
  public final TitleBar tbCaseDetails;

  @NonNull
  public final TextView tvCaseDetailsComment;

  @NonNull
  public final LanguagesWebView wbCaseDetails;

  /**
   * The caller passes in views it has already located; _localFieldCount goes on to
   * ViewDataBinding, which sizes its observable-field registrations from it.
   */
  public ActivityCaseDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View icComment, AppCompatImageView ivCaseCollect, LinearLayout llCaseComment,
      RecyclerView recyCaseDetailsComment, TitleBar tbCaseDetails, TextView tvCaseDetailsComment,
      LanguagesWebView wbCaseDetails) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icComment = icComment;
    this.ivCaseCollect = ivCaseCollect;
    this.llCaseComment = llCaseComment;
    this.recyCaseDetailsComment = recyCaseDetailsComment;
    this.tbCaseDetails = tbCaseDetails;
    this.tvCaseDetailsComment = tvCaseDetailsComment;
    this.wbCaseDetails = wbCaseDetails;
  }

  /**
   * The view must be the root of activity_case_details, because the overload below fixes that
   * layout id.
   */
  public static ActivityCaseDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false the new hierarchy is not added to root, which then only supplies
   * layout parameters.
   */
  @NonNull
  public static ActivityCaseDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCaseDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityCaseDetailsBinding)bind(component, view, R.layout.activity_case_details);
  }

  @Deprecated
  @NonNull
  public static ActivityCaseDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityCaseDetailsBinding)inflateInternal(inflater, R.layout.activity_case_details, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so nothing outside the layout supplies layout
   * parameters.
   */
  @NonNull
  public static ActivityCaseDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCaseDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityCaseDetailsBinding)inflateInternal(inflater, R.layout.activity_case_details, null, false, component);
  }
}
