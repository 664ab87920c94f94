// Stand-in for kingja LoadSir's LoadService (com.kingja.loadsir.core): swaps a content view for a state view, written from this app's callers.
package com.kingja.loadsir.core

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.kingja.loadsir.callback.Callback

class LoadService internal constructor(
    private val content: View,
    private val callbacks: List<Callback>,
    private val onReloadListener: Callback.OnReloadListener?
) {
    /** The layout that holds the content and the state views; it takes the content's place. */
    val loadLayout: FrameLayout = FrameLayout(content.context)
    private val stateViews = HashMap<Class<out Callback>, View>()

    init {
        val parent = content.parent as? ViewGroup
        if (parent != null) {
            val index = parent.indexOfChild(content)
            val params = content.layoutParams
            parent.removeView(content)
            parent.addView(loadLayout, index, params)
        }
        loadLayout.addView(content, FrameLayout.LayoutParams(-1, -1))
    }

    fun showSuccess() = show(null)

    fun showCallback(callback: Class<out Callback>) = show(callback)

    /**
     * A class that was never added to the builder makes first throw NoSuchElementException, where
     * LoadSir throws IllegalArgumentException; calls off the main thread also run in place here,
     * while LoadSir posts them to it.
     */
    private fun show(state: Class<out Callback>?) {
        content.visibility = if (state == null) View.VISIBLE else View.GONE
        stateViews.values.forEach { it.visibility = View.GONE }
        if (state == null) return
        val callback = callbacks.first { it.javaClass == state }
        val view = stateViews.getOrPut(state) {
            LayoutInflater.from(loadLayout.context).inflate(callback.onCreateView(), loadLayout, false).also { v ->
                v.setOnClickListener {
                    if (!callback.onReloadEvent(v.context, v)) onReloadListener?.onReload(v)
                }
                loadLayout.addView(v)
            }
        }
        view.visibility = View.VISIBLE
    }
}
