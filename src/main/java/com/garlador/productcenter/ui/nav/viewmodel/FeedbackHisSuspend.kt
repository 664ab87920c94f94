/*
 * Awaits the feedback history from the API and stores it in the view model.
 */
package com.garlador.productcenter.ui.nav.viewmodel

import com.garlador.productcenter.app.network.ApiService

class FeedbackHisSuspend(
    private val viewModel: NavViewModel
) {
    suspend fun run() {
        viewModel.feedbackList.value = ApiService.getFeedbackHistory().await()
    }
}
