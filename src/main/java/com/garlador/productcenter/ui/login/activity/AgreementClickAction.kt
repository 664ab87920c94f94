/*
 * Opens WebViewActivity with the agreement title and a page path. It is the click handler that
 * AgreementSpanFactory attaches to the highlighted agreement text.
 */
package com.garlador.productcenter.ui.login.activity

import android.os.Bundle
import android.view.View
import com.helper.ext.AppUtils
import com.garlador.productcenter.R
import com.garlador.productcenter.ui.nav.activity.WebViewActivity

object AgreementClickAction {
    fun onClick(it: View) {
        AppUtils.startActivityWithBundle(WebViewActivity::class.java, Bundle().apply {
            putString("title", AppUtils.getString(R.string.login_agreement))
            putString("url", "/my/xieyi?type=phone")
        })
    }
}
