package com.garlador.productcenter.ui.main

import android.widget.ImageView
import android.widget.TextView
import api.ApiConfig
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.drake.brv.BindingAdapter
import com.helper.ext.dpFloat
import com.garlador.productcenter.R
import com.garlador.productcenter.app.util.RoundedCornersTransform
import com.garlador.productcenter.ui.main.entity.ProgramDataList
import com.bumptech.glide.load.resource.bitmap.CenterCrop

/**
 * Binds one ProgramDataList.itemBean card. The image URL is ApiConfig.baseUrl plus scheme_image,
 * and the request is tied to the fragment's lifecycle.
 */
class ProgramItemBinder(private val fragment: SearchFragment): (BindingAdapter.BindingViewHolder) -> Unit{
    private fun bindProgram(modelField: BindingAdapter.BindingViewHolder) {
        val bean = modelField.getModel<ProgramDataList.itemBean>()
        // The bottom corners are turned off, so only the top corners are rounded by 4dp and the
        // image meets the title below with a square edge.
        Glide.with(fragment).asBitmap().load(ApiConfig.baseUrl + bean.scheme_image)
            .placeholder(R.drawable.image_placeholder).apply(RequestOptions().transform(CenterCrop(), RoundedCornersTransform(modelField.context,4f.dpFloat,leftBottom = false,rightBottom = false))).into(
                modelField.findView<ImageView>(R.id.iv_collect_two_image))
        modelField.findView<TextView>(R.id.tv_collect_two_name).text = bean.scheme_title
    }


    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        bindProgram(holder)
    }
}
