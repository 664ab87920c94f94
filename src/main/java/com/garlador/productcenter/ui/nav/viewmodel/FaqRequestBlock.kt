/*
 * Configures a request scope that fetches one page of FAQ entries for the current search text and
 * stores them in the view model's FAQ list.
 */
package com.garlador.productcenter.ui.nav.viewmodel

import com.garlador.productcenter.app.network.ApiService
import com.helper.ext.RequestScope
import com.helper.ext.getStringExt
import com.garlador.productcenter.R

class FaqRequestBlock(
    private val loadingXml: Boolean,
    private val viewModel: NavViewModel,
    private val pageIndex: Int
) : (RequestScope) -> Unit {
    override fun invoke(rxHttpRequest: RequestScope) {
        rxHttpRequest.onRequest { viewModel.faqDataList.value = ApiService.getFaqList(pageIndex, viewModel.searchQues.get()).await() }
        // A true loadingXml selects loading type 1, and false selects 0.
        rxHttpRequest.loadingType(if (loadingXml) 1 else 0)
        rxHttpRequest.loadingMessage(getStringExt(R.string.Loading))
        rxHttpRequest.requestCode("faqList")

    }
}
