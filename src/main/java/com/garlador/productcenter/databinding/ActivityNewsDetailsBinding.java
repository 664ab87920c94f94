/*
 * Holds the five views of the activity_news_details layout (a plain View, a LinearLayout, a
 * TextView, a RecyclerView and a LanguagesWebView) as non-null final fields that a subclass
 * constructor sets once. The static inflate and bind factories turn the layout id into a binding
 * through ViewDataBinding. The overloads without a component supply
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated ones that take it
 * explicitly.
 */
package com.garlador.productcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garlador.productcenter.R;
import com.garlador.productcenter.ui.widget.LanguagesWebView;

public abstract class ActivityNewsDetailsBinding extends ViewDataBinding {
  @NonNull
  public final View icComment;

  @NonNull
  public final LinearLayout llNewsComment;

  @NonNull
  public final RecyclerView recyNewsDetailsComment;

  @NonNull
  public final TextView tvNewsDetailsComment;

  @NonNull
  public final LanguagesWebView wbNewsDetails;

  protected ActivityNewsDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View icComment,
      LinearLayout llNewsComment,
      RecyclerView recyNewsDetailsComment,
      TextView tvNewsDetailsComment,
      LanguagesWebView wbNewsDetails) {
    // The base class receives the component, root and observed-field count before the view fields
    // are assigned; the fields are final and cannot change afterwards.
    super(_bindingComponent, _root, _localFieldCount);
    this.icComment = icComment;
    this.llNewsComment = llNewsComment;
    this.recyNewsDetailsComment = recyNewsDetailsComment;
    this.tvNewsDetailsComment = tvNewsDetailsComment;
    this.wbNewsDetails = wbNewsDetails;
  }

  @NonNull
  public static ActivityNewsDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root at once; with false, root is used
    // only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewsDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNewsDetailsBinding>inflateInternal(inflater, R.layout.activity_news_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNewsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewsDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root comes back detached and the parent-dependent layout
    // attributes of its XML root are not applied.
    return ViewDataBinding.<ActivityNewsDetailsBinding>inflateInternal(inflater, R.layout.activity_news_details, null, false, component);
  }

  public static ActivityNewsDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewsDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the view to be the root of an activity_news_details tree; the result is cast to this
    // type.
    return (ActivityNewsDetailsBinding)bind(component, view, R.layout.activity_news_details);
  }
}
