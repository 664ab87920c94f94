/*
 * Receives the text sent from the comment edit popup and forwards it to the activity's view model,
 * choosing the request by the type fixed at construction.
 */
package com.garlador.productcenter.ui.program.activity

import com.garlador.productcenter.ui.program.viewmodel.ProgramViewModel
import com.garlador.productcenter.ui.widget.view.PopupCommentEditView

/**
 * Filename:    CommentSubmitListener
 * Description: 发表评论和回复的监听
 */
class CommentSubmitListener(
    private val type: String,
    private val activity: ProgramDetailsActivity,
    private val id :String,
    private val commentId:String,
    private val replyToId:String
) : PopupCommentEditView.OnCommentSendListener {
    override fun onCommentSent(text: String) {
        // Type "1" posts a top-level comment on id with the constant "3"; type "2" posts a reply
        // using commentId and replyToId; any other type drops the text silently.
        when (type) {
            "1" -> {
                activity.mViewModel.getProgramCommentAdd(id, "3", text)
            }

            "2" -> {
                activity.mViewModel.getProgramCommentReplyAdd(id, commentId, replyToId, text)
            }
        }
    }
}
