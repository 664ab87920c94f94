package com.garlador.productcenter.ui.nav.entity

/**
 * A page of news (list) out of total; each item's date comes as y, m and d.
 */
data class NewsDataBean(
    var list: ArrayList<newsItem>?,
    var total: Int
) {
    data class newsItem(
        var news_id: String,
        var news_title: String,
        var news_img: String,
        var y: String,
        var m: String,
        var d: String,
        var urlinfo: String
    )
}
