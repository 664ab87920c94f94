package com.garlador.productcenter.ui.main.entity

import com.garlador.productcenter.ui.nav.entity.CaseDataBean

/**
 * The search reply: one list for each result tab. A list the server leaves out stays null.
 */
data class SearchDataBean(
    var products: ArrayList<ProductDataBean.Children>?,
    var scheme: ArrayList<ProgramDataList.itemBean>?,
    var project: ArrayList<CaseDataBean.CaseBean>?,
    var smartsale: ArrayList<smartSaleBean>?
) {
    data class smartSaleBean(
        var class_id: Int,
        var class_name: String,
        var title: String
    )
}
