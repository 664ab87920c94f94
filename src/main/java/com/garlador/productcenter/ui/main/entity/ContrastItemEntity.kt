package com.garlador.productcenter.ui.main.entity

/**
 * One row of the comparison table: the parameter's title and one value per compared product.
 */
class ContrastItemEntity {
    var leftTitle: String = ""
    var rightDatas: List<String> = ArrayList()
}
