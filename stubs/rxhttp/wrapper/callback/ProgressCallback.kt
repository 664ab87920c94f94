// Stand-in for RxHttp (rxhttp.wrapper.callback): upload progress of a request body.
package rxhttp.wrapper.callback

fun interface ProgressCallback {
    fun onProgress(progress: Int, currentSize: Long, totalSize: Long)
}
