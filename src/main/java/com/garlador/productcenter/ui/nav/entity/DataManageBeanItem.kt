package com.garlador.productcenter.ui.nav.entity

/**
 * A catalogue: image is its cover, catalogue_img the path of its PDF.
 */
data class DataManageBeanItem(
    var catalogue_id: String,
    var catalogue_title: String,
    var catalogue_desc: String,
    var image: String,
    var catalogue_img: String
)
