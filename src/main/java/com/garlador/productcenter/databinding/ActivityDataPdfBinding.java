/*
 * Gives typed access to five views of the activity_data_pdf layout: an AppCompatImageView, a
 * PDFView, two LinearLayout containers and an AppCompatTextView. The static inflate and bind
 * overloads differ only in which arguments they default. All of them reach ViewDataBinding with
 * R.layout.activity_data_pdf, so the runtime returns its registered subclass. The view fields are
 * final and set once in the constructor.
 */
package com.garlador.productcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garlador.productcenter.R;
import com.wdeo3601.pdfview.PDFView;

public abstract class ActivityDataPdfBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llDataDownload;

  @NonNull
  public final LinearLayout llDataDownloadProgress;

  @NonNull
  public final AppCompatTextView tvDownloadProgress;

  @NonNull
  public final AppCompatImageView wbImage;

  @NonNull
  public final PDFView wbPdf;

  /**
   * Views arrive in field-name order, not layout order, so a subclass must hand them over in
   * exactly this sequence. The two LinearLayout parameters share a type, so swapping them would
   * still compile but would cross the llDataDownload and llDataDownloadProgress fields.
   */
  public ActivityDataPdfBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llDataDownload, LinearLayout llDataDownloadProgress,
      AppCompatTextView tvDownloadProgress, AppCompatImageView wbImage, PDFView wbPdf) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llDataDownload = llDataDownload;
    this.llDataDownloadProgress = llDataDownloadProgress;
    this.tvDownloadProgress = tvDownloadProgress;
    this.wbImage = wbImage;
    this.wbPdf = wbPdf;
  }

  @NonNull
  public static ActivityDataPdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDataPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDataPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDataPdfBinding>inflateInternal(inflater, R.layout.activity_data_pdf, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityDataPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the returned root is detached, and the caller must
    // add it to a window or parent itself.
    return ViewDataBinding.<ActivityDataPdfBinding>inflateInternal(inflater, R.layout.activity_data_pdf, null, false, component);
  }

  public static ActivityDataPdfBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDataPdfBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityDataPdfBinding)bind(component, view, R.layout.activity_data_pdf);
  }
}
