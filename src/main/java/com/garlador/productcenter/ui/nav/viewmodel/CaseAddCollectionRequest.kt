package com.garlador.productcenter.ui.nav.viewmodel

import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import rxhttp.c
import rxhttp.wrapper.param.o_2
import com.garlador.productcenter.app.ext.KvStore

/**
 * Opt-in is needed because javaType is still experimental in the stdlib.
 */
@OptIn(ExperimentalStdlibApi::class)
suspend fun NavViewModel.requestCaseAddCollection(caseId: String) {
    // The user id is read from KvStore key "id" on every call.
    caseAddCollectionData.value = o_2.j.n("projectGemAdd")
        .M0("user_id", KvStore.instance().decodeString("id"))
        .M0("project_id", caseId)
        .c(rxhttp.wrapper.param.c.a.a(typeOf<Any>().javaType))
        .d()
}
