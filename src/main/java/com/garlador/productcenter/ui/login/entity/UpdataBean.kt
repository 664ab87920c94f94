package com.garlador.productcenter.ui.login.entity

/**
 * The app-info reply: a versioncode above the installed one offers versionname's update from url,
 * and force 1 makes it mandatory.
 */
data class UpdataBean(
    var versioncode: Int,
    var versionname: String,
    var desc: String,
    var url: String,
    var force: Int
)
