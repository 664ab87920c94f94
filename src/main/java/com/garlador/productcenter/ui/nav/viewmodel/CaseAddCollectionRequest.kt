/*
 * Posts the stored user id and a project id to projectGemAdd to add a collection entry.
 */
package com.garlador.productcenter.ui.nav.viewmodel

import rxhttp.wrapper.param.toAwaitResponse
import rxhttp.wrapper.param.RxHttp
import com.garlador.productcenter.app.ext.KvStore

suspend fun NavViewModel.requestCaseAddCollection(caseId: String) {
    // The value is assigned only after await returns, so a thrown failure leaves the old value.
    caseAddCollectionData.value = RxHttp.postJson("projectGemAdd")
        .add("user_id", KvStore.instance().decodeString("id"))
        .add("project_id", caseId)
        .toAwaitResponse<Any>()
        .await()
}
