/*
 * Binds one product parameter row, set up by ParameterSetup, by writing the Parameter model's
 * item_title and para_value into the row's two text views.
 */
package com.garlador.productcenter.ui.product.activity

import android.widget.TextView
import com.drake.brv.BindingAdapter
import com.garlador.productcenter.R
import com.garlador.productcenter.ui.main.entity.ProductDataInfo

//产品参数列表 item
object ParameterBinder : (BindingAdapter.BindingViewHolder) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        val item = holder.getModel<ProductDataInfo.Parameter>()

        val tvParameterTitle =
            holder.findView<TextView>(R.id.tv_product_parameter_title)
        val tvParameterValue =
            holder.findView<TextView>(R.id.tv_product_parameter_value)

        tvParameterTitle.text = item.item_title
        tvParameterValue.text = item.para_value
    }
}
