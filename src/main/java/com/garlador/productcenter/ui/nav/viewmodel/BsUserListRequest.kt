/*
 * Loads the user list for one class id into bsUserListData.
 */
package com.garlador.productcenter.ui.nav.viewmodel

import com.garlador.productcenter.app.network.ApiService

suspend fun NavViewModel.requestBsUserList(classId: String) {
    bsUserListData.value = ApiService.bsUserList(classId).await()
}
