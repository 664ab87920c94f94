/*
 * Loads the catalogue list and publishes it on catalogueData.
 */
package com.garlador.productcenter.ui.nav.viewmodel

import com.garlador.productcenter.app.network.ApiService

suspend fun NavViewModel.requestCatalogueList() {
    catalogueData.value = ApiService.catalogueList().await()
}
