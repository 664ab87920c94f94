// Stand-in for RxHttp (rxhttp.wrapper.entity, 3.x): transfer progress, and progress carrying the result.
package rxhttp.wrapper.entity

open class Progress(val progress: Int, val currentSize: Long, val totalSize: Long)

class ProgressT<T> : Progress {
    var result: T? = null
        private set

    constructor(progress: Int, currentSize: Long, totalSize: Long) : super(progress, currentSize, totalSize)

    constructor(result: T) : super(100, 0, 0) {
        this.result = result
    }
}
