package com.garlador.productcenter.ui.nav.entity

import com.garlador.productcenter.ui.login.entity.IndexDataBean

/**
 * A page of products (list) out of total, as the document screens list them.
 */
data class productSeriesBean(
    var list: ArrayList<productSeries>,
    var total: Int
) {
    data class productSeries(
        var product_id: Int,
        var product_name: String,
        var product_img: String,
        var get_image_list: ArrayList<IndexDataBean.GetImage>
    )
}
