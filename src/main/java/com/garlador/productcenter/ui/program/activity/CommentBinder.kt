/*
 * Binds one comment row from its CommentBean: avatar, name, text, time, like state and a preview
 * of its replies. Every view is looked up from the holder first. Each field is then written on
 * both branches of its condition, so a recycled row never keeps the icon, text or visibility of
 * the comment it showed before. Only the first reply is rendered, and a counter line appears when
 * there is more than one.
 */
package com.garlador.productcenter.ui.program.activity

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.drake.brv.BindingAdapter
import com.drake.spannable.addSpan
import com.drake.spannable.replaceSpan
import com.drake.spannable.setSpan
import com.drake.spannable.span.ColorSpan
import com.helper.ext.AppUtils
import com.helper.ext.gone
import com.helper.ext.visible
import com.garlador.productcenter.R
import com.garlador.productcenter.data.response.CommentListDataBean

object CommentBinder : Function1<BindingAdapter.BindingViewHolder, Unit> {
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        val photo = holder.findView<ImageView>(R.id.iv_comment_photo)
        val name = holder.findView<TextView>(R.id.tv_comment_name)
        val content = holder.findView<TextView>(R.id.tv_comment_content)
        val time = holder.findView<TextView>(R.id.tv_comment_time)
        val likeIcon = holder.findView<ImageView>(R.id.iv_comment_like)
        val likeNum = holder.findView<TextView>(R.id.tv_comment_like_number)
        val replyLayout = holder.findView<LinearLayout>(R.id.ll_comment_reply)
        val replyContent = holder.findView<TextView>(R.id.tv_comment_reply_content)
        val replyMore = holder.findView<TextView>(R.id.tv_comment_reply_more)
        val model = holder.getModel<CommentListDataBean.CommentBean>()

        // A blank user_image uses the bundled avatar with no network load; otherwise Glide
        // center-crops and then circle-crops, in that order, so the circle is cut from a filled
        // square.
        if (model.user_image.isBlank()) {
            photo.setImageDrawable(AppUtils.getDrawable(R.drawable.ic_avatar))
        } else {
            Glide.with(holder.itemView)
                .load(model.user_image)
                .placeholder(R.drawable.image_placeholder)
                .transform(MultiTransformation(CenterCrop(), CircleCrop())).into(photo)
        }

        name.text = model.user_name
        content.text = model.content
        time.text = model.difftime
        // The count is written as plain digits, and CommentClickHandler later parses this same
        // text to change it.
        likeNum.text = model.like_num.toString()
        if (model.like) {
            likeIcon.setImageResource(R.drawable.ic_comment_like_true)
        } else {
            likeIcon.setImageResource(R.drawable.ic_comment_like_false)
        }

        if (model.get_reply.isNotEmpty()) {
            replyLayout.visible()
            // The first reply's name is drawn in the blue color, and its content follows after a
            // full-width colon in the dark color; a null content leaves just the name.
            if (model.get_reply[0].user_name != null) {
                replyContent.text = model.get_reply[0].user_name.setSpan(
                    ColorSpan(
                        AppUtils.getColor(
                            R.color.blue_507
                        )
                    )
                ).addSpan(
                    if (model.get_reply[0].content != null) "：" + model.get_reply[0].content else "",
                    ColorSpan(
                        AppUtils.getColor(R.color.black_b3121)
                    )
                )
            } else {
                // Cleared here so a recycled row does not show another comment's reply.
                replyContent.text = ""
            }
            if (model.get_reply.size > 1) {
                replyMore.visible()
                // Each "1" in the string resource is replaced by the reply count, so with three
                // replies a "3" appears in its place.
                replyMore.text = AppUtils.getString(R.string.comment_reply_more)
                    .replaceSpan("1") { model.get_reply.size.toString() }
            } else {
                replyMore.gone()
            }
        } else {
            replyLayout.gone()
        }
    }
}
