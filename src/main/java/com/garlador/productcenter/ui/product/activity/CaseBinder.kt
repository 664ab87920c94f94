package com.garlador.productcenter.ui.product.activity

import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.drake.brv.BindingAdapter
import com.helper.ext.AppUtils
import com.garlador.productcenter.R
import com.garlador.productcenter.ui.nav.entity.CaseDataBean
import config.ApiConfig
import com.bumptech.glide.load.resource.bitmap.CenterCrop

//案例游览 item
object CaseBinder : (BindingAdapter.BindingViewHolder) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        val tvTitle = holder.findView<TextView>(R.id.tv_collect_three_title)
        val tvTime = holder.findView<TextView>(R.id.tv_collect_three_time)
        val ivPhoto = holder.findView<ImageView>(R.id.iv_collect_three_photo)

        tvTitle.text = holder.getModel<CaseDataBean.CaseBean>().project_title
        tvTime.text = holder.getModel<CaseDataBean.CaseBean>().ymd

        // The URL is the image prefix plus project_img; CaseItemClick passes the same joined URL
        // to the details screen.
        Glide.with(holder.itemView)
            .load(ApiConfig.getImgNoSuffix() + holder.getModel<CaseDataBean.CaseBean>().project_img) //图片加载的url
            .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
            .placeholder(R.drawable.image_placeholder)
            .transform(
                MultiTransformation(CenterCrop(), RoundedCorners(AppUtils.getDimension(R.dimen.dp_4).toInt()))
            )
            .into(ivPhoto)
    }
}
