/*
 * Joins a server root with three paths to form the base, API and mobile web addresses. The root is
 * read from the system property on every call, and each setter keeps only the path of the address
 * it is given.
 */
package com.garlador.productcenter.app.network

/**
 * 服务器地址。服务器由系统属性 productcenter.server 给出（默认本机 http://127.0.0.1:8765/），
 * 切换语言时设置的各地区地址只保留路径部分，仍指向该服务器。
 */
object ApiConfig {
    private var basePath = ""
    private var yunPath = "yun/"
    private var mobilePath = "mobile/?lang=zh#/pages"

    private fun server() = System.getProperty("productcenter.server", "http://127.0.0.1:8765/").trimEnd('/') + "/"
    private fun path(url: String) = url.replaceFirst(Regex("^\\w+://[^/]*/?"), "")

    fun setBaseUrl(url: String) { basePath = path(url) }
    fun setYunUrl(url: String) { yunPath = path(url) }
    /** 网页接口地址：没有请求用到它 */
    fun setYunWebUrl(url: String) {}
    fun setMobileUrl(url: String) { mobilePath = path(url) }

    /** 网站根地址：图片、文件、网页 */
    fun getBaseUrl() = server() + basePath
    /** 接口地址：RxHttp 的相对路径都接在它后面 */
    fun getYunUrl() = server() + yunPath
    /** 手机网页地址（分享链接） */
    fun getWebUrl() = server() + mobilePath

    val instance get() = this
    val baseUrl @JvmName("baseUrlValue") get() = getBaseUrl()
    fun baseUrl() = getBaseUrl()
    fun imageBaseUrl() = getBaseUrl()
    fun getIP() = getBaseUrl()
    val host get() = getBaseUrl()
    fun getImgNoSuffix() = getBaseUrl()
}
