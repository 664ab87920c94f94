package com.helper.base

import com.garlador.productcenter.app.base.BaseActivity
import com.garlador.productcenter.app.base.BaseFragment

object BaseHelper {

    /** Puts the error page over a screen's content; a tap on it calls the screen's onLoadRetry. */
    object ErrorPageHelper {
        fun show(activity: BaseActivity<*, *>) = activity.showErrorUi()

        fun show(fragment: BaseFragment<*, *>) = fragment.showErrorUi()
    }
}
