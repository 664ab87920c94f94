/*
 * Adapts Luban's compression callbacks to PictureSelector's key/value callback, passing the source
 * path with the compressed file's absolute path on success, or with null on error.
 */
package com.garlador.productcenter.ui.nav.activity

import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import top.zibin.luban.OnNewCompressListener
import java.io.File

/**
 * When the listener is null, both callbacks do nothing.
 */
class FeedbackCompressListener(private val listener: OnKeyValueResultCallbackListener?) :
    OnNewCompressListener {
    override fun onSuccess(source: String, compressFile: File) {
        listener?.onCallback(source, compressFile.absolutePath)
    }

    override fun onError(source: String, e: Throwable) {
        listener?.onCallback(source, null)
    }

    override fun onStart() {
    }

}
