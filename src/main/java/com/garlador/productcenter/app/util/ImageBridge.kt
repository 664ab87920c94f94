package com.garlador.productcenter.app.util

import android.app.Activity
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.ImageViewerPopupView
import com.lxj.xpopup.util.SmartGlideImageLoader

/**
 * Added to a WebView as "imagelistener": the page's script calls openImage with the tapped
 * picture's address and all the page's picture addresses, and the pictures open in a viewer at
 * the tapped one.
 */
class ImageBridge(private val activity: Activity, private val webView: WebView) {

    @JavascriptInterface
    fun openImage(img: String, imgs: Array<String>?) {
        val urls = if (imgs.isNullOrEmpty()) listOf(img) else imgs.toList()
        // Script calls come on the WebView's own thread; the viewer is shown on the main thread.
        webView.post {
            val viewer = ImageViewerPopupView(activity)
                .setImageUrls(urls)
                .setSrcView(null, urls.indexOf(img).coerceAtLeast(0))
                .setXPopupImageLoader(SmartGlideImageLoader())
            XPopup.Builder(activity).isDestroyOnDismiss(true).asCustom(viewer).show()
        }
    }
}
