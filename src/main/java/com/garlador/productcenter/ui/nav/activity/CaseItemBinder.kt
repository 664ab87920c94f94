package com.garlador.productcenter.ui.nav.activity

import android.widget.TextView
import com.bumptech.glide.Glide
import com.drake.brv.BindingAdapter
import com.helper.ext.AppUtils
import com.garlador.productcenter.R
import com.garlador.productcenter.ui.nav.entity.CaseDataBean
import com.garlador.productcenter.app.network.ApiConfig
import o.c
import y.g0_2
import y.m_2

object CaseItemBinder : ((BindingAdapter.BindingViewHolder) -> Unit) {
    override fun invoke(onBind: BindingAdapter.BindingViewHolder) {
        // Every model in this list must be a CaseBean, or the cast throws.
        onBind.findView<TextView>(R.id.tv_collect_three_title).text =
            (onBind.model as CaseDataBean.CaseBean).project_title
        onBind.findView<TextView>(R.id.tv_collect_three_time).text =
            (onBind.model as CaseDataBean.CaseBean).add_time
        (Glide.with(onBind.itemView).load(
            ApiConfig.host + (onBind.model as CaseDataBean.CaseBean).project_img
        )).x0(R.drawable.image_placeholder)
            .O0(
                c(
                    m_2(),
                    g0_2(
                        AppUtils.getDimen(R.dimen.dp_4).toInt()
                    )
                )
            )
            .into(onBind.findView(R.id.iv_collect_three_photo))
    }
}
