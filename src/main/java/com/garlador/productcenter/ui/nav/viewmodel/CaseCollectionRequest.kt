package com.garlador.productcenter.ui.nav.viewmodel

import com.garlador.productcenter.ui.nav.entity.CaseDataBean
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import rxhttp.c
import rxhttp.wrapper.param.o_2
import com.garlador.productcenter.app.ext.KvStore

/**
 * Opt-in covers the experimental javaType, which builds the CaseDataBean result type.
 */
@OptIn(ExperimentalStdlibApi::class)
suspend fun NavViewModel.requestCaseCollection(caseId: String) {
    // caseCollectionData is assigned only if the whole chain completes without throwing.
    caseCollectionData.value = o_2.j.n("projectInfo")
        .M0("project_id", caseId)
        .M0("user_id", KvStore.instance().decodeString("id"))
        .c(rxhttp.wrapper.param.c.a.a(typeOf<CaseDataBean>().javaType))
        .d()

}
