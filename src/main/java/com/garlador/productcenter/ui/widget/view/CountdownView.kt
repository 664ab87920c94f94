package com.garlador.productcenter.ui.widget.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * The send-code button: start() disables it and counts down the seconds on its face, then gives
 * back its own text and enables it again.
 */
class CountdownView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr), Runnable {

    private var totalSecond = 60
    private var currentSecond = 0
    private var recordText: CharSequence? = null

    fun start() {
        recordText = text
        isEnabled = false
        currentSecond = totalSecond
        post(this)
    }

    fun stop() {
        currentSecond = 0
        text = recordText
        isEnabled = true
        removeCallbacks(this)
    }

    override fun run() {
        if (currentSecond == 0) {
            stop()
        } else {
            text = "$currentSecond s"
            currentSecond--
            postDelayed(this, 1000)
        }
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(this)
        super.onDetachedFromWindow()
    }
}
