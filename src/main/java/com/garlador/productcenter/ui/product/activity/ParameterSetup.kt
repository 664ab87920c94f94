/*
 * Configures a BRV adapter for the product parameter list. It maps the Parameter type to its row
 * layout and installs ParameterBinder for binding.
 */
package com.garlador.productcenter.ui.product.activity

import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.garlador.productcenter.R
import com.garlador.productcenter.ui.main.entity.ProductDataInfo
import java.lang.reflect.Modifier
import kotlin.reflect.typeOf
import kotlin.reflect.typeOf

//产品参数列表
object ParameterSetup : (BindingAdapter, RecyclerView) -> Unit {
    override fun invoke(adapter: BindingAdapter, recyclerView: RecyclerView) {

        // The pool that gets the mapping depends on whether Parameter's Java class modifiers mark
        // it as an interface. Both branches map it to the same row layout.
        if (Modifier.isInterface(ProductDataInfo.Parameter::class.java.modifiers)) {
            adapter.interfacePool[typeOf<ProductDataInfo.Parameter>()] =
                ParameterInterfaceLayout(R.layout.item_product_details_parameter)
        } else {
            adapter.typePool[typeOf<ProductDataInfo.Parameter>()] = //配置泛型与layout的关系
                ParameterTypeLayout(R.layout.item_product_details_parameter)
        }

        adapter.onBind(ParameterBinder)
    }
}
