// Stand-in for RxHttp (package rxhttp): await a request with a parser (3.x toAwait), download to a file (2.x toDownload/toFlow names), progress flows.
package rxhttp

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import rxhttp.wrapper.CallFactory
import rxhttp.wrapper.coroutines.Await
import rxhttp.wrapper.entity.Progress
import rxhttp.wrapper.entity.ProgressT
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.parse.Parser
import rxhttp.wrapper.parse.SmartParser
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.coroutines.ContinuationInterceptor

fun <T> CallFactory.toAwait(parser: Parser<T>): Await<T> = object : Await<T> {
    override suspend fun await(): T = withContext(Dispatchers.IO) {
        // The request runs as a blocking execute on an IO thread, so cancelling the awaiting
        // coroutine does not cancel the call. RxHttp's await instead enqueues the call and cancels
        // it when the coroutine is cancelled.
        newCall().execute().use { parser.onParse(it) }
    }
}

inline fun <reified T> CallFactory.toAwait(): Await<T> = toAwait(object : SmartParser<T>() {})

/**
 * Downloads to destPath and hands back the path. With append, a file already there is resumed
 * (Range) when the server answers 206. progress runs on the awaiting coroutine's dispatcher.
 */
fun CallFactory.toDownload(
    destPath: String,
    append: Boolean = false,
    progress: (suspend (Progress) -> Unit)? = null
): Await<String> = object : Await<String> {
    override suspend fun await(): String {
        val caller = currentCoroutineContext()[ContinuationInterceptor] ?: Dispatchers.Unconfined
        val file = File(destPath)
        val offset = if (append && file.exists()) file.length() else 0L
        val factory = this@toDownload
        if (offset > 0 && factory is RxHttp<*, *>) factory.param.addHeader("Range", "bytes=$offset-")
        return withContext(Dispatchers.IO) {
            factory.newCall().execute().use { response ->
                if (!response.isSuccessful) throw IOException("HTTP ${response.code} ${response.request.url}")
                val resumed = response.code == 206
                val body = response.body!!
                var current = if (resumed) offset else 0L
                val total = current + body.contentLength()
                var last = -1
                file.parentFile?.mkdirs()
                FileOutputStream(file, resumed).use { out ->
                    body.byteStream().use { input ->
                        val buffer = ByteArray(8192)
                        while (true) {
                            val count = input.read(buffer)
                            if (count < 0) break
                            out.write(buffer, 0, count)
                            current += count
                            val percent = if (total > 0) (current * 100 / total).toInt() else 0
                            if (progress != null && percent != last) {
                                last = percent
                                withContext(caller) { progress(Progress(percent, current, total)) }
                            }
                        }
                    }
                }
                destPath
            }
        }
    }
}

fun CallFactory.toFlow(
    destPath: String,
    append: Boolean = false,
    progress: (suspend (Progress) -> Unit)? = null
): Flow<String> = flow { emit(toDownload(destPath, append, progress).await()) }

fun <T> Flow<ProgressT<T>>.onEachProgress(progress: suspend (Progress) -> Unit): Flow<T> = flow {
    collect {
        val result = it.result
        if (result == null) progress(it) else emit(result)
    }
}
