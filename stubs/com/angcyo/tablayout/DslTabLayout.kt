// Stand-in for angcyo DslTabLayout (com.angcyo.tablayout): a row of tab views with one selected, reported to DslTabLayoutConfig.
package com.angcyo.tablayout

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.angcyo.tablayout.delegate2.ViewPager2Delegate

open class DslTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /** Index of the selected tab, -1 before the first selection. */
    var currentItemIndex = -1
        private set

    private val tabConfig = DslTabLayoutConfig()
    internal var viewPagerDelegate: ViewPager2Delegate? = null
    /**
     * Tab text and indicator colours are fixed here, whereas the library reads them from
     * attributes set in the layout.
     */
    private val indicator = Paint().apply { color = 0xFF1E6FD9.toInt() }

    init {
        orientation = HORIZONTAL
    }

    fun configTabLayoutConfig(config: DslTabLayoutConfig.() -> Unit) {
        tabConfig.config()
    }

    /** Selects tab [index] as the program does (fromUser false). */
    fun setCurrentItem(index: Int, notify: Boolean = true, fromUser: Boolean = false) {
        if (index !in 0 until childCount) return
        val from = currentItemIndex
        val reselect = from == index
        if (reselect && !fromUser) return
        currentItemIndex = index
        for (i in 0 until childCount) getChildAt(i).let {
            it.isSelected = i == index
            (it as? TextView)?.setTextColor(if (i == index) 0xFF222222.toInt() else 0xFF888888.toInt())
        }
        invalidate()
        if (notify) {
            tabConfig.onSelectViewChange(getChildAt(from), listOf(getChildAt(index)), reselect, fromUser)
            tabConfig.onSelectIndexChange(from, listOf(index), reselect, fromUser)
        }
        if (fromUser && !reselect) viewPagerDelegate?.onSetCurrentItem(index)
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        (child.layoutParams as LayoutParams).apply {
            height = LayoutParams.MATCH_PARENT
            // Tabs are sized here by LinearLayout weights, each getting an equal share unless it
            // sets its own. The library measures its tabs in its own ViewGroup instead.
            if (weight == 0f) weight = 1f
        }
        (child as? TextView)?.setTextColor(0xFF888888.toInt())
        child.setOnClickListener { setCurrentItem(indexOfChild(it), fromUser = true) }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        if (currentItemIndex < 0 && childCount > 0) post { if (currentItemIndex < 0) setCurrentItem(0) }
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        val tab = getChildAt(currentItemIndex) ?: return
        val lineHeight = 3 * resources.displayMetrics.density
        canvas.drawRect(
            (tab.left + tab.paddingLeft).toFloat(), height - lineHeight,
            (tab.right - tab.paddingRight).toFloat(), height.toFloat(), indicator
        )
    }
}

/** The selection listeners of a DslTabLayout. */
class DslTabLayoutConfig {
    var onSelectIndexChange: (fromIndex: Int, selectIndexList: List<Int>, reselect: Boolean, fromUser: Boolean) -> Unit =
        { _, _, _, _ -> }
    var onSelectViewChange: (fromView: View?, selectViewList: List<View>, reselect: Boolean, fromUser: Boolean) -> Unit =
        { _, _, _, _ -> }
}
