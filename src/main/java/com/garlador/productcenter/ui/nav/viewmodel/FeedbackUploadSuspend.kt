/*
 * Uploads the photo files in one form post and writes the awaited response into the view model;
 * failures propagate to the caller of run.
 */
package com.garlador.productcenter.ui.nav.viewmodel

import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.toAwaitResponse
import java.io.File

class FeedbackUploadSuspend(
    private val viewModel: NavViewModel,
    private val photoList: Map<String, File>
) {
    suspend fun run() {
        viewModel.feedbackUpload.value =
            RxHttp.postForm("productscollectUpload").addFiles(photoList).toAwaitResponse<Array<Any>>().await()
    }

}
