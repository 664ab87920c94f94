/*
 * Shows a web page named by the intent's "title" and "url" extras in a WebView, with a toolbar
 * whose back icon closes the screen and whose more icon opens a share popup for the page. A
 * relative url is joined to ApiConfig.getBaseUrl() after dropping one leading slash. The
 * WebViewClient shows a loading dialog when a page starts, and hides it when the page finishes or
 * when a link with another scheme is swallowed. The back key steps through WebView history before
 * leaving, onDestroy tears the WebView down, and activity results are handed on to the share SDK.
 */
package com.garlador.productcenter.ui.mine.activity

import android.content.Intent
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
import com.helper.ext.LoadingUtils
import com.helper.ext.getStringExt
import com.garlador.productcenter.R
import com.garlador.productcenter.app.base.BaseActivity
import com.garlador.productcenter.databinding.ActivityWebViewBinding
import com.garlador.productcenter.ui.widget.view.PopupShareView
import com.umeng.socialize.UMShareAPI
import com.garlador.productcenter.app.network.ApiConfig
import com.lxj.xpopup.XPopup
import com.garlador.productcenter.app.ext.initBack

class ShareGarladorActivity : BaseActivity<BaseViewModel, ActivityWebViewBinding>() {
    private var title: String = ""
    private var infoUrl: String = ""
    override fun initView(savedInstanceState: Bundle?) {
        // activity_web_view also holds the older screens' title bar, which this screen doesn't use
        (mBind.root.findViewById<View>(R.id.main_leftArea).parent as View).visibility = View.GONE
        val extras = intent.extras
        // A missing extra gives the text "null", not an empty string, because toString on a null
        // String? returns "null"; the same holds for url.
        title = extras?.getString("title").toString()
        infoUrl = extras?.getString("url").toString()
        // Each tap on the more icon builds a fresh popup that is destroyed on dismiss; it shares
        // the base URL joined with infoUrl minus one leading slash, with the title passed twice.
        mToolbar.initBack(
            title,
            null,
            R.drawable.ic_back,
            R.drawable.ic_bar_more,
            { finish() },
            {
                //分享
                XPopup.Builder(this)
                    .isDestroyOnDismiss(true)
                    .asCustom(PopupShareView(this, ApiConfig.getBaseUrl() + infoUrl.removePrefix("/"),title,title,0,null))
                    .show()

            },
            true
        )
        val wvSettings = mBind.wvWeb.settings
        wvSettings.javaScriptEnabled = true
        wvSettings.domStorageEnabled = true
        wvSettings.useWideViewPort = true
        wvSettings.loadWithOverviewMode = true
        wvSettings.loadsImagesAutomatically = true
        // Compatibility mode lets an https page load some http sub-resources instead of blocking
        // all of them.
        wvSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        mBind.wvWeb.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                LoadingUtils.dismissLoading(this@ShareGarladorActivity)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                LoadingUtils.showLoading(this@ShareGarladorActivity, getStringExt(R.string.Loading))
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest
            ): Boolean {
                // Links whose scheme is not http, https or file (such as "tel:") are consumed so
                // the WebView never navigates to them; the loading dialog is cleared because no
                // page load follows.
                return if (!request.url.toString().startsWith("http") && !request.url.toString().startsWith("file")) {
                    LoadingUtils.dismissLoading(this@ShareGarladorActivity)
                    true
                } else {
                    super.shouldOverrideUrlLoading(view, request)
                }
            }

        }

        if (infoUrl.contains("https") || infoUrl.contains("http")) {
            mBind.wvWeb.loadUrl(infoUrl)
        } else {
            mBind.wvWeb.loadUrl(ApiConfig.getBaseUrl()+infoUrl.removePrefix("/"))
        }

    }
    /**
     * Results from apps launched by the share popup reach UMShareAPI only through this call.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        // Blanking the page and detaching the view before destroy() keeps the WebView from going
        // on running inside a dead window; the parent check skips teardown if the view is already
        // detached.
        if (mBind.wvWeb.parent != null){
            mBind.wvWeb.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
            mBind.wvWeb.clearHistory()
            val parent = mBind.wvWeb.parent as ViewGroup
            parent.removeView(mBind.wvWeb)
            mBind.wvWeb.removeAllViews()
            mBind.wvWeb.destroy()
        }
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back goes to the previous page while history exists, and falls through to normal back
        // handling only on the first page.
        if (keyCode == KeyEvent.KEYCODE_BACK && mBind.wvWeb.canGoBack()) {
            mBind.wvWeb.goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

}
