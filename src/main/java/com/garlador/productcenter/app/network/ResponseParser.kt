/*
 * Turns an HTTP response into the data field of a {code, msg, data} envelope, read by Gson into
 * the type given at construction.
 */
package com.garlador.productcenter.app.network

import com.google.gson.Gson
import com.google.gson.JsonParser
import okhttp3.Response
import rxhttp.wrapper.exception.ParseException
import rxhttp.wrapper.parse.Parser
import java.io.IOException
import java.lang.reflect.Type

/**
 * 解析服务器返回的 {code, msg, data}：code 为 200 时返回 data，否则以 code 和 msg 抛出 ParseException
 */
class ResponseParser<T>(private val type: Type) : Parser<T> {
    override fun onParse(response: Response): T {
        // Non-success statuses fail before the body is read; for example, a 404 becomes an
        // IOException naming the URL.
        if (!response.isSuccessful) throw IOException("HTTP ${response.code} ${response.request.url}")
        val json = JsonParser.parseString(response.body!!.string()).asJsonObject
        val code = json.get("code").asInt
        if (code != 200) throw ParseException(code, json.get("msg")?.asString ?: "")
        return Gson().fromJson(json.get("data"), type)
    }
}
