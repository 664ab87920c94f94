package com.garlador.productcenter.ui.nav.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A page of questions (list) out of total. An item goes to the details screen as a parcel.
 */
data class FaqDataBean(
    var list: ArrayList<FaqItemBean>?,
    var total: Int
) {
    @Parcelize
    data class FaqItemBean(
        var faqs_title: String,
        var faqs_ans: String
    ) : Parcelable
}
