// Stand-in for drake Spannable (com.drake.spannable): CharSequence extensions that set, append and replace spans.
package com.drake.spannable

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned

/** Puts [what] (a span or an array of spans) over the whole text. */
fun CharSequence.setSpan(what: Any?, flags: Int = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE): CharSequence {
    val out = this as? Spannable ?: SpannableStringBuilder(this)
    out.putSpans(what, 0, length, flags)
    return out
}

/** Appends [text], with [what] over the appended part. */
fun CharSequence.addSpan(text: CharSequence, what: Any? = null, flags: Int = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE): CharSequence {
    val out = SpannableStringBuilder(this).append(text)
    out.putSpans(what, length, out.length, flags)
    return out
}

/**
 * Each match of [oldValue] gets what [replacement] returns: text (spans included) takes the match's place,
 * a span (or an array of spans) is laid over it, null leaves it. A Spannable receiver takes spans in place.
 */
fun CharSequence.replaceSpan(
    oldValue: String,
    ignoreCase: Boolean = false,
    startIndex: Int = 0,
    replacement: (MatchResult) -> Any?
): CharSequence {
    val regex = Regex(Regex.escape(oldValue), if (ignoreCase) setOf(RegexOption.IGNORE_CASE) else emptySet())
    var out: CharSequence = this
    for (match in regex.findAll(this, startIndex).toList().asReversed()) {
        val value = replacement(match) ?: continue
        val start = match.range.first
        val end = match.range.last + 1
        if (value is CharSequence) {
            out = (out as? SpannableStringBuilder ?: SpannableStringBuilder(out)).replace(start, end, value)
        } else {
            val spannable = out as? Spannable ?: SpannableStringBuilder(out)
            spannable.putSpans(value, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            out = spannable
        }
    }
    return out
}

private fun Spannable.putSpans(what: Any?, start: Int, end: Int, flags: Int) {
    when (what) {
        null -> Unit
        is Array<*> -> what.forEach { putSpans(it, start, end, flags) }
        is List<*> -> what.forEach { putSpans(it, start, end, flags) }
        else -> setSpan(what, start, end, flags)
    }
}
