package com.garlador.productcenter.app.network

import rxhttp.wrapper.exception.ParseException

/**
 * A failed request, handed to the screen's onRequestError: the request's code and the server's
 * error code and message (or -1 and the exception's message).
 */
class LoadStatus(
    val requestCode: String,
    val errorCode: Int,
    val errorMessage: String
) {
    val message: String get() = errorMessage

    companion object {
        /** The server's code and msg from the response parser's ParseException, else -1 and the message. */
        fun of(requestCode: String, e: Throwable) =
            if (e is ParseException) LoadStatus(requestCode, e.code, e.msg)
            else LoadStatus(requestCode, -1, e.message ?: e.toString())
    }
}
