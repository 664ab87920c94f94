package com.garlador.productcenter.ui.nav.entity

/**
 * One submitted feedback: when (addtime) and the problem described (wenti).
 */
data class FeedbackHisBeanItem(
    var addtime: String,
    var wenti: String
)
