/*
 * A category row whose products are its children; brv's expand support reads itemExpand and
 * getItemSublist.
 */
package com.garlador.productcenter.ui.main.entity

import com.drake.brv.item.ItemExpand
import com.garlador.productcenter.ui.login.entity.IndexDataBean

/**
 * A product category; expanding its row shows its products (children) below it.
 */
data class ProductDataBean(
    var cat_id: Int,
    var cat_name: String,
    var children: ArrayList<Children>
) : ItemExpand {

    override var itemExpand: Boolean = false

    /**
     * Returns the children list itself, not a copy, so changes to children show on the next
     * expand.
     */
    override fun getItemSublist(): List<Any?>? = children

    data class Children(
        var product_id: Int,
        var product_name: String,
        var product_feature: String,
        var get_image_list: ArrayList<IndexDataBean.GetImage>
    )
}
