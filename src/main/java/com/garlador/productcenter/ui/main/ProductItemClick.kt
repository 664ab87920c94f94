/*
 * Opens ProductDetailsActivity for a tapped product cell. The product id is passed as the string
 * extra productId, so id 7 becomes "7". It holds no state, so one companion instance serves every
 * grid that registers it.
 */
package com.garlador.productcenter.ui.main

import android.os.Bundle
import com.drake.brv.BindingAdapter
import com.helper.ext.launchActivity
import com.garlador.productcenter.ui.main.entity.ProductDataBean
import com.garlador.productcenter.ui.product.activity.ProductDetailsActivity

internal class ProductItemClick private constructor() : Function2<BindingAdapter.BindingViewHolder, Int, Unit> {

    companion object {
        val instance = ProductItemClick()
    }

    private fun onProductClick(holder: BindingAdapter.BindingViewHolder, position: Int) {
        val bean = holder.getModel<ProductDataBean.Children>()
        val bundle = Bundle()
        bundle.putString("productId", bean.product_id.toString())
        launchActivity(ProductDetailsActivity::class.java, bundle)
    }

    override fun invoke(holder: BindingAdapter.BindingViewHolder, position: Int) {
        onProductClick(holder, position)
    }
}
