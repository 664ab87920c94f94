/*
 * Sets up a BindingAdapter to show IndexDataBean.Xinpin items with layout_collect_one. It
 * registers that layout for the Xinpin type, binds each row through ProductItemBinder, and
 * attaches ProductItemClick to the ll_collect_one view.
 */
package com.garlador.productcenter.ui.product.activity

import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.garlador.productcenter.R
import com.garlador.productcenter.ui.login.entity.IndexDataBean
import java.lang.reflect.Modifier
import kotlin.reflect.typeOf
import kotlin.reflect.typeOf

internal object ProductListSetup :
    (BindingAdapter, RecyclerView) -> Unit {
    override fun invoke(v: BindingAdapter, it: RecyclerView) {
        // Interface model types go into interfacePool and all others into typePool, and either way
        // every Xinpin item gets one layout.
        if (Modifier.isInterface(IndexDataBean.Xinpin::class.java.modifiers))
            v.interfacePool[typeOf<IndexDataBean.Xinpin>()] =
                ProductInterfaceLayout(R.layout.layout_collect_one)
        else v.typePool[typeOf<IndexDataBean.Xinpin>()] =
            ProductTypeLayout(R.layout.layout_collect_one)
        // ProductItemBinder fills the name, feature and image views of each row.
        v.onBind(ProductItemBinder)
        v.onClick(R.id.ll_collect_one, block = ProductItemClick)
    }
}
