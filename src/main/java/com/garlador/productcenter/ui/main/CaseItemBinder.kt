package com.garlador.productcenter.ui.main

import android.widget.ImageView
import android.widget.TextView
import api.ApiConfig
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.drake.brv.BindingAdapter
import com.helper.ext.dimenOf
import com.garlador.productcenter.R
import com.garlador.productcenter.ui.nav.entity.CaseDataBean
import com.bumptech.glide.load.resource.bitmap.CenterCrop

/**
 * Binds one CaseDataBean.CaseBean row. The model is read three times from the same holder, and
 * every read returns the same bean.
 */
class CaseItemBinder(private val fragment: SearchFragment): (BindingAdapter.BindingViewHolder) -> Unit{
    private fun bindCase(modelField: BindingAdapter.BindingViewHolder) {
        modelField.findView<TextView>(R.id.tv_collect_three_title).text = modelField.getModel<CaseDataBean.CaseBean>().project_title
        modelField.findView<TextView>(R.id.tv_collect_three_time).text = modelField.getModel<CaseDataBean.CaseBean>().add_time
        // RoundedCorners takes whole pixels, so toInt truncates the dp_4 size. For example, 10.5px
        // becomes a 10px radius on all four corners.
        Glide.with(fragment).asBitmap().load(ApiConfig.baseUrl + modelField.getModel<CaseDataBean.CaseBean>().project_img)
            .transform(MultiTransformation(CenterCrop(), RoundedCorners(dimenOf(R.dimen.dp_4).toInt()))).placeholder(R.drawable.image_placeholder).into(
                modelField.findView<ImageView>(R.id.iv_collect_three_photo))
    }


    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        bindCase(holder)
    }
}
