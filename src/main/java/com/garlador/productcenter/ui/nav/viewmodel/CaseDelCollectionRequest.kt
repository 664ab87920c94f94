package com.garlador.productcenter.ui.nav.viewmodel

import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import rxhttp.c
import rxhttp.wrapper.param.o_2
import com.garlador.productcenter.app.ext.KvStore

/**
 * Opt-in is needed because javaType is experimental.
 */
@OptIn(ExperimentalStdlibApi::class)
suspend fun NavViewModel.requestCaseDelCollection(caseId: String) {
    // Sends the same parameters as the add request, and the response stays untyped as Any.
    caseDelCollectionData.value =  o_2.j.n("projectGemDel")
        .M0("user_id", KvStore.instance().decodeString("id"))
        .M0("project_id", caseId)
        .c(rxhttp.wrapper.param.c.a.a(typeOf<Any>().javaType))
        .d()
}
