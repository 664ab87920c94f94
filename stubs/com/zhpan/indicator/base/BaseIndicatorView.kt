// Stand-in for zhpan indicator (com.zhpan.indicator.base): the base of a banner's page indicator view and the interface the banner drives.
package com.zhpan.indicator.base

import android.content.Context
import android.util.AttributeSet
import android.view.View

interface IIndicator {
    /** How many pages the banner shows. */
    var pageSize: Int

    fun onPageSelected(position: Int)
}

open class BaseIndicatorView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    View(context, attrs, defStyleAttr), IIndicator {

    var currentPosition = 0
        private set

    override var pageSize = 0
        set(value) {
            field = value
            requestLayout()
            invalidate()
        }

    override fun onPageSelected(position: Int) {
        currentPosition = position
        invalidate()
    }
}
