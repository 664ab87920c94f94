// Stand-in for BRV (com.drake.brv): the item decoration that spaces list/grid items and paints the gaps.
package com.drake.brv

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.annotaion.DividerOrientation

class DefaultDecoration(private val context: Context) : RecyclerView.ItemDecoration() {
    var orientation = DividerOrientation.HORIZONTAL
    /** Also space before the first row/column (grid: the outer edges). */
    var startVisible = false
    /** Also space after the last row/column. */
    var endVisible = false

    private var size = 1
    private var marginStart = 0
    private var marginEnd = 0
    private val paint = Paint().apply { color = 0 }

    fun setColor(color: Int) {
        paint.color = color
    }

    /** [width] in px, or in dp when [dp] is true. */
    fun setDivider(width: Int = 1, dp: Boolean = false) {
        size = if (dp) px(width) else width
    }

    /** Insets of the line from the list's start and end edges. */
    fun setMargin(start: Int = 0, end: Int = 0, dp: Boolean = false) {
        marginStart = if (dp) px(start) else start
        marginEnd = if (dp) px(end) else end
    }

    private fun px(dp: Int) =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        if (position < 0) return
        val first = position == 0
        val last = position == count - 1
        when (orientation) {
            DividerOrientation.HORIZONTAL -> outRect.set(0, if (first && startVisible) size else 0, 0, if (!last || endVisible) size else 0)
            DividerOrientation.VERTICAL -> outRect.set(if (first && startVisible) size else 0, 0, if (!last || endVisible) size else 0, 0)
            DividerOrientation.GRID -> {
                val manager = parent.layoutManager
                val spans = (manager as? GridLayoutManager)?.spanCount ?: 1
                val lookup = (manager as? GridLayoutManager)?.spanSizeLookup ?: GridLayoutManager.DefaultSpanSizeLookup()
                val column = lookup.getSpanIndex(position, spans)
                val row = lookup.getSpanGroupIndex(position, spans)
                val lastRow = lookup.getSpanGroupIndex(count - 1, spans)
                val (left, right) = if (startVisible) size - column * size / spans to (column + 1) * size / spans
                else column * size / spans to size - (column + 1) * size / spans
                val top = if (row == 0 && startVisible) size else 0
                val bottom = if (row != lastRow || endVisible) size else 0
                if ((manager as? LinearLayoutManager)?.orientation == RecyclerView.HORIZONTAL) outRect.set(top, left, bottom, right)
                else outRect.set(left, top, right, bottom)
            }
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (paint.color == 0) return
        val bounds = Rect()
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            parent.getDecoratedBoundsWithMargins(child, bounds)
            val l = child.left + child.translationX
            val t = child.top + child.translationY
            val r = child.right + child.translationX
            val b = child.bottom + child.translationY
            val x0 = bounds.left + marginStart.toFloat()
            val x1 = bounds.right - marginEnd.toFloat()
            val y0 = bounds.top + marginStart.toFloat()
            val y1 = bounds.bottom - marginEnd.toFloat()
            canvas.drawRect(x0, bounds.top.toFloat(), x1, t, paint)
            canvas.drawRect(x0, b, x1, bounds.bottom.toFloat(), paint)
            canvas.drawRect(bounds.left.toFloat(), y0, l, y1, paint)
            canvas.drawRect(r, y0, bounds.right.toFloat(), y1, paint)
        }
    }
}
