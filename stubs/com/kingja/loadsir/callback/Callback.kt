// Stand-in for kingja LoadSir's Callback (com.kingja.loadsir.callback): a state view, written from this app's callers.
package com.kingja.loadsir.callback

import android.content.Context
import android.view.View

/**
 * One state (empty, error, loading) that a LoadService can show instead of its content.
 */
abstract class Callback {

    /** The layout of this state. */
    abstract fun onCreateView(): Int

    /** True consumes a tap on this state's view; false hands it to the OnReloadListener. */
    open fun onReloadEvent(context: Context?, view: View?): Boolean = false

    fun interface OnReloadListener {
        fun onReload(v: View?)
    }
}
