/*
 * Opens CaseDetailsActivity for the tapped project, passing its route, id and full image URL in a
 * Bundle.
 */
package com.garlador.productcenter.ui.program.activity

import android.os.Bundle
import com.drake.brv.BindingAdapter
import com.helper.ext.AppUtils
import com.garlador.productcenter.ui.main.entity.ProgramInfoData
import com.garlador.productcenter.ui.nav.activity.CaseDetailsActivity
import com.garlador.productcenter.app.network.ApiConfig

object ProjectClickHandler : Function2<BindingAdapter.BindingViewHolder, Int, Unit> {
    override fun invoke(holder: BindingAdapter.BindingViewHolder, position: Int) {
        val model = holder.getModel<ProgramInfoData.Project>()
        val data = Bundle()
        // For a project_id of "42", the route is "/iproject/42" and catId is "42".
        data.putString("url", "/iproject/${model.project_id}")
        data.putString("catId", model.project_id)
        data.putString("image", ApiConfig.imageBaseUrl() + model.project_img)
        AppUtils.startActivity(CaseDetailsActivity::class.java, data)
    }
}
