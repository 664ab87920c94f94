package com.garlador.productcenter.ui.main.entity

/**
 * One download of a product. down_type says what it is (e.g. "2" and "4" are apps, "10" and "11"
 * documents opened in place) and down_value is its path on the server.
 */
data class ProductDownItem(
    var downname: String,
    var version: String?,
    var size: String,
    var down_type: String,
    var down_value: String
)
