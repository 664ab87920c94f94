/*
 * Declares the view handles for the activity_document_down layout and the static ways to get a
 * binding for it. The short bind and inflate entry points pass the default component on to the
 * forms that take a component. Those forms either bind an already inflated view through
 * ViewDataBinding.bind or inflate activity_document_down through inflateInternal, and then cast
 * the result to this type. A subclass supplies the eight views in the constructor, and the final
 * fields keep them for the binding's whole life.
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
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.bar.TitleBar;
import com.garlador.productcenter.R;

public abstract class ActivityDocumentDownBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatCheckBox cbDownAll;
  @NonNull
  public final LinearLayout llDownAll;
  @NonNull
  public final LinearLayout llDownManage;
  @NonNull
  public final RecyclerView recyProductDown;
  @NonNull
  public final TitleBar tbDownTop;
  @NonNull
  public final TextView tvDown;
  @NonNull
  public final TextView tvDownDel;
  @NonNull
  public final TextView tvDownManage;
  public ActivityDocumentDownBinding(Object _bindingComponent, View _root, int _localFieldCount,
    AppCompatCheckBox cbDownAll,
    LinearLayout llDownAll,
    LinearLayout llDownManage,
    RecyclerView recyProductDown,
    TitleBar tbDownTop,
    TextView tvDown,
    TextView tvDownDel,
    TextView tvDownManage) {
    // _localFieldCount tells the base class how many observable-field slots the subclass will
    // register; ActivityDocumentDownBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.cbDownAll = cbDownAll;
    this.llDownAll = llDownAll;
    this.llDownManage = llDownManage;
    this.recyProductDown = recyProductDown;
    this.tbDownTop = tbDownTop;
    this.tvDown = tvDown;
    this.tvDownDel = tvDownDel;
    this.tvDownManage = tvDownManage;
  }

  public static ActivityDocumentDownBinding bind(@NonNull View view) {
    // Passes the default component, and the layout id handed to bind is activity_document_down, so
    // the view should come from that layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDocumentDownBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters, and attachToRoot decides whether the inflated tree is also
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDocumentDownBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityDocumentDownBinding)bind(component, view, R.layout.activity_document_down);
  }

  @Deprecated
  @NonNull
  public static ActivityDocumentDownBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityDocumentDownBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_document_down, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDocumentDownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDocumentDownBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable Object component) {
    // No container is given, so the tree is inflated detached and gets no layout parameters from a
    // parent.
    return (ActivityDocumentDownBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_document_down, null, false, component);
  }
}
