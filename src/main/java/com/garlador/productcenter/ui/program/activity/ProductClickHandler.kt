/*
 * Opens the product details screen when a product row is tapped, passing the row model's
 * product_id as a string under the "productId" Bundle key.
 */
package com.garlador.productcenter.ui.program.activity

import android.os.Bundle
import com.drake.brv.BindingAdapter
import com.helper.ext.AppUtils
import com.garlador.productcenter.ui.main.entity.ProgramInfoData
import com.garlador.productcenter.ui.product.activity.ProductDetailsActivity

object ProductClickHandler : (BindingAdapter.BindingViewHolder, Int) -> Unit {
    override fun invoke(onFastClick: BindingAdapter.BindingViewHolder, View: Int) {
        val item: ProgramInfoData.productsData = onFastClick.getModel<ProgramInfoData.productsData>()
        var bundle = Bundle()
        // product_id is turned into text with toString, so a numeric id 42 travels as "42".
        bundle.putString("productId",item.product_id.toString())
        AppUtils.startActivity(ProductDetailsActivity::class.java,bundle)
    }
}
