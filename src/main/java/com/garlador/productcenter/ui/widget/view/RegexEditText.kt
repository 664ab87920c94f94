/*
 * Adds itself as an input filter only when regexType is 2, which selects the digits-only pattern.
 * Otherwise, no filter is added and pattern stays null. The filter builds the text as it would
 * read after the edit and rejects the whole edit if that text fails the pattern.
 */
package com.garlador.productcenter.ui.widget.view

import android.content.Context
import android.text.InputFilter
import android.text.Spanned
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.garlador.productcenter.R
import java.util.regex.Pattern

/**
 * An EditText that only takes input matching its regex (app:regexType): an edit whose result
 * doesn't match is refused.
 */
class RegexEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr), InputFilter {

    companion object {
        /** 数字 */
        const val REGEX_COUNT = "^\\d*$"
    }

    private var pattern: Pattern? = null

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.RegexEditText)
        if (array.getInt(R.styleable.RegexEditText_regexType, 0) == 2) {
            pattern = Pattern.compile(REGEX_COUNT)
            filters += this
        }
        array.recycle()
    }

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val p = pattern ?: return null
        // For example, with dest 12, inserting a at 2 gives 12a, which fails ^\d*$. The edit is
        // then replaced with empty text, while null keeps the edit as typed.
        val result = StringBuilder(dest).replace(dstart, dend, source.subSequence(start, end).toString())
        return if (p.matcher(result).matches()) null else ""
    }
}
