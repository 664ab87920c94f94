/*
 * Binds a smart-sale row by writing class_name into the sb_product_item text view. It needs
 * neither a fragment nor any state, so one companion instance is passed to onBind for category 4.
 */
package com.garlador.productcenter.ui.main

import android.widget.TextView
import com.drake.brv.BindingAdapter
import com.garlador.productcenter.R
import com.garlador.productcenter.ui.main.entity.SearchDataBean

internal class SmartSaleBinder private constructor() : Function1<BindingAdapter.BindingViewHolder, Unit> {
    companion object {
        val instance = SmartSaleBinder()
    }

    private fun bindSmartSale(modelField: BindingAdapter.BindingViewHolder) {
        val searchDataBean = modelField.getModel<SearchDataBean.smartSaleBean>()
        modelField.findView<TextView>(R.id.sb_product_item).text = searchDataBean.class_name
    }

    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        bindSmartSale(holder)
    }
}
