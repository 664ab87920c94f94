/*
 * Binds a product series row by writing the model's product_name into the sb_product_item text
 * view. The binder keeps no state, so the single instance BINDER serves every row.
 */
package com.garlador.productcenter.ui.nav.fragment

import android.widget.TextView
import com.drake.brv.BindingAdapter
import com.garlador.productcenter.R
import com.garlador.productcenter.ui.nav.entity.productSeriesBean.productSeries

class ProductSeriesBinder : Function1<BindingAdapter.BindingViewHolder, Unit> {
    override fun invoke(holder: BindingAdapter.BindingViewHolder) = bind(holder)

    private fun bind(holder: BindingAdapter.BindingViewHolder) {
        val product = holder.getModel<productSeries>()
        holder.findView<TextView>(R.id.sb_product_item).text = product.product_name
    }

    companion object {
        val BINDER = ProductSeriesBinder()
    }
}
