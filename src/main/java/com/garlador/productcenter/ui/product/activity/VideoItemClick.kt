/*
 * Opens a video row's page outside the app. On a tap, it builds the page address from the base URL
 * and the row's vid, then starts a VIEW intent through the owning ProductDetailsActivity.
 */
package com.garlador.productcenter.ui.product.activity

import android.content.Intent
import com.garlador.productcenter.app.network.ApiConfig
import android.net.Uri
import com.drake.brv.BindingAdapter
import com.garlador.productcenter.ui.main.entity.ProgramInfoData

internal class VideoItemClick(private val activity: ProductDetailsActivity) :
    (BindingAdapter.BindingViewHolder, Int) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder, index: Int) {
        val item =
            holder.getModel<ProgramInfoData.shipinData>()
        // For example, a vid of abc gives the base URL followed by x/page/abc.html.
        val uri = Uri.parse(ApiConfig.getBaseUrl() + "x/page/${item.vid}.html")
        val intent = Intent("android.intent.action.VIEW").apply {
            data = uri
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        // Throws ActivityNotFoundException if no installed app handles the VIEW intent.
        activity.startActivity(intent)
    }
}
