/*
 * Loads comments for a topic id and topic type into commentListData.
 */
package com.garlador.productcenter.ui.nav.viewmodel

import com.garlador.productcenter.app.network.ApiService

suspend fun NavViewModel.requestCommentList(topicId: String, topicType: String) {
    commentListData.value = ApiService.getCommentList(topicId, topicType).await()
}
