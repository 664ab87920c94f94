// Stand-in for RxHttp (rxhttp.wrapper.parse): response parsers; SmartParser reads the body as String or, with Gson, as its type.
package rxhttp.wrapper.parse

import com.google.gson.Gson
import okhttp3.Response
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

fun interface Parser<T> {
    fun onParse(response: Response): T
}

abstract class SmartParser<T> : Parser<T> {
    // the type argument of the anonymous subclass, e.g. object : SmartParser<List<Bean>>() {}
    private val type: Type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]

    @Suppress("UNCHECKED_CAST")
    override fun onParse(response: Response): T {
        if (!response.isSuccessful) throw IOException("HTTP ${response.code} ${response.request.url}")
        val body = response.body!!.string()
        return if (type == String::class.java) body as T else Gson().fromJson(body, type)
    }
}
