/*
 * Fills one document row from its DataManageBeanItem. It sets the title and description texts,
 * then loads the image with Glide from the API base URL joined directly to the item's image path,
 * with a placeholder drawable.
 */
package com.garlador.productcenter.ui.nav.fragment

import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.drake.brv.BindingAdapter
import com.helper.ext.ViewUtils
import com.garlador.productcenter.R
import com.garlador.productcenter.ui.nav.entity.DataManageBeanItem
import com.garlador.productcenter.app.network.ApiConfig

/**
 * The model is read as DataManageBeanItem, the type setupDocumentList registers for this row
 * layout.
 */
internal val DocumentItemBinder: BindingAdapter.BindingViewHolder.() -> Unit = {
    val bean = getModel<DataManageBeanItem>()
    findView<TextView>(R.id.tv_document_two_title).text = bean.catalogue_title
    findView<TextView>(R.id.tv_document_two_introduce).run {
        ViewUtils.autoSize(this)
        text = bean.catalogue_desc
    }
    Glide.with(itemView).load(ApiConfig.getBaseUrl() + bean.image)
        .placeholder(R.drawable.image_placeholder)
        .into(findView<ImageView>(R.id.iv_document_two_image))
}
