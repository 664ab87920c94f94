/*
 * Gives typed entry points to the product-model layout, a binding that holds one RecyclerView. It
 * is built either by inflating the layout or by binding a view that already holds it. The inflate
 * and bind overloads without a component fetch DataBindingUtil's default component and forward to
 * the deprecated overloads. Those pass the layout id to ViewDataBinding so the concrete binding is
 * created.
 */
package com.garlador.productcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garlador.productcenter.R;

public abstract class ActivityProductModelBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rcyProductModel;

  protected ActivityProductModelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rcyProductModel) {
    super(_bindingComponent, _root, _localFieldCount);
    // Final and set only here, so the list reference never changes for the life of the binding.
    this.rcyProductModel = rcyProductModel;
  }

  @NonNull
  public static ActivityProductModelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProductModelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityProductModelBinding>inflateInternal(inflater, R.layout.activity_product_model, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityProductModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProductModelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false leaves the new view unattached, so the caller must add
    // it to a container.
    return ViewDataBinding.<ActivityProductModelBinding>inflateInternal(inflater, R.layout.activity_product_model, null, false, component);
  }

  public static ActivityProductModelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityProductModelBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for this layout id and narrows it to this type.
    return (ActivityProductModelBinding)bind(component, view, R.layout.activity_product_model);
  }
}
