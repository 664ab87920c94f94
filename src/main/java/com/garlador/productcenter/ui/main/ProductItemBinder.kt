/*
 * Binds one product cell with the name and feature text and the product's first image.
 * SearchFragment creates one instance per setup and passes itself in, so Glide ties the loads to
 * that fragment's lifecycle.
 */
package com.garlador.productcenter.ui.main

import android.widget.ImageView
import android.widget.TextView
import com.garlador.productcenter.app.network.ApiConfig
import com.bumptech.glide.Glide
import com.drake.brv.BindingAdapter
import com.garlador.productcenter.R
import com.garlador.productcenter.ui.main.entity.ProductDataBean

class ProductItemBinder(private val fragment: SearchFragment): (BindingAdapter.BindingViewHolder) -> Unit{
    private fun bindProduct(modelField: BindingAdapter.BindingViewHolder) {
        val bean = modelField.getModel<ProductDataBean.Children>()
        modelField.findView<TextView>(R.id.tv_product_name).text = bean.product_name
        modelField.findView<TextView>(R.id.tv_product_feature).text = bean.product_feature
        // Loading into this view replaces any request the recycled view still had. With a null
        // URL, the placeholder appears instead of an image left over from an earlier row.
        val img = modelField.findView<ImageView>(R.id.iv_product_image)
        // Only the first image is shown, loaded from ApiConfig.baseUrl plus its relative path; an
        // empty get_image_list loads no image.
        Glide.with(fragment).asBitmap().load(bean.get_image_list.firstOrNull()?.let { ApiConfig.baseUrl + it.product_img })
            .placeholder(R.drawable.image_placeholder).into(img)
    }


    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        bindProduct(holder)
    }
}
