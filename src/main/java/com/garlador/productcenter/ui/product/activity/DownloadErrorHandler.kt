/*
 * Flow catch handler for the download: on any upstream failure it closes the progress popup and
 * shows a download-error toast.
 */
package com.garlador.productcenter.ui.product.activity

import com.helper.ext.AppUtils
import com.lxj.xpopup.impl.LoadingPopupView
import com.garlador.productcenter.R

import kotlinx.coroutines.flow.FlowCollector

class DownloadErrorHandler(
    private val xpopup: LoadingPopupView
) : suspend (FlowCollector<in String>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<in String>, e: Throwable) {
        xpopup.dismiss()
        AppUtils.showToast(AppUtils.getString(R.string.data_download_error))
    }
}
