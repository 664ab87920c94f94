/*
 * Toggles a like on a comment reply and stores the response in the view model's reply-like data.
 */
package com.garlador.productcenter.ui.nav.viewmodel

import com.garlador.productcenter.app.network.ApiService

internal class CommentReplyLikeAction(
    private val model: NavViewModel,
    private val isLike: Boolean,
    private val id: String?,
) {
    suspend fun invoke() {
        // True calls the unlike endpoint, and false calls the like endpoint.
        if (isLike) {
            model.commentReplyLikeData.value = ApiService.unlikeCommentReply(id).await()
        } else {
            model.commentReplyLikeData.value = ApiService.likeCommentReply(id).await()
        }
    }
}
