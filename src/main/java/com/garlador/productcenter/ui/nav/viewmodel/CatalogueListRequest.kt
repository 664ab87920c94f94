package com.garlador.productcenter.ui.nav.viewmodel

import api.ApiService

suspend fun NavViewModel.requestCatalogueList() {
    // If the request throws, catalogueData keeps its previous value.
    catalogueData.value = ApiService.catalogueList().await()
}
