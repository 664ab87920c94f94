/*
 * Configures a BindingAdapter for product rows: productsData models map to layout_collect_one,
 * each bind runs ProductItemBinder, and taps on ll_collect_one go to ProductClickHandler.
 */
package com.garlador.productcenter.ui.program.activity

import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.garlador.productcenter.R
import com.garlador.productcenter.ui.main.entity.ProgramInfoData
import kotlin.reflect.typeOf

object ProductListSetup : (BindingAdapter, RecyclerView) -> Unit {
    override fun invoke(setup: BindingAdapter, recyclerView: RecyclerView) {
        // Interface models are registered in the interface pool, concrete models in the type pool
        if (ProgramInfoData.productsData::class.java.isInterface) {
            setup.interfacePool[typeOf<ProgramInfoData.productsData>()] = { R.layout.layout_collect_one }
        } else {
            setup.typePool[typeOf<ProgramInfoData.productsData>()] = { R.layout.layout_collect_one }
        }
        // The binder and click handler are singleton objects with no fields, so every row shares
        // the same instances.
        setup.onBind(ProductItemBinder)
        setup.onFastClick(R.id.ll_collect_one, block = ProductClickHandler)
    }
}
