/*
 * Handles taps inside a comment row for ProductDetailsActivity and chooses the action by the id of
 * the tapped view: like, reply, or open the full reply list. Like and reply first check for a
 * stored token, and with none saved they send the user to login and do nothing else.
 */
package com.garlador.productcenter.ui.product.activity

import android.widget.ImageView
import android.widget.TextView
import com.drake.brv.BindingAdapter
import com.helper.ext.textString
import com.garlador.productcenter.R
import com.garlador.productcenter.data.response.CommentListDataBean
import com.garlador.productcenter.app.ext.KvStore

class CommentItemClick(private val activity: ProductDetailsActivity) :
    (BindingAdapter.BindingViewHolder, Int) -> Unit {

    override fun invoke(holder: BindingAdapter.BindingViewHolder, viewType: Int) {
        onClick(holder, viewType)
    }

    private fun onClick(holder: BindingAdapter.BindingViewHolder, viewType: Int) {
        val comment: CommentListDataBean.CommentBean = holder.getModel()

        when (viewType) {
            R.id.iv_comment_like -> {
                if (KvStore.mmkv().decodeString("token").isNullOrEmpty()) {
                    activity.toLogin()
                    return
                }

                // The request carries the state before the tap. The icon and count then change
                // locally without waiting for a response, so an unliked comment showing 5 becomes
                // liked showing 6.
                activity.mViewModel.getProductCommentLike(comment.id, comment.like)

                val ivLike: ImageView = holder.itemView.findViewById(R.id.iv_comment_like)
                val tvLikeNumber: TextView =
                    holder.itemView.findViewById(R.id.tv_comment_like_number)

                if (comment.like) {
                    ivLike.setImageResource(R.drawable.ic_comment_like_false)
                    val like = tvLikeNumber.textString()
                    tvLikeNumber.text = (like.toInt() - 1).toString()
                } else {
                    ivLike.setImageResource(R.drawable.ic_comment_like_true)
                    val like = tvLikeNumber.textString()
                    tvLikeNumber.text = (like.toInt() + 1).toString()
                }
                // Flipping the model flag keeps the next tap, and later rebinds by
                // CommentItemBinder, in line with what the row now shows.
                comment.like = !comment.like
            }
            R.id.iv_comment_reply -> {
                if (KvStore.mmkv().decodeString("token").isNullOrEmpty()) {
                    activity.toLogin()
                    return
                }
                // Opens the comment input with the comment's author name and its id, with the id
                // passed twice.
                activity.showComment(
                    "2",
                    comment.user_name,
                    comment.id,
                    "2",
                    comment.id
                )
            }
            R.id.tv_comment_reply_more, R.id.tv_comment_reply_content -> {
                activity.showMoreComment(comment)
            }
        }
    }
}
