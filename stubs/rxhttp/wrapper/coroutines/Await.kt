// Stand-in for RxHttp (rxhttp.wrapper.coroutines, 3.x): a request that runs when awaited.
package rxhttp.wrapper.coroutines

interface Await<T> {
    suspend fun await(): T
}
