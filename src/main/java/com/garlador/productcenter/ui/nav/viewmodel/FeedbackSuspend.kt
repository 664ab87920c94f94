/*
 * Submits a feedback entry built from the product, type, description and extra params, then stores
 * the awaited response in the view model.
 */
package com.garlador.productcenter.ui.nav.viewmodel

import com.garlador.productcenter.app.network.ApiService

class FeedbackSuspend(
    private val viewModel: NavViewModel,
    private val product: String,
    private val type: String,
    private val des: String,
    private val params: Array<out Any>
) {
    suspend fun run() {
        viewModel.feedbackAdd.value = ApiService.addFeedback(product, type, des, params).await()
    }

}
