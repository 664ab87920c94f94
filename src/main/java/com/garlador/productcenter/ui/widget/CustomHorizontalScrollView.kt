/*
 * A HorizontalScrollView that forwards each scroll position change to at most one listener, after
 * the platform's own handling has run. Setting a listener replaces the previous one, and assigning
 * null to the field stops forwarding.
 */
package com.garlador.productcenter.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView

/**
 * Filename:    CustomHorizontalScrollView
 * Description: 自定义的 HorizontalScrollView，对外提供滚动监听
 */
class CustomHorizontalScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr) {

    @JvmField
    var scrollListener: ScrollChangeListener? = null

    public override fun onScrollChanged(scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // super runs first, so the view's own scroll handling is done before the listener sees the
        // new offsets.
        super.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY)
        // Old and new offsets are both passed, so a listener can derive direction; e.g. scrollX 40
        // after oldScrollX 10 means a move of 30 toward larger x.
        scrollListener?.onScrolled(this, scrollX, scrollY, oldScrollX, oldScrollY)
    }

    fun setOnCustomScrollChangeListener(listener: ScrollChangeListener) {
        this.scrollListener = listener
    }

    interface ScrollChangeListener {
        fun onScrolled(
            view: CustomHorizontalScrollView,
            scrollX: Int,
            scrollY: Int,
            oldScrollX: Int,
            oldScrollY: Int
        )
    }
}
