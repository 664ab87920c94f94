/*
 * Configures a paged ECU list request on a RequestScope: the action loads one page filtered by the
 * model's spn and fmi, and the scope also gets loading and tag settings.
 */
package com.garlador.productcenter.ui.nav.viewmodel

import com.helper.ext.AppUtils
import com.helper.ext.RequestScope
import com.garlador.productcenter.R
import com.garlador.productcenter.app.network.ApiService

internal class EcuListRequest(
    private val loadingXml: Boolean,
    private val model: NavViewModel,
    private val pageIndex: Int,
) : Function1<RequestScope, Unit> {
    override fun invoke(request: RequestScope) = request.configureRequest()
    private fun RequestScope.configureRequest() {
        action {
            // spn and fmi are read when the action runs, not when this object is built.
            model.ecuDataList.value =
                ApiService.getEcuList(pageIndex, model.spn.get(), model.fmi.get()).await()
        }
        loading(if (loadingXml) 1 else 0)
        loadingText(AppUtils.getString(R.string.Loading))
        tag("ecuList")
    }
}
