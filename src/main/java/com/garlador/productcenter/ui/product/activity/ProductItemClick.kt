/*
 * Handles a tap on a product row. It reads the row's IndexDataBean.Xinpin model and opens
 * ProductDetailsActivity through toStartActivity, which starts it from the most recently tracked
 * activity or, if there is none, from the application.
 */
package com.garlador.productcenter.ui.product.activity

import android.os.Bundle
import com.drake.brv.BindingAdapter
import com.helper.ext.toStartActivity
import com.garlador.productcenter.ui.login.entity.IndexDataBean

internal object ProductItemClick :
    (BindingAdapter.BindingViewHolder, Int) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder, index: Int) {
        val item = holder.getModel<IndexDataBean.Xinpin>()
        val bundle = Bundle()
        // Passes the tapped item's products_id under the key productId to the new
        // ProductDetailsActivity.
        bundle.putString("productId", item.products_id)
        toStartActivity(ProductDetailsActivity::class.java, bundle)
    }
}
