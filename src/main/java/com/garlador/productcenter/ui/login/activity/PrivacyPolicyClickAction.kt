/*
 * Opens WebViewActivity with the privacy policy title and a page path. It is the click handler
 * that PrivacyPolicySpanFactory attaches to the highlighted policy text.
 */
package com.garlador.productcenter.ui.login.activity

import android.os.Bundle
import android.view.View
import com.helper.ext.AppUtils
import com.garlador.productcenter.R
import com.garlador.productcenter.ui.nav.activity.WebViewActivity

object PrivacyPolicyClickAction {
    fun onClick(it: View) {
        AppUtils.startActivityWithBundle(WebViewActivity::class.java, Bundle().apply {
            putString("title", AppUtils.getString(R.string.login_policy))
            putString("url", "/my/yinsi?type=phone")
        })
    }
}
