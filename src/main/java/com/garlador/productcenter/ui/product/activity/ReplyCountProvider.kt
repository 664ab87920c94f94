/*
 * Turns a regex match into a SpannableString holding the comment's reply count, and the matched
 * text is never read.
 */
package com.garlador.productcenter.ui.product.activity

import android.text.SpannableString
import com.garlador.productcenter.data.response.CommentListDataBean

internal class ReplyCountProvider(private val item: CommentListDataBean.CommentBean) :
    (MatchResult) -> Any? {
    override fun invoke(p1: MatchResult): Any {
        // An empty get_reply list gives "0".
        return SpannableString(item.get_reply.size.toString())
    }
}
