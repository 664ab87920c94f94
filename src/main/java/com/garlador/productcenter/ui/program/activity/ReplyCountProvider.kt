/*
 * Regex-match callback that ignores the match and yields the item's reply count as a string.
 */
package com.garlador.productcenter.ui.program.activity

import com.garlador.productcenter.data.response.CommentListDataBean

class ReplyCountProvider(private val item: CommentListDataBean.CommentBean) :
    (MatchResult) -> Any? {
    override fun invoke(it: MatchResult): Any? = item.get_reply.size.toString()
}
