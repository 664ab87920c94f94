/*
 * Shows a web page whose "title" and "url" come from the intent extras, inside a WebView under a
 * toolbar with a back button. initView reads the extras and configures the WebView. It then
 * installs a client that shows a loading indicator while a page loads, and loads the URL either as
 * given or after the API base URL. The back key walks the WebView history before leaving, and
 * onDestroy detaches and destroys the WebView.
 */
package com.garlador.productcenter.ui.nav.activity

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.view.KeyEvent
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.helper.base.BaseViewModel
import com.helper.ext.AppUtils
import com.helper.ext.LoadingUtils
import com.garlador.productcenter.R
import com.garlador.productcenter.app.base.BaseActivity
import com.garlador.productcenter.databinding.ActivityWebViewBinding
import com.garlador.productcenter.app.network.ApiConfig
import com.garlador.productcenter.app.ext.initBack

class WebViewActivity : BaseActivity<BaseViewModel, ActivityWebViewBinding>() {

    /**
     * Both fields stay empty until initView fills them from the intent extras.
     */
    private var title = ""
    private var infoUrl = ""

    override fun initView(savedInstanceState: Bundle?) {
        // activity_web_view also holds the older screens' title bar, which this screen doesn't use
        (mBind.root.findViewById<View>(R.id.main_leftArea).parent as View).visibility = View.GONE
        val bundle = intent.extras
        // A missing extra becomes the text "null", because toString is called on the nullable
        // result; a missing url then takes the base-URL branch below.
        title = bundle?.getString("title").toString()
        infoUrl = bundle?.getString("url").toString()

        mToolbar.initBack(
            titleStr = title,
            backImg = R.drawable.ic_back,
            onBack = { finish() },
            onRight = {},
            showBack = true
        )

        val settings: WebSettings = mBind.wvWeb.settings
        //设置WebView属性，能够执行Javascript脚本
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        //缩放至屏幕的大小
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.loadsImagesAutomatically = true
        // Pages are always fetched from the network rather than from the WebView cache.
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

        mBind.wvWeb.webViewClient = object : WebViewClient() {

            // The indicator shown in onPageStarted is dismissed here once the page finishes.
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                LoadingUtils.dismissLoading(this@WebViewActivity)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                LoadingUtils.showLoading(this@WebViewActivity, AppUtils.getStringExt(R.string.Loading))
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest): Boolean {
                val url = request.url.toString()
                // Only http(s) and file URLs are loaded; other schemes are swallowed
                return if (url.startsWith("http") || request.url.toString().startsWith("file")) {
                    super.shouldOverrideUrlLoading(view, request)
                } else {
                    // Returning true cancels this navigation, so no page finish will dismiss the
                    // indicator, and it is dismissed here instead.
                    LoadingUtils.dismissLoading(this@WebViewActivity)
                    true
                }
            }
        }

        // Relative paths are resolved against the base URL
        if (infoUrl.contains("https") || infoUrl.contains("http")) {
            mBind.wvWeb.loadUrl(infoUrl)
        } else {
            // The base URL ends in a slash, so a path's leading slash is dropped.
            mBind.wvWeb.loadUrl(ApiConfig.getBaseUrl() + infoUrl.removePrefix("/"))
        }

    }

    override fun onDestroy() {
        // Teardown runs only while the WebView is still attached to a parent.
        if (mBind.wvWeb.parent != null) {
            mBind.wvWeb.clearCache(true)
            mBind.wvWeb.clearHistory()
            (mBind.wvWeb.parent as ViewGroup).removeView(mBind.wvWeb)
            mBind.wvWeb.removeAllViews()
            mBind.wvWeb.destroy()
        }
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back steps through the page history first, and only when there is none does the key go
        // to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && mBind.wvWeb.canGoBack()) {
            mBind.wvWeb.goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }


}
