/*
 * Opens ContactDetailsActivity for a tapped smart-sale row, passing title and class_id as string
 * extras. The title extra comes from the bean's title field, not from the class_name shown in the
 * row. One stateless companion instance serves every row.
 */
package com.garlador.productcenter.ui.main

import android.os.Bundle
import com.drake.brv.BindingAdapter
import com.helper.ext.launchActivity
import com.garlador.productcenter.ui.main.entity.SearchDataBean
import com.garlador.productcenter.ui.nav.activity.ContactDetailsActivity

internal class SmartSaleClick private constructor() : Function2<BindingAdapter.BindingViewHolder, Int, Unit> {
    companion object {
        val instance = SmartSaleClick()
    }

    private fun onSmartSaleClick(holder: BindingAdapter.BindingViewHolder, position: Int) {
        val searchDataBean = holder.getModel<SearchDataBean.smartSaleBean>()
        val bundle = Bundle()
        bundle.putString("title", searchDataBean.title)
        bundle.putString("classId", searchDataBean.class_id.toString())
        launchActivity(ContactDetailsActivity::class.java, bundle)
    }

    override fun invoke(holder: BindingAdapter.BindingViewHolder, position: Int) {
        onSmartSaleClick(holder, position)
    }
}
