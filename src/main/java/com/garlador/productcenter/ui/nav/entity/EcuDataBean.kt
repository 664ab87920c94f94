package com.garlador.productcenter.ui.nav.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A page of ECU fault codes (list) out of total. An item goes to the details screen as a parcel;
 * its reaction and answer may be missing.
 */
data class EcuDataBean(
    var list: ArrayList<EcuItemBean>?,
    var total: Int
) {
    @Parcelize
    data class EcuItemBean(
        var spn: String,
        var fmi: String,
        var title: String,
        var company: String,
        var ques: String,
        val reaction: String?,
        val ans: String?
    ) : Parcelable
}
