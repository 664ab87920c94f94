/*
 * Declares the typed view fields for the program-details layout and the factory methods that build
 * them. Each field is final and set once by the protected constructor. A concrete subclass calls
 * that constructor with the views it found in the inflated tree, after ViewDataBinding receives
 * the component, root and local field count. Callers get an instance through inflate, which
 * creates the view hierarchy from the layout, or through bind, which wraps a view already inflated
 * from it. Both go through the layout id so the matching concrete binding is created.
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
import com.hjq.bar.TitleBar;

public abstract class ActivityProgramDetailsBinding extends ViewDataBinding {
  /**
   * Held only as a plain View, so callers must cast it to use any subclass behaviour.
   */
  @NonNull
  public final View icComment;

  @NonNull
  public final ImageView ivProgramDetailCollect;

  @NonNull
  public final LinearLayout llProgramComment;

  @NonNull
  public final RecyclerView recyProgramDetailCases;

  @NonNull
  public final RecyclerView recyProgramDetailProducts;

  /**
   * Despite the list-style name, this field is an ImageView.
   */
  @NonNull
  public final ImageView recyProgramDetailTop;

  @NonNull
  public final RecyclerView recyProgramDetailVideo;

  @NonNull
  public final RecyclerView recyProgramDetailsComment;

  @NonNull
  public final NestedScrollView svProgram;

  @NonNull
  public final DslTabLayout tbProgramDetail;

  @NonNull
  public final TitleBar tbProgramDetailTab;

  @NonNull
  public final TextView tvProgramCase;

  @NonNull
  public final TextView tvProgramDetailsComment;

  @NonNull
  public final TextView tvProgramProducts;

  @NonNull
  public final TextView tvProgramVideo;

  /**
   * Held only as a plain View.
   */
  @NonNull
  public final View vProgramDetailTopGray;

  /**
   * The concrete constructor must pass arguments in exactly this order. Swapping two of the same
   * type, such as two RecyclerViews or two ImageViews, would still compile but would put the wrong
   * views in these fields.
   */
  protected ActivityProgramDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View icComment,
      ImageView ivProgramDetailCollect,
      LinearLayout llProgramComment,
      RecyclerView recyProgramDetailCases,
      RecyclerView recyProgramDetailProducts,
      ImageView recyProgramDetailTop,
      RecyclerView recyProgramDetailVideo,
      RecyclerView recyProgramDetailsComment,
      NestedScrollView svProgram,
      DslTabLayout tbProgramDetail,
      TitleBar tbProgramDetailTab,
      TextView tvProgramCase,
      TextView tvProgramDetailsComment,
      TextView tvProgramProducts,
      TextView tvProgramVideo,
      View vProgramDetailTopGray) {
    // The parent constructor runs before any field below is assigned, so every view field is still
    // null while it runs.
    super(_bindingComponent, _root, _localFieldCount);
    this.icComment = icComment;
    this.ivProgramDetailCollect = ivProgramDetailCollect;
    this.llProgramComment = llProgramComment;
    this.recyProgramDetailCases = recyProgramDetailCases;
    this.recyProgramDetailProducts = recyProgramDetailProducts;
    this.recyProgramDetailTop = recyProgramDetailTop;
    this.recyProgramDetailVideo = recyProgramDetailVideo;
    this.recyProgramDetailsComment = recyProgramDetailsComment;
    this.svProgram = svProgram;
    this.tbProgramDetail = tbProgramDetail;
    this.tbProgramDetailTab = tbProgramDetailTab;
    this.tvProgramCase = tvProgramCase;
    this.tvProgramDetailsComment = tvProgramDetailsComment;
    this.tvProgramProducts = tvProgramProducts;
    this.tvProgramVideo = tvProgramVideo;
    this.vProgramDetailTopGray = vProgramDetailTopGray;
  }

  @NonNull
  public static ActivityProgramDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProgramDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the new tree is added to root. With a null root nothing is
    // attached and no parent layout params are applied.
    return ViewDataBinding.<ActivityProgramDetailsBinding>inflateInternal(inflater, R.layout.activity_program_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityProgramDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProgramDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root that the caller must add to a
    // container.
    return ViewDataBinding.<ActivityProgramDetailsBinding>inflateInternal(inflater, R.layout.activity_program_details, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of creating a new one.
   */
  public static ActivityProgramDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityProgramDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for this layout id and narrows it to this type.
    return (ActivityProgramDetailsBinding)bind(component, view, R.layout.activity_program_details);
  }
}
