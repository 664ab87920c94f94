package com.garlador.productcenter.ui.nav.entity

/**
 * A contact person. phone and email may hold several values split by "/"; wx is the path of a
 * WeChat code image.
 */
data class BsUserDataBean(
    var name: String,
    var phone: String,
    var email: String,
    var wx: String
)
