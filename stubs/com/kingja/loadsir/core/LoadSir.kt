// Stand-in for kingja LoadSir's LoadSir (com.kingja.loadsir.core): holds the state callbacks, written from this app's callers.
package com.kingja.loadsir.core

import android.view.View
import com.kingja.loadsir.callback.Callback

class LoadSir private constructor(private val callbacks: List<Callback>) {

    /** Wraps [target] (a content view, attached or not) in a layout that can swap it for a state view. */
    fun register(target: View, onReloadListener: Callback.OnReloadListener?): LoadService =
        LoadService(target, callbacks, onReloadListener)

    class Builder {
        private val callbacks = ArrayList<Callback>()

        fun addCallback(callback: Callback): Builder = apply { callbacks.add(callback) }

        fun build(): LoadSir = LoadSir(callbacks.toList())
    }

    companion object {
        @JvmStatic
        fun beginBuilder(): Builder = Builder()
    }
}
