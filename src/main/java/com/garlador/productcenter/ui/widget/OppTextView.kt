/*
 * A text view that always draws its text in one font loaded from the app assets, whatever typeface
 * callers request.
 */
package com.garlador.productcenter.ui.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

class OppTextView : AppCompatTextView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    )

    override fun setTypeface(tf: Typeface?) {
        // The tf argument is ignored, and the asset font is reloaded on every call.
        val tf = Typeface.createFromAsset(context.assets, "fonts/OPPOSans-H.ttf")
        super.setTypeface(tf)
    }
}
