package com.garlador.productcenter.ui.main.entity

import androidx.databinding.BaseObservable

/**
 * The products being compared (duibilist) and the parameter rows (parameterItemList); each
 * product's parameterList gives its values by item_id.
 */
data class ProductContrastBean(
    var duibilist: ArrayList<Duibilist>,
    var parameterItemList: ArrayList<ParameterItem>
) {
    data class Duibilist(
        var product_id: String?,
        var product_name: String,
        var image: String?,
        var checked: Boolean,
        val parameterList: ArrayList<Parameter>?
    ) : BaseObservable() {

        data class Parameter(
            var item_id: String,
            var para_value: String
        )
    }

    data class ParameterItem(
        var item_id: String,
        var item_title: String
    )
}
