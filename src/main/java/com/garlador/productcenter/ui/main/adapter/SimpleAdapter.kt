/*
 * Supplies banner pages whose data items are image location strings: each page inflates
 * item_custom_view, and Glide loads that page's string into its banner_image view, showing
 * image_placeholder until loading finishes.
 */
package com.garlador.productcenter.ui.main.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.garlador.productcenter.R
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class SimpleAdapter : BaseBannerAdapter<String>() {

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_custom_view
    }

    override fun bindData(
        holder: BaseViewHolder<String>,
        data: String,
        position: Int,
        pageSize: Int
    ) {
        val imageView: ImageView = holder.findViewById(R.id.banner_image)
        // Loading into the same view again replaces any earlier request for it, so a reused page
        // does not show a stale image.
        Glide.with(holder.itemView).load(data).placeholder(R.drawable.image_placeholder).into(imageView)
    }
}
