package com.garlador.productcenter.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.garlador.productcenter.R

/**
 * A settings row: a title on the left and a value on the right, both settable from the layout
 * (bar_leftText, bar_rightText) or, for the value, from code.
 */
class SettingBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val leftView = TextView(context)
    private val rightView = TextView(context)

    /**
     * The value shown on the right; empty when none is set.
     */
    val rightText: CharSequence
        get() = rightView.text

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val padding = (15 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        isClickable = true
        leftView.setTextColor(context.getColor(R.color.black_464))
        rightView.setTextColor(context.getColor(R.color.grey_666))
        addView(leftView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(rightView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        val array = context.obtainStyledAttributes(attrs, R.styleable.SettingBar)
        leftView.text = array.getString(R.styleable.SettingBar_bar_leftText)
        rightView.text = array.getString(R.styleable.SettingBar_bar_rightText)
        array.recycle()
    }

    fun setRightText(text: CharSequence?): SettingBar {
        rightView.text = text
        return this
    }
}
