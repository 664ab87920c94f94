/*
 * Binds a video row: the thumbnail at the server address plus item.img is loaded with a
 * placeholder, center-cropped and corner-rounded, and the title goes into the name TextView.
 */
package com.garlador.productcenter.ui.program.activity

import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.drake.brv.BindingAdapter
import com.helper.ext.dp2px
import com.garlador.productcenter.R
import com.garlador.productcenter.app.util.RoundedCornersTransform
import com.garlador.productcenter.ui.main.entity.ProgramInfoData
import com.garlador.productcenter.app.network.ApiConfig

object VideoItemBinder: (BindingAdapter.BindingViewHolder) -> Unit  {
    override fun invoke(onBind: BindingAdapter.BindingViewHolder) {
        val item: ProgramInfoData.shipinData = onBind.getModel<ProgramInfoData.shipinData>()
            // Glide applies CenterCrop before the rounded-corner transform, so the corners are cut
            // on the already cropped frame; in the other order the crop would trim them away. The
            // radius is 4dp converted to pixels for the device density.
            Glide.with(onBind.itemView)
                .load(ApiConfig.getIP() + item.img)
                .placeholder(R.drawable.image_placeholder)
                .apply(
                    RequestOptions().transform(
                        CenterCrop(),
                        RoundedCornersTransform(
                            onBind.context,
                            dp2px(4f),
                            leftBottom = false,
                            rightBottom = false
                        )
                    )
                )
                .into(onBind.findView<ImageView>(R.id.iv_collect_two_image))
            onBind.findView<TextView>(R.id.tv_collect_two_name).text = item.title

    }
}
