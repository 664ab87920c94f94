/*
 * Sets up product categories so that ProductDataBean rows use item_product, ProductItemBinder
 * fills them, and taps on sb_product_item run ProductItemClick.
 */
package com.garlador.productcenter.ui.nav.fragment

import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.garlador.productcenter.R
import com.garlador.productcenter.ui.main.entity.ProductDataBean

/**
 * 设置RecyclerView
 */
internal fun BindingAdapter.setupProductList(rv: RecyclerView) {
    addType<ProductDataBean>(R.layout.item_product)
    onBind(ProductItemBinder)
    onClick(R.id.sb_product_item, block = ProductItemClick)
}
