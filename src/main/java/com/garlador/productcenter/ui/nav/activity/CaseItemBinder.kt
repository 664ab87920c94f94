package com.garlador.productcenter.ui.nav.activity

import android.widget.TextView
import com.bumptech.glide.Glide
import com.drake.brv.BindingAdapter
import com.helper.ext.AppUtils
import com.garlador.productcenter.R
import com.garlador.productcenter.ui.nav.entity.CaseDataBean
import config.ApiConfig
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop

object CaseItemBinder : ((BindingAdapter.BindingViewHolder) -> Unit) {
    override fun invoke(onBind: BindingAdapter.BindingViewHolder) {
        // Every model in this list must be a CaseBean, or the cast throws.
        onBind.findView<TextView>(R.id.tv_collect_three_title).text =
            (onBind.getModel() as CaseDataBean.CaseBean).project_title
        onBind.findView<TextView>(R.id.tv_collect_three_time).text =
            (onBind.getModel() as CaseDataBean.CaseBean).add_time
        (Glide.with(onBind.itemView).load(
            ApiConfig.host + (onBind.getModel() as CaseDataBean.CaseBean).project_img
        )).placeholder(R.drawable.image_placeholder)
            .transform(
                MultiTransformation(
                    CenterCrop(),
                    RoundedCorners(
                        AppUtils.getDimen(R.dimen.dp_4).toInt()
                    )
                )
            )
            .into(onBind.findView(R.id.iv_collect_three_photo))
    }
}
