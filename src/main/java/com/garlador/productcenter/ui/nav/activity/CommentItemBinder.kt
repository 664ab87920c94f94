/*
 * Fills one comment row from its CommentBean. It shows the avatar, name, text, relative time and
 * like state, then a preview of the first reply and a reply count when there are several. The
 * lambda runs as the list's onBind for every holder it reuses, so each branch sets both the shown
 * and the hidden state of a view rather than leaving an earlier row's values.
 */
package com.garlador.productcenter.ui.nav.activity

import android.text.SpannableString
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.Glide
import com.drake.brv.BindingAdapter
import com.drake.spannable.span.ColorSpan
import com.helper.ext.AppUtils
import com.helper.ext.gone
import com.helper.ext.visible
import com.garlador.productcenter.R
import com.garlador.productcenter.data.response.CommentListDataBean
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.drake.spannable.addSpan
import com.drake.spannable.replaceSpan
import com.drake.spannable.setSpan

// 评论列表条目绑定
internal val CommentItemBinder: BindingAdapter.BindingViewHolder.() -> Unit = {
    val ivCommentPhoto: ImageView = findView(R.id.iv_comment_photo)
    val tvCommentName: TextView = findView(R.id.tv_comment_name)
    val tvCommentContent: TextView = findView(R.id.tv_comment_content)
    val tvCommentTime: TextView = findView(R.id.tv_comment_time)
    val ivCommentLike: ImageView = findView(R.id.iv_comment_like)
    val tvCommentLikeNumber: TextView = findView(R.id.tv_comment_like_number)
    val llCommentReply: LinearLayout = findView(R.id.ll_comment_reply)
    val tvCommentReplyContent: TextView = findView(R.id.tv_comment_reply_content)
    val tvCommentReplyMore: TextView = findView(R.id.tv_comment_reply_more)

    val commentItem = getModel<CommentListDataBean.CommentBean>()
    if (!commentItem.user_image.isBlank()) {
        // MultiTransformation applies CenterCrop before CircleCrop, so a non-square avatar first
        // fills the view's box and is then clipped to a circle.
        Glide.with(itemView).load(commentItem.user_image)
            .placeholder(R.drawable.image_placeholder)
            .transform(MultiTransformation(CenterCrop(), CircleCrop()))
            .into(ivCommentPhoto)
    }else {
        // A blank URL shows the local default avatar and starts no load.
        ivCommentPhoto.setImageDrawable(AppUtils.getDrawable(R.drawable.ic_avatar))
    }
    tvCommentName.text = commentItem.user_name
    tvCommentContent.text = commentItem.content
    tvCommentTime.text = commentItem.difftime
    tvCommentLikeNumber.text = commentItem.like_num.toString()
    if (commentItem.like ){
        ivCommentLike.setImageResource(R.drawable.ic_comment_like_true)
    }else{
        ivCommentLike.setImageResource(R.drawable.ic_comment_like_false)
    }

    if (commentItem.get_reply.isNotEmpty()){
        llCommentReply.visible()
        // Only the first reply is previewed, however many there are.
        if (commentItem.get_reply[0].user_name!=null){
            // The name is coloured blue_507 and the content black_b3121 after a full-width colon,
            // so name A with content hi gives A：hi. A null content leaves only the name.
            tvCommentReplyContent.text = commentItem.get_reply[0].user_name!!.setSpan(ColorSpan(AppUtils.getColor(R.color.blue_507))).addSpan(
                if (commentItem.get_reply[0].content!=null) "："+commentItem.get_reply[0].content else "",
                ColorSpan(AppUtils.getColor(R.color.black_b3121))
            )
        }else{
            // This is cleared so a reused holder does not keep another comment's reply text.
            tvCommentReplyContent.text = ""
        }
        // 拼接回复人姓名与回复内容，回复数量超过1个时显示查看更多

        if (commentItem.get_reply.size>1){
            tvCommentReplyMore.visible()
            // Each 1 in the resource text is replaced by the reply count, so 3 replies put 3 where
            // the 1 was.
            tvCommentReplyMore.text = AppUtils.getString(R.string.comment_reply_more).replaceSpan("1") {
                SpannableString(commentItem.get_reply.size.toString())
            }
        }else{
            tvCommentReplyMore.gone()
        }
    }else{
        llCommentReply.gone()
    }


}
