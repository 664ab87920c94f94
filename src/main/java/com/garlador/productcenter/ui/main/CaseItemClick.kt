/*
 * Opens case details when a case row is tapped. It reads the row's CaseBean, packs three string
 * extras and starts CaseDetailsActivity. It holds no state, so a single companion instance is
 * shared.
 */
package com.garlador.productcenter.ui.main

import android.os.Bundle
import com.garlador.productcenter.app.network.ApiConfig
import com.drake.brv.BindingAdapter
import com.helper.ext.launchActivity
import com.garlador.productcenter.ui.nav.activity.CaseDetailsActivity
import com.garlador.productcenter.ui.nav.entity.CaseDataBean

internal class CaseItemClick private constructor() : Function2<BindingAdapter.BindingViewHolder, Int, Unit> {
    companion object {
        val instance = CaseItemClick()
    }

    private fun onCaseClick(holder: BindingAdapter.BindingViewHolder, position: Int) {
        val bean = holder.getModel<CaseDataBean.CaseBean>()
        val bundle = Bundle()
        // For project_id 42, url becomes "/iproject/42" and catId becomes "42". The image extra
        // uses the same base-plus-path URL as CaseItemBinder.
        bundle.putString("url", "/iproject/${bean.project_id}")
        bundle.putString("catId", bean.project_id.toString())
        bundle.putString("image", ApiConfig.baseUrl + bean.project_img)
        launchActivity(CaseDetailsActivity::class.java, bundle)
    }

    override fun invoke(holder: BindingAdapter.BindingViewHolder, position: Int) {
        onCaseClick(holder, position)
    }
}
