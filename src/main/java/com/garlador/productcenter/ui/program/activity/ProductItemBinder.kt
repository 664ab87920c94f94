/*
 * Binds a product list row: the name and feature text go into their TextViews, and Glide loads the
 * first image path, prefixed with the server address from ApiConfig, into the image view.
 */
package com.garlador.productcenter.ui.program.activity

import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.drake.brv.BindingAdapter
import com.garlador.productcenter.R
import com.garlador.productcenter.ui.main.entity.ProgramInfoData
import com.garlador.productcenter.app.network.ApiConfig

/**
 * Fills a product row. Only the first entry of get_image_list is shown; an empty list loads none.
 */
object ProductItemBinder : (BindingAdapter.BindingViewHolder) -> Unit {
    override fun invoke(onBind: BindingAdapter.BindingViewHolder) {
        val item: ProgramInfoData.productsData = onBind.getModel<ProgramInfoData.productsData>()
        onBind.findView<TextView>(R.id.tv_product_name).text=item.product_name
        onBind.findView<TextView>(R.id.tv_product_feature).text=item.product_feature
        // Glide.with(itemView) ties the request to the row's view, and into() replaces any earlier
        // load on that recycled ImageView.
        Glide.with(onBind.itemView)
            .load(item.get_image_list.firstOrNull()?.let { ApiConfig.getIP() + it.product_img })
            .placeholder(R.drawable.image_placeholder)
            .into(onBind.findView<ImageView>(R.id.iv_product_image))
    }
}
