/*
 * One flag, shown, drives both the input type and the end icon. The constructor starts in the
 * hidden state. Each tap in the icon's area flips the flag, swaps the input type, puts the cursor
 * back and redraws the icon through showSwitch.
 */
package com.garlador.productcenter.ui.widget.view

import android.annotation.SuppressLint
import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText
import com.garlador.productcenter.R

/**
 * A password field with a show/hide switch at its end: a tap on the switch turns the text between
 * hidden and shown, keeping the cursor where it was.
 */
class PasswordEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    private var shown = false

    init {
        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        showSwitch()
    }

    private fun showSwitch() {
        val icon = context.getDrawable(if (shown) R.drawable.password_on_ic else R.drawable.password_off_ic)
        setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, icon, null)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Index 2 of the relative compound drawables is the end drawable, which showSwitch sets.
        val icon = compoundDrawablesRelative[2]
        // Only a finger lift counts, and only one that lands within the icon's width measured back
        // from the end padding. Every other touch goes to the normal EditText handling.
        if (icon != null && event.action == MotionEvent.ACTION_UP &&
            event.x >= width - paddingEnd - icon.bounds.width()) {
            shown = !shown
            val selection = selectionEnd
            inputType = InputType.TYPE_CLASS_TEXT or
                    if (shown) InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD else InputType.TYPE_TEXT_VARIATION_PASSWORD
            // The saved selection end is put back, clamped to 0..length so that setSelection never
            // gets an out-of-range index.
            setSelection(selection.coerceIn(0, length()))
            showSwitch()
            return true
        }
        return super.onTouchEvent(event)
    }
}
