/*
 * Extension functions on RxHttp request builders that send a request and parse the response with
 * an anonymous SmartParser subclass, so the reified type T is kept for parsing. The awaitResult
 * and awaitList variants block through execute. The others build an Await and either return it or
 * wrap it in a Flow. The progress variants emit upload progress events into the same flow before
 * the final result.
 */
package rxhttp.wrapper.param

import rxhttp.wrapper.CallFactory
import rxhttp.wrapper.BodyParamFactory
import rxhttp.wrapper.entity.Progress
import rxhttp.wrapper.entity.ProgressT
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import rxhttp.wrapper.parse.SmartParser
import rxhttp.onEachProgress
import rxhttp.toAwait
import rxhttp.wrapper.coroutines.Await
import rxhttp.wrapper.utils.javaTypeOf

/**
 * 同步发送请求并解析结果
 * 注意：此函数为阻塞式
 */
@Throws(IOException::class)
inline fun <reified T : Any> RxHttp<*, *>.awaitResult(): T =
    execute(object : SmartParser<T>() {})

/**
 * 同步发送请求并解析为List
 * 注意：此函数为阻塞式
 */
@Throws(IOException::class)
inline fun <reified T : Any> RxHttp<*, *>.awaitList(): List<T> =
    execute(object : SmartParser<List<T>>() {})

/**
 * 发送请求，返回结果Flow，并回调进度
 * 注意：此函数为非阻塞式
 */
inline fun <reified T : Any> BodyParamFactory.toFlowProgress(
    capacity: Int = 1,
    noinline progress: suspend (progress: Progress) -> Unit,
): Flow<T> {
    val await = toAwait(object : SmartParser<T>() {})
    // Progress events and the result go through one channel. With the default capacity of 1 and
    // DROP_OLDEST, a slow collector sees only the newest progress event. The result is sent last,
    // so no later item can push it out.
    return channelFlow<ProgressT<T>> {
        // The callback is registered before await.await() is called, so progress reported after
        // the request starts can reach the channel.
        param.setProgressCallback { progress, currentSize, totalSize ->
            trySend(ProgressT<T>(progress, currentSize, totalSize))
        }
        trySend(ProgressT(await.await()))
    }.buffer(capacity, BufferOverflow.DROP_OLDEST)
        .onEachProgress(progress)
}

/**
 * 发送请求，返回包含进度及结果的Flow
 * 注意：此函数为非阻塞式
 */
inline fun <reified T : Any> BodyParamFactory.toFlowResponseProgress(capacity: Int = 1): Flow<ProgressT<T>> {
    val await = toAwait(object : SmartParser<T>() {})
    return channelFlow<ProgressT<T>> {
        param.setProgressCallback { progress, currentSize, totalSize ->
            trySend(ProgressT<T>(progress, currentSize, totalSize))
        }
        trySend(ProgressT(await.await()))
    }.buffer(capacity, BufferOverflow.DROP_OLDEST)
}

/**
 * 上传文件扩展函数
 * @param progressCallback 进度回调，在传入的协程作用域中执行
 */
@Deprecated("please use 'toFlow(progressCallback)' instead", level = DeprecationLevel.ERROR)
fun <R : RxHttpAbstractBodyParam<*, *>> R.upload(
    coroutine: CoroutineScope,
    progressCallback: suspend (progress: Progress) -> Unit,
): R {
    // Each progress update launches a separate coroutine in the given scope, so the callbacks need
    // not finish in the order they were reported.
    param.setProgressCallback { progress, currentSize, totalSize ->
        coroutine.launch { progressCallback(Progress(progress, currentSize, totalSize)) }
    }
    return this
}

/**
 * 发送请求，返回结果Flow
 * 注意：此函数为非阻塞式
 */
inline fun <reified T : Any> CallFactory.toFlow2(): Flow<T> {
    val await = toAwait(object : SmartParser<T>() {})
    return flow {
        // The request is sent only when the flow is collected, because await is called inside the
        // flow block.
        emit(await.await())
    }
}

/**
 * 创建Await对象，配合await()挂起等待结果
 */
inline fun <reified T : Any> CallFactory.await(): Await<T> {
    return toAwait(object : SmartParser<T>() {})
}

/**
 * 创建Await对象，按 {code, msg, data} 解析，返回 data
 */
inline fun <reified T> CallFactory.toAwaitResponse(): Await<T> =
    toAwait(BaseRxHttp.wrapResponseParser(javaTypeOf<T>()))
