package com.garlador.productcenter.ui.widget.view

import android.content.Context
import android.text.InputFilter
import android.text.Spanned
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.garlador.productcenter.R
import java.util.regex.Pattern

/**
 * An EditText that only takes input matching its regex (app:regexType or app:inputRegex): an
 * edit whose result doesn't match is refused.
 */
class RegexEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr), InputFilter {

    companion object {
        /** 手机号：1 开头，最多 11 位 */
        const val REGEX_MOBILE = "^1\\d{0,10}$"
        /** 数字 */
        const val REGEX_COUNT = "^\\d*$"
        /** 不能输入空格 */
        const val REGEX_NONNULL = "^\\S*$"
    }

    private var pattern: Pattern? = null

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.RegexEditText)
        val regex = array.getString(R.styleable.RegexEditText_inputRegex)
        when {
            regex != null -> setInputRegex(regex)
            else -> when (array.getInt(R.styleable.RegexEditText_regexType, 0)) {
                1 -> setInputRegex(REGEX_MOBILE)
                2 -> setInputRegex(REGEX_COUNT)
                3 -> setInputRegex(REGEX_NONNULL)
            }
        }
        array.recycle()
    }

    fun setInputRegex(regex: String?) {
        pattern = if (regex.isNullOrEmpty()) null else Pattern.compile(regex)
        filters = if (pattern == null) filters.filter { it !== this }.toTypedArray()
        else filters.filter { it !== this }.toTypedArray() + this
    }

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val p = pattern ?: return null
        val result = StringBuilder(dest).replace(dstart, dend, source.subSequence(start, end).toString())
        return if (p.matcher(result).matches()) null else ""
    }
}
