/*
 * Suspends for one second, then dismisses the activity's loading indicator; it must run inside a
 * coroutine.
 */
package com.garlador.productcenter.ui.program.activity

import com.helper.ext.LoadingUtils
import kotlinx.coroutines.delay

class DelayedTask(private val activity: ProgramDetailsActivity) {
    suspend fun run() {
        delay(1000)
        LoadingUtils.dismissLoading(activity)
    }
}
