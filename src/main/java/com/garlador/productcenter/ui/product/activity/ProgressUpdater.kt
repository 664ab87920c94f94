/*
 * Download progress callback that writes each reported percentage into the loading popup's title,
 * so 42 becomes "42%".
 */
package com.garlador.productcenter.ui.product.activity

import com.lxj.xpopup.impl.LoadingPopupView

import rxhttp.wrapper.entity.Progress

class ProgressUpdater(
    private val xpopup: LoadingPopupView
) : suspend (Progress) -> Unit {
    override suspend fun invoke(progress: Progress) {
        val pro = progress.progress
        xpopup.setTitle("$pro%")
    }
}
