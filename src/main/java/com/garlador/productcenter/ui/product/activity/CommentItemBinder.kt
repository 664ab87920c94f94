/*
 * Binds one product comment row. It fills the avatar, name, text, time and like count from the
 * CommentBean model and shows a preview of its replies. Rows are recycled, so each branch sets
 * every view it touches, and a row never keeps an image, visibility or text from an earlier model.
 */
package com.garlador.productcenter.ui.product.activity

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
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
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop

//评价列表 item
object CommentItemBinder : (BindingAdapter.BindingViewHolder) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        val ivPhoto = holder.findView<ImageView>(R.id.iv_comment_photo)//头像
        val tvName = holder.findView<TextView>(R.id.tv_comment_name)//名字
        val tvContent = holder.findView<TextView>(R.id.tv_comment_content)//评价内容
        val tvTime = holder.findView<TextView>(R.id.tv_comment_time)//时间
        val ivLike = holder.findView<ImageView>(R.id.iv_comment_like)//喜欢
        val tvLikeNumber = holder.findView<TextView>(R.id.tv_comment_like_number)//喜欢数量
        val llReply = holder.findView<LinearLayout>(R.id.ll_comment_reply)//回复布局
        val tvReplyContent = holder.findView<TextView>(R.id.tv_comment_reply_content)//回复内容
        val tvReplyMore = holder.findView<TextView>(R.id.tv_comment_reply_more)//更多回复

        val reply: CommentListDataBean.CommentBean = holder.getModel()

        //头像
        if (reply.user_image.isNotBlank()) {
            Glide.with(holder.itemView)
                .load(reply.user_image)
                .placeholder(R.drawable.image_placeholder)
                .transform(
                    MultiTransformation(CenterCrop(), CircleCrop())
                )
                .into(ivPhoto)
        } else {
            ivPhoto.setImageDrawable(AppUtils.getDrawable(R.drawable.ic_avatar))
        }

        //名字
        tvName.text = reply.user_name
        //评价内容
        tvContent.text = reply.content
        //时间
        tvTime.text = reply.difftime
        //喜欢数量
        tvLikeNumber.text = reply.like_num.toString()

        // The like icon mirrors the model's like flag, which CommentItemClick flips on tap.
        if (reply.like) ivLike.setImageResource(R.drawable.ic_comment_like_true)
        else ivLike.setImageResource(R.drawable.ic_comment_like_false)

        if (reply.get_reply.isNotEmpty()) {
            llReply.visible()

            // Only the first reply is previewed: its user name in one colour, then a full-width
            // colon and its content in another. A null content leaves just the name, and a null
            // name clears the text.
            if (reply.get_reply[0].user_name != null) {
                val spannableReplyContent = reply.get_reply[0].user_name!!
                    .setSpan(ColorSpan(AppUtils.getColor(R.color.blue_507)))
                    .addSpan(if (reply.get_reply[0].content != null) "：" + reply.get_reply[0].content else "", ColorSpan(
                        AppUtils.getColor(R.color.black_b3121)))
                tvReplyContent.setText(spannableReplyContent)
            } else {
                tvReplyContent.text = ""
            }

            // The "more" line appears only with two or more replies. The "1" in the string
            // resource is replaced by the reply count, so three replies put 3 in its place.
            if (reply.get_reply.size > 1) {
                tvReplyMore.visible()
                tvReplyMore.text = AppUtils.getString(R.string.comment_reply_more)
                    .replaceSpan("1") { reply.get_reply.size.toString() }
            } else {
                tvReplyMore.gone()
            }
        } else {
            llReply.gone()
        }
    }
}
