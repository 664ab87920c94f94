/*
 * Posts a reply under a comment and writes the response into the same comment data field that
 * AddCommentAction uses, so that field holds whichever post finished last.
 */
package com.garlador.productcenter.ui.nav.viewmodel

import com.garlador.productcenter.app.network.ApiService

internal class AddCommentReplyAction(
    private val model: NavViewModel, private val commentId: String?,
    private val replyType: String?,
    private val replyId: String?,
    private val content: String?,
) {
    suspend fun invoke() {
        model.commentData.value = ApiService.addCommentReply(
            commentId, replyType,
            replyId,
            content
        ).await()
    }


}
