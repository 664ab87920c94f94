/*
 * Opens CaseDetailsActivity for a tapped case row, passing the row's project id and full image URL
 * in a Bundle.
 */
package com.garlador.productcenter.ui.product.activity

import android.os.Bundle
import com.drake.brv.BindingAdapter
import com.helper.ext.AppUtils
import com.garlador.productcenter.ui.nav.activity.CaseDetailsActivity
import com.garlador.productcenter.ui.nav.entity.CaseDataBean
import com.garlador.productcenter.app.network.ApiConfig

class CaseItemClick :
    (BindingAdapter.BindingViewHolder, Int) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder, viewType: Int) {
        onItemClick(holder, viewType)
    }

    private fun onItemClick(holder: BindingAdapter.BindingViewHolder, position: Int) {
        val item = holder.getModel<CaseDataBean.CaseBean>()

        // The url extra is the path with the project id appended, so id 42 gives "/iproject/42",
        // and catId holds the same id as text.
        val bundle = Bundle()
            .apply {
                putString("url", "/iproject/" + item.project_id)
                putString("catId", (item.project_id).toString())
                putString("image", ApiConfig.getImgNoSuffix() + item.project_img)
            }

        AppUtils.startActivity(CaseDetailsActivity::class.java, bundle)
    }
}
