/*
 * A LoadSir loading-state callback. onReloadEvent returns true, which marks a tap on the loading
 * view as handled.
 */
package com.helper.state

import android.content.Context
import android.view.View

import com.helper.R
import com.kingja.loadsir.callback.Callback

class BaseLoadingCallback : Callback() {
    override fun onCreateView(): Int {
        return R.layout.layout_loading
    }

    override fun onReloadEvent(context: Context?, view: View?): Boolean {
        return true
    }
}
