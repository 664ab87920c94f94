/*
 * Binds the layout_collect_three layout and exposes its photo ImageView and its time and title
 * TextViews as final fields. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * that layout id, and bind wraps a view already inflated from it. The overloads that take no
 * component pass DataBindingUtil's default one. The fields are set once, by the subclass
 * constructor, from views found in the tree.
 */
package com.garlador.productcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garlador.productcenter.R;

public abstract class LayoutCollectThreeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCollectThreePhoto;

  @NonNull
  public final TextView tvCollectThreeTime;

  @NonNull
  public final TextView tvCollectThreeTitle;

  /**
   * The view parameters come in the order of the fields (photo, time, title), which is not the
   * order in which the subclass finds them.
   */
  protected LayoutCollectThreeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCollectThreePhoto,
      TextView tvCollectThreeTime,
      TextView tvCollectThreeTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCollectThreePhoto = ivCollectThreePhoto;
    this.tvCollectThreeTime = tvCollectThreeTime;
    this.tvCollectThreeTitle = tvCollectThreeTitle;
  }

  @NonNull
  public static LayoutCollectThreeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCollectThreeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutCollectThreeBinding>inflateInternal(inflater, R.layout.layout_collect_three, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller adds the returned root view
   * wherever it is needed.
   */
  @NonNull
  public static LayoutCollectThreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCollectThreeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutCollectThreeBinding>inflateInternal(inflater, R.layout.layout_collect_three, null, false, component);
  }

  public static LayoutCollectThreeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCollectThreeBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutCollectThreeBinding)bind(component, view, R.layout.layout_collect_three);
  }
}
