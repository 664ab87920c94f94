// Stand-in for angcyo DslTabLayout (com.angcyo.tablayout.delegate2): keeps a ViewPager2 page and a DslTabLayout tab in step.
package com.angcyo.tablayout.delegate2

import androidx.viewpager2.widget.ViewPager2
import com.angcyo.tablayout.DslTabLayout

class ViewPager2Delegate(private val viewPager: ViewPager2, private val dslTabLayout: DslTabLayout?) :
    ViewPager2.OnPageChangeCallback() {

    init {
        viewPager.registerOnPageChangeCallback(this)
        dslTabLayout?.viewPagerDelegate = this
    }

    override fun onPageSelected(position: Int) {
        dslTabLayout?.setCurrentItem(position)
    }

    /** A tab picked by the user shows its page. */
    internal fun onSetCurrentItem(toIndex: Int) {
        viewPager.setCurrentItem(toIndex, false)
    }

    companion object {
        fun install(viewPager: ViewPager2, dslTabLayout: DslTabLayout?) = ViewPager2Delegate(viewPager, dslTabLayout)
    }
}
