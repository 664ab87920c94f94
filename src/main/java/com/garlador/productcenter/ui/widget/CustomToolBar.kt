/*
 * Builds a fixed-height title bar entirely in code. It holds a centred single-line title and a
 * back icon at the start. At the end sit a text and an icon that stay hidden (GONE) until a caller
 * shows them. Every size comes from one bar height of 48dp, so each child is either that tall or
 * that square.
 */
package com.garlador.productcenter.ui.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.garlador.productcenter.R

/**
 * 标题栏：居中标题，左边图标，右边文字或图标，各自可点击（由 app.ext 的 initBack 设置）
 */
class CustomToolBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * 48dp is converted to pixels and truncated; at a density of 2.75 this gives 132 px.
     */
    private val barHeight = (48 * resources.displayMetrics.density).toInt()

    val titleView = TextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
        setTextColor(Color.BLACK)
        gravity = Gravity.CENTER
        maxLines = 1
    }
    val leftView = ImageView(context).apply {
        setImageResource(R.drawable.abc_ic_ab_back_material)
        scaleType = ImageView.ScaleType.CENTER
    }
    val rightTextView = TextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        setTextColor(Color.DKGRAY)
        gravity = Gravity.CENTER
        // The horizontal padding is a quarter of the bar height, 33 px in that example, which
        // keeps the right text off the edge.
        setPadding(barHeight / 4, 0, barHeight / 4, 0)
        visibility = View.GONE
    }
    val rightImageView = ImageView(context).apply {
        scaleType = ImageView.ScaleType.CENTER
        visibility = View.GONE
    }

    init {
        setBackgroundColor(Color.WHITE)
        minimumHeight = barHeight
        // The title wraps its text and is centred in the whole FrameLayout, not between the side
        // views, so a long title can overlap them.
        addView(titleView, LayoutParams(LayoutParams.WRAP_CONTENT, barHeight, Gravity.CENTER))
        addView(leftView, LayoutParams(barHeight, barHeight, Gravity.START or Gravity.CENTER_VERTICAL))
        val right = LinearLayout(context).apply {
            gravity = Gravity.CENTER_VERTICAL
            addView(rightTextView, LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, barHeight))
            addView(rightImageView, LinearLayout.LayoutParams(barHeight, barHeight))
        }
        addView(right, LayoutParams(LayoutParams.WRAP_CONTENT, barHeight, Gravity.END or Gravity.CENTER_VERTICAL))
    }
}
