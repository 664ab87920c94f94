/*
 * Sends a new comment for a topic and stores the server's response in the view model's comment
 * data.
 */
package com.garlador.productcenter.ui.nav.viewmodel

import com.garlador.productcenter.app.network.ApiService

internal class AddCommentAction(
    private val model: NavViewModel,
    private val topicId: String?,
    private val topicType: String?,
    private val content: String?
) {
    suspend fun invoke() {
        // The field is replaced only after await returns.
        model.commentData.value = ApiService.addComment(
            topicId,
            topicType,
            content
        ).await()
    }


}
