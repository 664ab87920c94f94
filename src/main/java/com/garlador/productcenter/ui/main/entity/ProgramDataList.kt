/*
 * A Parcelable page of scheme items with a total count, so it can travel in a Bundle or Intent.
 */
package com.garlador.productcenter.ui.main.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProgramDataList(
    var list: ArrayList<itemBean>,
    var total: Int
) : Parcelable {

    /**
     * Items must be Parcelable themselves for the outer list to parcelize.
     */
    @Parcelize
    data class itemBean(
        var add_time: String,
        var class_id: Int,
        var scheme_desc: String,
        var scheme_image: String,

        /**
         * 数据id
         */
        var scheme_id: Int,
        var id: Int,
        var scheme_title: String
    ) : Parcelable
}
