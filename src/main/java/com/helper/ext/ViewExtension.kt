package com.helper.ext

import android.content.res.Resources
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat

/** dp to px, rounded to whole pixels. */
val Int.dp: Int get() = toFloat().dp
val Float.dp: Int get() = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
fun dp(value: Number): Int = value.toFloat().dp
fun dpToPx(value: Number) = dp(value)
fun dp2px(value: Float) = dp(value)
@JvmName("floatDp2px")
fun Float.dp2px() = dp

fun View?.visible() {
    this?.visibility = View.VISIBLE
}

fun View?.gone() {
    this?.visibility = View.GONE
}

@JvmName("visibleView")
fun visible(view: View?) = view.visible()
@JvmName("goneView")
fun gone(view: View?) = view.gone()
fun View.show() = visible()
fun View.hide() = gone()
fun View.isVisible() = visibility == View.VISIBLE
fun View.isGone() = visibility == View.GONE

/** Visible when [visible], else gone. */
fun View?.setVisible(show: Boolean) = if (show) visible() else gone()

/** A click listener that ignores taps within [interval] ms of the last one it passed on. */
fun View.clickNoRepeat(interval: Long = 500, action: (View) -> Unit) {
    var last = 0L
    setOnClickListener {
        val now = System.currentTimeMillis()
        if (now - last >= interval) {
            last = now
            action(it)
        }
    }
}

fun View.clicks(action: (View) -> Unit) = clickNoRepeat(action = action)

/** One no-repeat click action for several views (null views are skipped). */
fun setOnViewsClick(vararg views: View?, action: (View) -> Unit) {
    views.forEach { it?.clickNoRepeat(action = action) }
}

/** Shows the touch ripple of the theme over the view. */
fun View.touchRipple() {
    val value = TypedValue()
    context.theme.resolveAttribute(android.R.attr.selectableItemBackground, value, true)
    foreground = ContextCompat.getDrawable(context, value.resourceId)
}

fun TextView.textString(): String = text.toString()

object DensityUtils {
    fun dpToPx(value: Float) = value.dp
    fun dpToPxFloat(value: Float): Float = value * Resources.getSystem().displayMetrics.density
}

object TextViewUtils {
    fun getText(view: TextView) = view.textString()

    /** Calls [action] with the text after each change. */
    fun onTextChanged(view: EditText, action: (String) -> Unit) {
        view.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = action(s.toString())
        })
    }
}

object ViewClicks {
    fun setOnClickNoRepeat(vararg views: View?, action: (View) -> Unit) = setOnViewsClick(*views, action = action)
}

object ViewExt {
    fun visible(view: View?) = view.visible()
    fun gone(view: View?) = view.gone()
    fun setVisible(view: View?, show: Boolean) = view.setVisible(show)
}

typealias ViewExtKt = ViewExt

object ViewUtils {
    /** Lets the text shrink to fit the view. */
    fun autoSize(view: TextView) =
        TextViewCompat.setAutoSizeTextTypeWithDefaults(view, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM)
}
