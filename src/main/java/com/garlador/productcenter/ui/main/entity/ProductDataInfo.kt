package com.garlador.productcenter.ui.main.entity

import com.garlador.productcenter.ui.login.entity.IndexDataBean
import com.garlador.productcenter.ui.nav.entity.CaseDataBean

/**
 * A product's detail page: its info, parameters, cases, schemes, downloads, related products and
 * videos.
 */
data class ProductDataInfo(
    var info: Info,
    var parameter: ArrayList<Parameter>,
    var project: ArrayList<CaseDataBean.CaseBean>,
    var scheme: ArrayList<ProgramDataList.itemBean>,
    var download: ArrayList<ProductDownItem>,
    var products: ArrayList<IndexDataBean.Xinpin>,
    var shipin: ArrayList<ProgramInfoData.shipinData>
) {
    /**
     * gem is 0 when the user has not collected the product.
     */
    data class Info(
        var product_id: Int,
        var product_name: String,
        var product_feature: String,
        var product_desc: String,
        var gem: Int,
        var get_image_list: ArrayList<IndexDataBean.GetImage>
    )

    data class Parameter(
        var item_title: String,
        var para_value: String
    )
}
