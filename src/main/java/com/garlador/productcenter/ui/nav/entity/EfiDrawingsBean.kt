package com.garlador.productcenter.ui.nav.entity

import com.drake.brv.item.ItemExpand

/**
 * A page of products that have drawings; expanding a product's row shows its drawings.
 */
data class EfiDrawingsBean(
    var list: ArrayList<EfiDrawingsData>
) {
    data class EfiDrawingsData(
        var product_name: String,
        var get_download_tuzhi: ArrayList<EfiDrawingsListItem>
    ) : ItemExpand {

        override var itemExpand: Boolean = false

        override fun getItemSublist(): List<Any?>? = get_download_tuzhi

        data class EfiDrawingsListItem(
            var name: String,
            var product_id: String,
            var down_value: String
        )
    }
}
