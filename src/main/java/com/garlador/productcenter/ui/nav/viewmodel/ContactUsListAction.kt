/*
 * Fetches the contact-us list and stores the awaited result in the view model.
 */
package com.garlador.productcenter.ui.nav.viewmodel

import com.garlador.productcenter.app.network.ApiService

internal class ContactUsListAction(
    private val model: NavViewModel,
) {

    suspend fun invoke() {
        model.contactUsListData.value = ApiService.getContactUsList().await()
    }
}
