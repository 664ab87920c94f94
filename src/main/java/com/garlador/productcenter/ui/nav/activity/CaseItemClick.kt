package com.garlador.productcenter.ui.nav.activity

import android.os.Bundle
import com.drake.brv.BindingAdapter
import com.helper.ext.AppUtils
import com.garlador.productcenter.ui.nav.entity.CaseDataBean
import config.ApiConfig

object CaseItemClick : ((BindingAdapter.BindingViewHolder, Int) -> Unit) {
    override fun invoke(onClick: BindingAdapter.BindingViewHolder, i: Int) {
        val case = (onClick.getModel() as CaseDataBean.CaseBean)
        val bundle = Bundle()
        bundle.putString("url", case.urlinfo)
        // The id is sent as a string under "catId".
        bundle.putString("catId", case.project_id.toString())
        bundle.putString(
            "image",
            ApiConfig.host + case.project_img
        )
        AppUtils.startActivity(CaseDetailsActivity::class.java, bundle)
    }
}
