package com.garlador.productcenter.ui.product.activity

import com.lxj.xpopup.impl.LoadingPopupView

import download.DownloadProgress

class ProgressUpdater(
    private val xpopup: LoadingPopupView
) : suspend (DownloadProgress) -> Unit {
    /**
     * Shows the percent as the popup title, e.g. 42 becomes "42%".
     */
    override suspend fun invoke(progress: DownloadProgress) {
        val pro = progress.percent()
        xpopup.setTitle("$pro%")
    }
}
