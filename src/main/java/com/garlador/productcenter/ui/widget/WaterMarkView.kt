package com.garlador.productcenter.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.annotation.DrawableRes

/**
 * Covers its area with a watermark picture, repeated every dx by dy pixels and turned by degrees.
 * align places each copy left of, centred on or right of its grid point.
 */
class WaterMarkView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    var degrees = 0
        set(value) { field = value; invalidate() }

    var align = Paint.Align.CENTER
        set(value) { field = value; invalidate() }

    var dx = 100
        set(value) { field = value; invalidate() }

    var dy = 100
        set(value) { field = value; invalidate() }

    private var photo: Drawable? = null

    fun setPhoto(@DrawableRes resId: Int) {
        photo = context.getDrawable(resId)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val mark = photo ?: return
        val w = if (mark.intrinsicWidth > 0) mark.intrinsicWidth else dx / 2
        val h = if (mark.intrinsicHeight > 0) mark.intrinsicHeight else dy / 2
        if (dx <= 0 || dy <= 0) return
        canvas.save()
        canvas.rotate(degrees.toFloat(), width / 2f, height / 2f)
        // The turned grid must still cover the corners, so it runs over the diagonal.
        val reach = Math.hypot(width.toDouble(), height.toDouble()).toInt()
        var y = -reach
        while (y < reach) {
            var x = -reach
            while (x < reach) {
                val left = when (align) {
                    Paint.Align.LEFT -> x - w
                    Paint.Align.RIGHT -> x
                    else -> x - w / 2
                }
                mark.setBounds(left, y - h / 2, left + w, y + h / 2)
                mark.draw(canvas)
                x += dx
            }
            y += dy
        }
        canvas.restore()
    }
}
