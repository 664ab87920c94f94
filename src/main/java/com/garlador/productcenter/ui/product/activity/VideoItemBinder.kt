/*
 * Fills one video row of a BindingAdapter list from the row's ProgramInfoData.shipinData model. It
 * loads the image path, appended to the base URL, into the row's image view with a centre crop and
 * a corner transform, then shows the title. It runs for each bound row, so every rebind repeats
 * the image request.
 */
package com.garlador.productcenter.ui.product.activity

import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.drake.brv.BindingAdapter
import com.helper.ext.dp2px
import com.garlador.productcenter.R
import com.garlador.productcenter.app.util.RoundedCornersTransform
import com.garlador.productcenter.ui.main.entity.ProgramInfoData
import com.garlador.productcenter.app.network.ApiConfig
import com.bumptech.glide.load.resource.bitmap.CenterCrop

internal object VideoItemBinder :
    (BindingAdapter.BindingViewHolder) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        val item = holder.getModel<ProgramInfoData.shipinData>()
        // Transforms run in the listed order, so CenterCrop is applied before the corners are rounded.
        // The placeholder shows until the image loads.
        Glide.with(holder.itemView).load(ApiConfig.getBaseUrl() + item.img).placeholder(R.drawable.image_placeholder)
            .apply(
                RequestOptions().transform(
                    CenterCrop(),
                    RoundedCornersTransform(
                        holder.context,
                        dp2px(4f),
                        leftBottom = false,
                        rightBottom = false
                    ) // 4dp corner radius
                )
            ).into(holder.findView<ImageView>(R.id.iv_collect_two_image))
        // Glide queues the image load and returns before the picture arrives, so the title text
        // usually shows before the image.
        holder.findView<TextView>(R.id.tv_collect_two_name).text = item.title
    }
}
