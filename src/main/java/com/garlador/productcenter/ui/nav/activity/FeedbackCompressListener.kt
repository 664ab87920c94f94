package com.garlador.productcenter.ui.nav.activity

import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import compress.CompressListener
import java.io.File

/**
 * A null listener turns every callback into a no-op.
 */
class FeedbackCompressListener(private val listener: OnKeyValueResultCallbackListener?) :
    CompressListener {
    override fun onCompressSuccess(source: String, compressFile: File) {
        listener?.onCallback(source, compressFile.absolutePath)
    }

    override fun onCompressFailure(source: String, e: Throwable) {
        // The source is still reported on failure, with null in place of the compressed path.
        listener?.onCallback(source, null)
    }

    override fun onStart() {
    }

}
