/*
 * Singleton request block that fetches a text quote from the base URL with a fixed query and
 * delivers it through the callback's result data.
 */
package com.garlador.productcenter.ui.nav.viewmodel

import com.garlador.productcenter.app.network.ApiConfig
import com.helper.ext.RequestCallBack
import rxhttp.toAwait
import rxhttp.wrapper.param.RxHttp

object InvestorRequestBlock : (RequestCallBack<String>) -> Unit {
    override fun invoke(rxHttpRequestCallBack: RequestCallBack<String>) {
        // 仅当存在 LiveData 时才发起请求并写入结果
        rxHttpRequestCallBack.onRequest {
            rxHttpRequestCallBack.resultData?.value = RxHttp.get(ApiConfig.getBaseUrl() + "q=s_sz301361").toAwait<String>().await()
        }
        // Loading type 0 is always used here.
        rxHttpRequestCallBack.loadingType(0)
    }
}
