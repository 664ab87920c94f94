// Stand-in for RxHttp's generated classes (rxhttp.wrapper.param, 3.x): RxHttp and its request kinds, relative URLs on ApiConfig's API address, the app's @Parser ResponseParser.
package rxhttp.wrapper.param

import com.garlador.productcenter.app.network.ApiConfig
import com.garlador.productcenter.app.network.ResponseParser
import okhttp3.Call
import okhttp3.OkHttpClient
import rxhttp.wrapper.BodyParamFactory
import rxhttp.wrapper.CallFactory
import rxhttp.wrapper.parse.Parser
import java.io.File
import java.lang.reflect.Type

abstract class BaseRxHttp : CallFactory {
    companion object {
        @JvmStatic
        fun <T> wrapResponseParser(type: Type): Parser<T> = ResponseParser(type)
    }
}

abstract class RxHttp<P : Param<P>, R : RxHttp<P, R>>(open val param: P) : BaseRxHttp() {
    @Suppress("UNCHECKED_CAST")
    private val self get() = this as R

    fun add(key: String, value: Any?): R {
        param.add(key, value)
        return self
    }

    fun tag(tag: Any?): R {
        param.tag = tag
        return self
    }

    fun <T> execute(parser: Parser<T>): T = newCall().execute().use { parser.onParse(it) }

    override fun newCall(): Call = client.newCall(param.buildRequest())

    companion object {
        // This is a plain OkHttpClient with default settings. RxHttp's requests instead use the
        // client passed to RxHttpPlugins.init, so interceptors, timeouts and cookie handling set
        // up there do not apply here.
        private val client by lazy { OkHttpClient() }

        private fun domain(url: String) =
            if (url.startsWith("http://") || url.startsWith("https://")) url else ApiConfig.getYunUrl() + url.trimStart('/')

        @JvmStatic
        fun get(url: String) = RxHttpNoBodyParam(NoBodyParam(domain(url)))

        @JvmStatic
        fun postForm(url: String) = RxHttpFormParam(FormParam(domain(url)))

        @JvmStatic
        fun postJson(url: String) = RxHttpJsonParam(JsonParam(domain(url)))
    }
}

class RxHttpNoBodyParam(param: NoBodyParam) : RxHttp<NoBodyParam, RxHttpNoBodyParam>(param)

abstract class RxHttpAbstractBodyParam<P : AbstractBodyParam<P>, R : RxHttpAbstractBodyParam<P, R>>(
    override val param: P
) : RxHttp<P, R>(param), BodyParamFactory

class RxHttpFormParam(param: FormParam) : RxHttpAbstractBodyParam<FormParam, RxHttpFormParam>(param) {
    fun addFiles(fileMap: Map<String, File>): RxHttpFormParam {
        param.addFiles(fileMap)
        return this
    }
}

class RxHttpJsonParam(param: JsonParam) : RxHttpAbstractBodyParam<JsonParam, RxHttpJsonParam>(param)
