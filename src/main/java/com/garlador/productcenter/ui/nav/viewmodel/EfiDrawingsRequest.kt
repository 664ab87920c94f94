/*
 * Configures a RequestScope to fetch one page of drawings with a fixed page size of 20, parse it
 * as EfiDrawingsBean and store it in the view model.
 */
package com.garlador.productcenter.ui.nav.viewmodel

import com.helper.ext.AppUtils
import com.helper.ext.RequestScope
import com.garlador.productcenter.R
import com.garlador.productcenter.ui.nav.entity.EfiDrawingsBean
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.toAwaitResponse

internal class EfiDrawingsRequest(
    private val loadingXml: Boolean,
    private val model: NavViewModel,
    private val pageIndex: Int,
) : Function1<RequestScope, Unit> {
    override fun invoke(request: RequestScope) = request.configureRequest()

    private fun RequestScope.configureRequest() {
        action {
            // Only the page changes between calls, and limit is always 20.
            model.efiDrawingsData.value =
                RxHttp.get("tuzhiList").add("limit", "20")
                    .add("page", pageIndex)

                    .toAwaitResponse<EfiDrawingsBean>().await()
        }
        loading(if (loadingXml) 1 else 0)
        loadingText(AppUtils.getString(R.string.Loading))
        // The tag is the same string as the endpoint path.
        tag("tuzhiList")
    }
}
