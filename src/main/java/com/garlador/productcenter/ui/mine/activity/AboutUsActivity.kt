/*
 * Shows the about screen: a toolbar with a back arrow, the app version line, and click handlers
 * bound to the layout for the agreement, privacy and feedback entries. Agreement and privacy open
 * WebViewActivity with a title and a relative url in a Bundle, and feedback opens only when a
 * login token is stored.
 */
package com.garlador.productcenter.ui.mine.activity

import android.os.Bundle
import com.garlador.productcenter.app.ext.KvStore
import com.garlador.productcenter.app.ext.initBack
import com.helper.base.BaseViewModel
import com.helper.ext.getAppVersionName
import com.helper.ext.getStringExt
import com.helper.ext.launchActivity
import com.helper.ext.launchActivityWithExtras
import com.helper.ext.showToast
import com.garlador.productcenter.R
import com.garlador.productcenter.app.base.BaseActivity
import com.garlador.productcenter.databinding.ActivityAboutUsBinding
import com.garlador.productcenter.ui.nav.activity.FeedbackActivity
import com.garlador.productcenter.ui.nav.activity.WebViewActivity

class AboutUsActivity : BaseActivity<BaseViewModel, ActivityAboutUsBinding>() {
    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack(
            getStringExt(R.string.mine_account_about),
            backImg = R.drawable.ic_back,
            onBack = {
                finish()
            },
            onRight = {}
        )
        mBind.click=AboutUsClickHandler();
        // The version text is the localized label followed directly by the version name, with no
        // separator added here.
        mBind.tvAboutUsVersion.text = getStringExt(R.string.about_us_version)+ getAppVersionName(this)
    }
    /**
     * 关于我们页面点击事件
     */
    inner class AboutUsClickHandler {

        fun openUserAgreement() {
            val bundle = Bundle()
            bundle.putString("title", getStringExt(R.string.login_agreement))
            // The url is passed as a path with no host, under the key "url" next to "title".
            bundle.putString("url", "/my/xieyi?type=phone")
            launchActivityWithExtras(WebViewActivity::class.java, bundle)
        }

        fun openPrivacyPolicy() {
            val bundle = Bundle()
            bundle.putString("title", getStringExt(R.string.login_policy))
            bundle.putString("url", "/my/yinsi?type=phone")
            launchActivityWithExtras(WebViewActivity::class.java, bundle)
        }

        fun openFeedback() {
            val token = KvStore.instance().decodeString("token")
            // A missing token and an empty token both count as logged out, so the user gets a
            // toast instead of the feedback screen.
            if (token.isNullOrEmpty()) {
                showToast(getStringExt(R.string.mine_please_login))
            } else {
                launchActivity(FeedbackActivity::class.java)
            }
        }

    }
}
