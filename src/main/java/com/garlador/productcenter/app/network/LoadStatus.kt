package com.garlador.productcenter.app.network

/**
 * A failed request, handed to the screen's onRequestError: the request's code, what was thrown,
 * and the server's error code and message (or -1 and the exception's message).
 */
class LoadStatus(
    val requestCode: String,
    val throwable: Throwable,
    val errorCode: Int,
    val errorMessage: String
) {
    val message: String get() = errorMessage

    companion object {
        fun of(requestCode: String, e: Throwable) =
            LoadStatus(requestCode, e, -1, e.message ?: e.toString())
    }
}
