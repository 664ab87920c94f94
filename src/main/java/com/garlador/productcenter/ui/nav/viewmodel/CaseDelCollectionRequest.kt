/*
 * Removes a project from the stored user's collection by posting both ids to projectGemDel.
 */
package com.garlador.productcenter.ui.nav.viewmodel

import rxhttp.wrapper.param.toAwaitResponse
import rxhttp.wrapper.param.RxHttp
import com.garlador.productcenter.app.ext.KvStore

suspend fun NavViewModel.requestCaseDelCollection(caseId: String) {
    // Sends the same fields as requestCaseAddCollection; the untyped reply lands in
    // caseDelCollectionData.
    caseDelCollectionData.value =  RxHttp.postJson("projectGemDel")
        .add("user_id", KvStore.instance().decodeString("id"))
        .add("project_id", caseId)
        .toAwaitResponse<Any>()
        .await()
}
