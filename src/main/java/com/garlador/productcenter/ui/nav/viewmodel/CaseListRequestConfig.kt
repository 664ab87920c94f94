/*
 * Returns a RequestScope setup block for one page of the project list; nothing runs when it is
 * built.
 */
package com.garlador.productcenter.ui.nav.viewmodel

import com.garlador.productcenter.app.network.ApiService
import com.helper.ext.RequestScope
import com.helper.ext.getStringExt
import com.garlador.productcenter.R

fun NavViewModel.caseListRequest(pageIndex: Int, loadingXml: Boolean): RequestScope.() -> Unit = {
    //设置ViewModel的通用请求
    onRequest = {
        caseListData.value =  ApiService.caseList(pageIndex, searchQues.get()).await()
    }
    loadingType = if (loadingXml) 1 else 0
    loadingMessage = getStringExt(R.string.Loading)
    requestCode = "projectList"
}
