package com.garlador.productcenter.ui.product.activity

import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.drake.brv.BindingAdapter
import com.garlador.productcenter.R
import com.garlador.productcenter.ui.login.entity.IndexDataBean
import com.garlador.productcenter.app.network.ApiConfig

internal object ProductItemBinder :
    (BindingAdapter.BindingViewHolder) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        val item = holder.getModel<IndexDataBean.Xinpin>()
        holder.findView<TextView>(R.id.tv_product_name).text = item.product_name
        holder.findView<TextView>(R.id.tv_product_feature).text = item.product_feature
        // Only the first image is shown, and an empty get_image_list loads none. The path is
        // appended to the base URL unchanged.
        Glide.with(holder.itemView).load(item.get_image_list.firstOrNull()?.let { ApiConfig.getBaseUrl() + it.product_img })
            .placeholder(R.drawable.image_placeholder).into(holder.findView<ImageView>(R.id.iv_product_image))
    }
}
