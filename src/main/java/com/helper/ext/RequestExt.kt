package com.helper.ext

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garlador.productcenter.app.network.LoadStatus
import com.helper.base.BaseViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch as launchCoroutine

/**
 * One request: its suspend body, its loading type (0 none, 1 the loading dialog with
 * loadingMessage), its request code (handed back in a failure's LoadStatus) and how often a
 * failed body is run again.
 */
open class RequestScope {
    var onRequest: suspend CoroutineScope.() -> Unit = {}
    var request: suspend CoroutineScope.() -> Unit get() = onRequest; set(value) { onRequest = value }
    var loadingType = 0
    var loadingMessage = ""
    var requestCode = ""
    internal var retryCount = 0

    fun onRequest(block: suspend CoroutineScope.() -> Unit) { onRequest = block }
    fun action(block: suspend CoroutineScope.() -> Unit) = onRequest(block)
    fun loadingType(type: Int) { loadingType = type }
    fun loading(type: Int) = loadingType(type)
    /** The loading dialog, with [message]. */
    fun loading(message: String) { loadingType = 1; loadingMessage = message }
    fun loadingMessage(message: String) { loadingMessage = message }
    fun loadingText(message: String) = loadingMessage(message)
    fun requestCode(code: String) { requestCode = code }
    fun tag(code: String) = requestCode(code)
    fun retry(count: Int) { retryCount = count }
}

/** A request whose body puts its result into resultData, which the caller gets back. */
class RequestCallBack<T> : RequestScope() {
    var resultData: MutableLiveData<T>? = MutableLiveData()
}

fun BaseViewModel.rxHttpRequest(block: RequestScope.() -> Unit) {
    runRequest(RequestScope().apply(block))
}

fun <T> BaseViewModel.rxHttpRequestCallBack(block: RequestCallBack<T>.() -> Unit): MutableLiveData<T>? {
    val scope = RequestCallBack<T>().apply(block)
    runRequest(scope)
    return scope.resultData
}

fun BaseViewModel.launch(block: RequestScope.() -> Unit) = rxHttpRequest(block)

fun <T> BaseViewModel.launchForResult(block: RequestCallBack<T>.() -> Unit) = rxHttpRequestCallBack(block)

/**
 * Runs the body in the ViewModel's scope (main thread), with the loading dialog around it when its
 * loading type asks for one; a failure, after the retries, goes to errorChange as a LoadStatus.
 */
private fun BaseViewModel.runRequest(scope: RequestScope) {
    viewModelScope.launchCoroutine {
        val dialog = scope.loadingType == 1
        if (dialog) loadingChange.value = scope.loadingMessage
        var tries = 0
        try {
            while (true) {
                try {
                    scope.onRequest(this)
                    break
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    if (tries++ < scope.retryCount) continue
                    errorChange.value = LoadStatus.of(scope.requestCode, e)
                    break
                }
            }
        } finally {
            if (dialog) loadingChange.value = null
        }
    }
}
