package com.garlador.productcenter.app.util

import android.net.Uri

object UriUtils {
    /**
     * The last segment of the address's path, e.g. "a.pdf" for http://host/doc/a.pdf; null when
     * the path is empty.
     */
    fun getFileName(uri: Uri): String? = uri.lastPathSegment
}
