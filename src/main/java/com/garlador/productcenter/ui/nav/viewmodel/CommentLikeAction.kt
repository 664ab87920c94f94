/*
 * Toggles a like on a comment and stores the response in the view model's comment-like data.
 */
package com.garlador.productcenter.ui.nav.viewmodel

import com.garlador.productcenter.app.network.ApiService

internal class CommentLikeAction(
    private val model: NavViewModel,
    private val isLike: Boolean,
    private val id: String?
) {

    suspend fun invoke() {
        // True sends an unlike request, and false sends a like request.
        if (isLike) {
            model.commentLikeData.value = ApiService.unlikeComment(id).await()
        } else {
            model.commentLikeData.value = ApiService.likeComment(id).await()
        }
    }
}
