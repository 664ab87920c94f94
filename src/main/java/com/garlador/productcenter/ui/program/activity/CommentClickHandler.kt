/*
 * Handles taps on a comment row's like, reply and reply-preview views, chosen by the clicked
 * view's id passed in viewType. Like and reply first need a non-empty stored token; without one,
 * the user is sent to the login screen through the activity. A like is applied to the visible row
 * at once, without rebinding, while the view model gets the state from before the tap.
 */
package com.garlador.productcenter.ui.program.activity

import android.widget.ImageView
import android.widget.TextView
import com.garlador.productcenter.app.ext.KvStore
import com.drake.brv.BindingAdapter
import com.helper.ext.TextViewUtils
import com.garlador.productcenter.R
import com.garlador.productcenter.data.response.CommentListDataBean

class CommentClickHandler(private val activity: ProgramDetailsActivity) :
    Function2<BindingAdapter.BindingViewHolder, Int, Unit> {
    override fun invoke(holder: BindingAdapter.BindingViewHolder, viewType: Int) {
        val model = holder.getModel<CommentListDataBean.CommentBean>()
        when (viewType) {
            R.id.iv_comment_like -> {
                val token = KvStore.instance().decodeString("token")
                if (token.isNullOrEmpty()) {
                    activity.toLogin()
                } else {
                    // The current like value is sent before it is flipped at the end of this
                    // branch, so the call receives the pre-tap state.
                    activity.mViewModel.getProgramCommentLike(model.id, model.like)
                    val likeIcon = holder.itemView.findViewById<ImageView>(R.id.iv_comment_like)
                    val likeNum =
                        holder.itemView.findViewById<TextView>(R.id.tv_comment_like_number)
                    if (model.like) {
                        likeIcon.setImageResource(R.drawable.ic_comment_like_false)
                        // The count is read back from the displayed text, so it must parse as an
                        // integer; a liked row showing "5" changes to "4" with the unliked icon.
                        likeNum.text = (TextViewUtils.getText(likeNum).toInt() - 1).toString()
                    } else {
                        likeIcon.setImageResource(R.drawable.ic_comment_like_true)
                        likeNum.text = (TextViewUtils.getText(likeNum).toInt() + 1).toString()
                    }
                    model.like = !model.like
                }
            }

            R.id.iv_comment_reply -> {
                val token = KvStore.instance().decodeString("token")
                if (token.isNullOrEmpty()) {
                    activity.toLogin()
                } else {
                    // The replied comment id and the reply id are both this comment's id.
                    activity.showComment(
                        "2",
                        receiverName = model.user_name,
                        receivedCommentId = model.id,
                        receiveType = "2",
                        receivedReplyId = model.id,
                    )
                }
            }

            R.id.tv_comment_reply_content, R.id.tv_comment_reply_more -> {
                activity.showMoreComment(model)
            }
        }
    }
}
