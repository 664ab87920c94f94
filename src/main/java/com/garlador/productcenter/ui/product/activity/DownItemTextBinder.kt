/*
 * Binds a download row's label from its model, adding the version after an underscore only when it
 * is non-null.
 */
package com.garlador.productcenter.ui.product.activity

import android.widget.TextView

import com.drake.brv.BindingAdapter
import com.garlador.productcenter.R
import com.garlador.productcenter.ui.main.entity.ProductDownItem

val DownItemTextBinder: BindingAdapter.BindingViewHolder.() -> Unit = {
    val item = getModel<ProductDownItem>()
    val downItemText = if (item.version != null) {
        "${item.downname}_${item.version} (${item.size})"
    } else {
        "${item.downname} (${item.size})"
    }
    findView<TextView>(R.id.tv_item_down).text = downItemText
}
