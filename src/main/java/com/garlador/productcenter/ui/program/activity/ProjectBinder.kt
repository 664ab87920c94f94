/*
 * Binds a project card: the title text, plus an image that Glide loads with a crossfade and shows
 * a placeholder for while loading.
 */
package com.garlador.productcenter.ui.program.activity

import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.drake.brv.BindingAdapter
import com.garlador.productcenter.R
import com.garlador.productcenter.ui.main.entity.ProgramInfoData
import com.garlador.productcenter.app.network.ApiConfig

object ProjectBinder : Function1<BindingAdapter.BindingViewHolder, Unit> {
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        val model = holder.getModel<ProgramInfoData.Project>()
        holder.findView<TextView>(R.id.tv_collect_three_title).text = model.project_title
        // project_img is appended directly to imageBaseUrl() with no separator added;
        // ProjectClickHandler builds the same full URL for its "image" extra.
        Glide.with(holder.itemView)
            .load(ApiConfig.imageBaseUrl() + model.project_img)
            .transition(DrawableTransitionOptions.withCrossFade())
            .placeholder(R.drawable.image_placeholder)
            .into(holder.findView<ImageView>(R.id.iv_collect_three_photo))
    }
}
