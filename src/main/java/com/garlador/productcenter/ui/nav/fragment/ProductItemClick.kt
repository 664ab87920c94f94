/*
 * Opens DataProductActivity for a tapped product category, passing its cat_id.
 */
package com.garlador.productcenter.ui.nav.fragment

import android.os.Bundle
import com.drake.brv.BindingAdapter
import com.helper.ext.AppUtils
import com.garlador.productcenter.ui.main.entity.ProductDataBean
import com.garlador.productcenter.ui.nav.activity.DataProductActivity

/**
 * cat_id goes through toString, so the receiving activity must read catId as a string.
 */
internal val ProductItemClick: BindingAdapter.BindingViewHolder.(Int) -> Unit = {
    val bean = getModel<ProductDataBean>()
    val bd = Bundle()
    bd.putString("catId",bean.cat_id.toString())
    AppUtils.startActivity(DataProductActivity::class.java,bd)
}
