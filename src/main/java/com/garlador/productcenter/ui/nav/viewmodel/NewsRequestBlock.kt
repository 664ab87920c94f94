/*
 * Configures a request scope that fetches one page of news for the current search text and stores
 * it in the view model's news list.
 */
package com.garlador.productcenter.ui.nav.viewmodel

import com.garlador.productcenter.app.network.ApiService
import com.helper.ext.RequestScope
import com.helper.ext.getStringExt
import com.garlador.productcenter.R

class NewsRequestBlock(
    private val loadingXml: Boolean,
    private val viewModel: NavViewModel,
    private val pageIndex: Int
) : (RequestScope) -> Unit {
    override fun invoke(rxHttpRequest: RequestScope) {
        rxHttpRequest.onRequest { viewModel.newsListData.value = ApiService.getNewsList(pageIndex, viewModel.searchQues.get()).await() }
        rxHttpRequest.loadingType(if (loadingXml) 1 else 0)
        rxHttpRequest.loadingMessage(getStringExt(R.string.Loading))
        // Tagged "newsList", unlike the FAQ block's "faqList".
        rxHttpRequest.requestCode("newsList")
    }
}
