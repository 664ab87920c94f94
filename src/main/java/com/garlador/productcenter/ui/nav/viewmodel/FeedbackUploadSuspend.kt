package com.garlador.productcenter.ui.nav.viewmodel

import rxhttp.toAwait
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.c
import rxhttp.wrapper.utils.javaTypeOf
import java.io.File

class FeedbackUploadSuspend(
    private val viewModel: NavViewModel,
    private val photoList: Map<String, File>
) {
    /**
     * Sends every photo in photoList in one request and stores the reply, parsed as an array.
     */
    suspend fun run() {
        viewModel.feedbackUpload.value =
            RxHttp.m("productscollectUpload").b1(photoList).toAwait(c.a.a(javaTypeOf<Array<Any>>())).await()
    }

}
