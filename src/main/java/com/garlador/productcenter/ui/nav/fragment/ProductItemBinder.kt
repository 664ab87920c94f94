package com.garlador.productcenter.ui.nav.fragment

import android.widget.TextView
import com.drake.brv.BindingAdapter
import com.garlador.productcenter.R
import com.garlador.productcenter.ui.main.entity.ProductDataBean

/**
 * 产品分类数据
 */
internal val ProductItemBinder: BindingAdapter.BindingViewHolder.() -> Unit = {
    val bean = getModel<ProductDataBean>()
    findView<TextView>(R.id.sb_product_item).text = bean.cat_name
}
