// Stand-in for drake Spannable (com.drake.spannable.span): a text colour span and a coloured, tappable span.
package com.drake.spannable.span

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View

class ColorSpan(color: Int) : ForegroundColorSpan(color)

/** Colours its text (no underline) and runs [onClick] when tapped; the TextView needs ClickableMovementMethod. */
class HighlightSpan(private val color: Int, private val onClick: ((View) -> Unit)? = null) : ClickableSpan() {
    override fun updateDrawState(ds: TextPaint) {
        ds.color = color
        ds.isUnderlineText = false
    }

    override fun onClick(widget: View) {
        onClick?.invoke(widget)
    }
}
