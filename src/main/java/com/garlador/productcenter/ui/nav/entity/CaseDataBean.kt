package com.garlador.productcenter.ui.nav.entity

/**
 * The case list (a page of list out of total) and, from the case-info call, one case's
 * project_title, project_desc_text and gem (0 when the user has not collected it).
 */
data class CaseDataBean(
    var list: ArrayList<CaseBean>?,
    var total: Int,
    var project_title: String,
    var project_desc_text: String,
    var gem: Int
) {
    data class CaseBean(
        var project_id: Int,
        var project_title: String,
        var project_img: String,
        var add_time: String,
        var ymd: String,
        var urlinfo: String
    )
}
