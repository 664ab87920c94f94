package com.garlador.productcenter.ui.main.entity

/**
 * A tool with a Chinese and an English download; a blank en_name hides the English one.
 */
data class ToolDownItem(
    var name: String,
    var desc: String,
    var cn_name: String,
    var en_name: String,
    var cn_url: String,
    var en_url: String
)
