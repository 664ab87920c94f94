package com.garlador.productcenter.data.response

/**
 * The comments on one topic (count of them in list), each with its replies (get_reply). like
 * says whether the current user liked it; form_name names whom a reply answers.
 */
data class CommentListDataBean(
    var count: Int,
    var list: ArrayList<CommentBean>
) {
    data class CommentBean(
        var id: String,
        var user_image: String,
        var user_name: String,
        var content: String,
        var difftime: String?,
        var like_num: Int,
        var like: Boolean,
        var get_reply: ArrayList<Reply>
    )

    data class Reply(
        var id: String,
        var user_image: String,
        var user_name: String,
        var content: String,
        var difftime: String?,
        var like_num: Int,
        var like: Boolean,
        var form_name: String?
    )
}
