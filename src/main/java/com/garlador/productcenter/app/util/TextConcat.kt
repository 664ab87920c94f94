package com.garlador.productcenter.app.util

/**
 * 连接两段文字，如 "搜索" + "新闻"
 */
object TextConcat {
    fun concat(first: String, second: String) = first + second
}
