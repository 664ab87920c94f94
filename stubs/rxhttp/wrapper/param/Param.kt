// Stand-in for RxHttp (rxhttp.wrapper.param, 3.x): request parameters (query, form with files, JSON) built into an OkHttp request.
package rxhttp.wrapper.param

import com.google.gson.Gson
import okhttp3.FormBody
import okhttp3.Headers
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.buffer
import rxhttp.wrapper.callback.ProgressCallback
import java.io.File

abstract class Param<P : Param<P>>(val url: String) {
    protected val params = ArrayList<Pair<String, Any?>>()
    private val headers = Headers.Builder()
    var tag: Any? = null

    @Suppress("UNCHECKED_CAST")
    fun add(key: String, value: Any?): P {
        params.add(key to value)
        return this as P
    }

    @Suppress("UNCHECKED_CAST")
    fun addHeader(key: String, value: String): P {
        headers.add(key, value)
        return this as P
    }

    /** Form and query values: null is left out, a collection or array is sent as repeated keys. */
    protected fun flatParams(): List<Pair<String, String>> = params.flatMap { (key, value) ->
        when (value) {
            null -> emptyList()
            is Iterable<*> -> value.map { key to it.toString() }
            is Array<*> -> value.map { key to it.toString() }
            else -> listOf(key to value.toString())
        }
    }

    protected abstract fun Request.Builder.target(): Request.Builder

    fun buildRequest(): Request = Request.Builder().headers(headers.build()).tag(tag).target().build()
}

class NoBodyParam(url: String) : Param<NoBodyParam>(url) {
    override fun Request.Builder.target(): Request.Builder {
        val httpUrl = url.toHttpUrl().newBuilder()
        flatParams().forEach { (key, value) -> httpUrl.addQueryParameter(key, value) }
        return url(httpUrl.build()).get()
    }
}

abstract class AbstractBodyParam<P : AbstractBodyParam<P>>(url: String) : Param<P>(url) {
    private var callback: ProgressCallback? = null

    @Suppress("UNCHECKED_CAST")
    fun setProgressCallback(callback: ProgressCallback): P {
        this.callback = callback
        return this as P
    }

    protected abstract fun requestBody(): RequestBody

    override fun Request.Builder.target(): Request.Builder {
        val body = requestBody()
        return url(url).post(callback?.let { ProgressRequestBody(body, it) } ?: body)
    }
}

class FormParam(url: String) : AbstractBodyParam<FormParam>(url) {
    private val files = ArrayList<Pair<String, File>>()

    fun addFiles(fileMap: Map<String, File>): FormParam {
        fileMap.forEach { (key, file) -> files.add(key to file) }
        return this
    }

    override fun requestBody(): RequestBody {
        if (files.isEmpty()) {
            return FormBody.Builder().apply { flatParams().forEach { (key, value) -> add(key, value) } }.build()
        }
        val multipart = MultipartBody.Builder().setType(MultipartBody.FORM)
        flatParams().forEach { (key, value) -> multipart.addFormDataPart(key, value) }
        // Every file part is sent as application/octet-stream. RxHttp instead picks a part's media
        // type from the file name.
        files.forEach { (key, file) ->
            multipart.addFormDataPart(key, file.name, file.asRequestBody("application/octet-stream".toMediaType()))
        }
        return multipart.build()
    }
}

class JsonParam(url: String) : AbstractBodyParam<JsonParam>(url) {
    override fun requestBody(): RequestBody =
        Gson().toJson(params.toMap()).toRequestBody("application/json; charset=utf-8".toMediaType())
}

/** Counts the bytes written and reports them to the callback as a percentage. */
private class ProgressRequestBody(
    private val body: RequestBody,
    private val callback: ProgressCallback
) : RequestBody() {
    override fun contentType() = body.contentType()

    override fun contentLength() = body.contentLength()

    override fun writeTo(sink: BufferedSink) {
        val total = contentLength()
        var written = 0L
        var last = -1
        val counting = object : ForwardingSink(sink) {
            override fun write(source: Buffer, byteCount: Long) {
                super.write(source, byteCount)
                written += byteCount
                val percent = if (total > 0) (written * 100 / total).toInt() else 0
                if (percent != last) {
                    last = percent
                    callback.onProgress(percent, written, total)
                }
            }
        }.buffer()
        body.writeTo(counting)
        counting.flush()
    }
}
