/*
 * Carousel page indicator that draws a rounded background with centred text such as "3/5", meaning
 * currentPosition 2 of 5 pages shown one-based. onMeasure sets its size from radius alone and
 * ignores the measure specs. The colour, size and radius setters only store values, which onDraw
 * and onMeasure read on their next pass.
 */
package com.garlador.productcenter.ui.widget.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import androidx.annotation.ColorInt
import com.helper.ext.dp
import com.helper.ext.getColor
import com.garlador.productcenter.R
import com.zhpan.indicator.base.BaseIndicatorView

/**
 * @desc 轮播-自定义数字指示器
 */
class FigureIndicatorView : BaseIndicatorView {
    private var mPaint = Paint()
    private var radius = dp(20.0f)
    private var backgroundColor = getColor(R.color.black_800)
    private var textColor = getColor(R.color.white)
    private var textSize = dp(12.0f)

    constructor(context: Context) : super(context, null, 0) {
        mPaint = Paint()
    }


    constructor(context: Context, attrs: AttributeSet) : super(context, attrs, 0) {
        mPaint = Paint()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        mPaint = Paint()
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        mPaint.color = backgroundColor
        //绘制背景
        val rectF = RectF(width.toFloat(), height.toFloat(), 0f, 0f)

        canvas.drawRoundRect(rectF, width/2f, height.toFloat(), mPaint)
        //绘制文字
        mPaint.color = textColor
        mPaint.textSize = textSize.toFloat()
        //当前第几页/总页数
        val text = "${currentPosition + 1}/${pageSize}"
        //获取文字的宽度
        val textWidth = mPaint.measureText(text)
        //获取文字的高度
        val fontMetricsInt = mPaint.fontMetricsInt
        //计算文字的y轴起始位置
        val startY = (measuredHeight - fontMetricsInt.bottom + fontMetricsInt.top) / 2 - fontMetricsInt.top
        //绘制文字，令文字居中
        canvas.drawText(text, (width - textWidth) / 2, startY.toFloat(), mPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The default radius of 20dp gives a view 40dp wide and 20dp tall, whatever size the
        // parent offers.
        val height = radius
        val width = radius * 2
        setMeasuredDimension(width, height)
    }


    /**
     * The base implementation is not called, so the view keeps its own background and only the
     * drawn rounded rectangle uses this colour.
     */
    override fun setBackgroundColor(@ColorInt backgroundColor: Int) {
        this.backgroundColor = backgroundColor
    }

    fun setRadius(radius: Int) {
        this.radius = radius
    }

    fun setTextColor(textColor: Int) {
        this.textColor = textColor
    }


    fun setTextSize(textSize: Int) {
        this.textSize = textSize
    }
}
