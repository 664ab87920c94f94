// Stand-in for drake Spannable (com.drake.spannable.movement): lets taps reach the clickable spans of a TextView.
package com.drake.spannable.movement

import android.text.method.LinkMovementMethod

class ClickableMovementMethod : LinkMovementMethod() {
    companion object {
        private val movement by lazy { ClickableMovementMethod() }

        @JvmStatic
        fun getInstance() = movement
    }
}
