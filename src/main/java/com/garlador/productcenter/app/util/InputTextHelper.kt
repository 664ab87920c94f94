/*
 * Enables a main view, such as a submit button, only while every added text view holds at least
 * one character. The Builder collects the text views and the main view; the constructor then
 * registers itself as a TextWatcher on each one and sets the first state, and every later edit
 * recomputes it.
 */
package com.garlador.productcenter.app.util

import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView

/**
 * 输入框监听：加入的输入框都有内容时，主按钮才可点击
 */
class InputTextHelper private constructor(
    private val mainView: View,
    private val views: List<TextView>
) : TextWatcher {

    init {
        views.forEach { it.addTextChangedListener(this) }
        notifyChanged()
    }

    /**
     * A single space counts as content. With no views added, all() is true and the main view stays
     * enabled.
     */
    private fun notifyChanged() {
        mainView.isEnabled = views.all { it.text.isNotEmpty() }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) = notifyChanged()

    class Builder {
        private val views = ArrayList<TextView>()
        private var mainView: View? = null

        fun addView(view: TextView) = apply { views.add(view) }

        fun setMainView(view: View) = apply { mainView = view }

        // setMainView must be called before build, or the !! throws a NullPointerException.
        fun build() = InputTextHelper(mainView!!, views)
    }

    companion object {
        @Suppress("UNUSED_PARAMETER")
        fun with(activity: Activity) = Builder()
    }
}
