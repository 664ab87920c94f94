/*
 * Opens a tapped video row's page outside the app with a VIEW intent started through the held
 * activity; the URL is the base URL plus "x/page/", the row's vid and ".html".
 */
package com.garlador.productcenter.ui.program.activity

import android.content.Intent
import android.net.Uri
import com.drake.brv.BindingAdapter
import com.garlador.productcenter.app.network.ApiConfig
import com.garlador.productcenter.ui.main.entity.ProgramInfoData

class VideoClickHandler(private var activity: ProgramDetailsActivity) : (BindingAdapter.BindingViewHolder, Int) -> Unit {
    override fun invoke(onClick: BindingAdapter.BindingViewHolder, View: Int) {
        val item: ProgramInfoData.shipinData = onClick.getModel<ProgramInfoData.shipinData>()
        val uri = Uri.parse(ApiConfig.getBaseUrl() + "x/page/" + item.vid +".html")
        val intent = Intent("android.intent.action.VIEW")
        intent.data = uri
        // NEW_TASK lets the receiving app start in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        activity.startActivity(intent)
    }
}
