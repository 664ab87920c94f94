/*
 * Downloads the file at url into apkFile while the shared loading popup shows the percentage, and
 * closes that popup on either failure or success.
 */
package com.garlador.productcenter.ui.product.activity

import com.lxj.xpopup.impl.LoadingPopupView

import java.io.File

import kotlinx.coroutines.flow.catch

import rxhttp.toFlow
import rxhttp.wrapper.param.RxHttp

class ApkDownloadTask(
    private val url: String,
    private val apkFile: File,
    private val xpopup: LoadingPopupView
) {
    /**
     * Suspends until the flow ends; ProgressUpdater retitles the popup during transfer, a failure
     * goes to DownloadErrorHandler, and each emitted value reaches DownloadSuccessCollector.
     */
    suspend fun download() {
        RxHttp.get(url)
            .toFlow(apkFile.toString(), true, progress = ProgressUpdater(xpopup))
            .catch(DownloadErrorHandler(xpopup))
            .collect(DownloadSuccessCollector(xpopup))
    }
}
