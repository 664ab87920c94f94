/*
 * Loads one project's details for the stored user from projectInfo and publishes the parsed
 * CaseDataBean in caseCollectionData.
 */
package com.garlador.productcenter.ui.nav.viewmodel

import com.garlador.productcenter.ui.nav.entity.CaseDataBean
import rxhttp.wrapper.param.toAwaitResponse
import rxhttp.wrapper.param.RxHttp
import com.garlador.productcenter.app.ext.KvStore

suspend fun NavViewModel.requestCaseCollection(caseId: String) {
    // The user id is read from KvStore on each call rather than cached here.
    caseCollectionData.value = RxHttp.postJson("projectInfo")
        .add("project_id", caseId)
        .add("user_id", KvStore.instance().decodeString("id"))
        .toAwaitResponse<CaseDataBean>()
        .await()

}
