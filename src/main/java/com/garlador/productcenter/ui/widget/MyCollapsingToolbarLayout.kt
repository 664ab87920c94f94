/*
 * Extends the collapsing toolbar so other code can learn when its scrims appear or disappear.
 * Every scrim change goes through the overridden setter, which records the state and tells the one
 * registered listener.
 */
package com.garlador.productcenter.ui.widget

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.appbar.CollapsingToolbarLayout

class MyCollapsingToolbarLayout : CollapsingToolbarLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private var scrimsShown = false

    fun isScrimsVisible(): Boolean {
        return scrimsShown
    }

    private var scrimsListener: OnScrimsListener? = null

    fun setOnScrimsListener(listener: OnScrimsListener) {
        scrimsListener = listener
    }

    interface OnScrimsListener {
        fun onScrimsStateChange(layout: MyCollapsingToolbarLayout, shown: Boolean)//是否显示
    }


    override fun setScrimsShown(shown: Boolean, animate: Boolean) {
        // The base call runs before the duplicate check and always animates, whatever animate flag
        // the caller passes.
        super.setScrimsShown(shown, true)//修改为 true
        // The flag starts false, so a first call with false is dropped and only real transitions
        // reach the listener.
        if (scrimsShown == shown) {
            return
        }
        scrimsShown = shown
        val listener = scrimsListener ?: return
        listener.onScrimsStateChange(this, scrimsShown)
    }


}
