/*
 * Binds one product row in the comparison edit list. It shows the product name, hides the row's
 * more icon, loads the image when a path is present, and shows a checkbox that mirrors the model's
 * checked flag.
 */
package com.garlador.productcenter.ui.product.activity

import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.drake.brv.BindingAdapter
import com.helper.ext.gone
import com.helper.ext.visible
import com.garlador.productcenter.R
import com.garlador.productcenter.ui.main.entity.ProductContrastBean
import com.garlador.productcenter.app.network.ApiConfig

val DuibilistBinder: BindingAdapter.BindingViewHolder.() -> Unit = {
    val model = getModel<ProductContrastBean.Duibilist>()
    findView<TextView>(R.id.tv_document_one_title).text =
        model.product_name
    findView<ImageView>(R.id.iv_document_one_more)
        .gone()
    if (model.image!!.isNotBlank()) {
        // The stored image value is a path appended to the API base URL, and the placeholder shows
        // while the image loads.
        Glide.with(itemView)
            .load(ApiConfig.getBaseUrl() + model.image)
            .placeholder(R.drawable.image_placeholder)
            .into(findView<ImageView>(R.id.iv_document_one_image))
    }
    val checkBox = findView<CheckBox>(R.id.cb_login_one_protocol)
    checkBox.visible()
    checkBox.setChecked(model.checked)
}
