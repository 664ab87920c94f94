/*
 * Terminal collector for the download flow: each emitted value closes the progress popup and shows
 * a success message built by joining two string resources.
 */
package com.garlador.productcenter.ui.product.activity

import com.helper.ext.AppUtils
import com.lxj.xpopup.impl.LoadingPopupView
import com.garlador.productcenter.R

import kotlinx.coroutines.flow.FlowCollector

import com.garlador.productcenter.app.util.TextConcat

class DownloadSuccessCollector(
    private val xpopup: LoadingPopupView
) : FlowCollector<String> {
    /**
     * The emitted string is not read; only its arrival matters.
     */
    override suspend fun emit(value: String) {
        xpopup.dismiss()
        AppUtils.showMessage(TextConcat.concat(AppUtils.getString(R.string.data_download_or_success), AppUtils.getString(R.string.data_download_or_success_share)))
    }
}
