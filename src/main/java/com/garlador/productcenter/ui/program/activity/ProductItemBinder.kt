package com.garlador.productcenter.ui.program.activity

import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.drake.brv.BindingAdapter
import com.garlador.productcenter.R
import com.garlador.productcenter.ui.main.entity.ProgramInfoData
import com.garlador.productcenter.app.network.ApiConfig

/**
 * Fills a product row. Expects get_image_list to hold at least one entry, because index 0 is read
 * without a check.
 */
object ProductItemBinder : (BindingAdapter.BindingViewHolder) -> Unit {
    override fun invoke(onBind: BindingAdapter.BindingViewHolder) {
        val item: ProgramInfoData.productsData = onBind.getModel<ProgramInfoData.productsData>()
        onBind.findView<TextView>(R.id.tv_product_name).text=item.product_name
        onBind.findView<TextView>(R.id.tv_product_feature).text=item.product_feature
        // The image URL is ApiConfig.getIP() plus the relative product_img path, so that path must
        // not carry its own host.
        Glide.with(onBind.itemView)
            .load(ApiConfig.getIP() + item.get_image_list.get(0).product_img)
            .placeholder(R.drawable.image_placeholder)
            .into(onBind.findView<ImageView>(R.id.iv_product_image))
    }
}
