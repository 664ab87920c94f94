/*
 * Acts as a callback on a fresh comment list: it finds the entry whose id equals the held item's
 * id and pushes that entry into the reply popup.
 */
package com.garlador.productcenter.ui.program.activity

import com.garlador.productcenter.data.response.CommentListDataBean
import com.garlador.productcenter.ui.widget.view.PopupCommentMoreView

/**
 * Description: 单独 Comment 的Popup回复弹窗的暂存数据更改
 */
class CommentPopupUpdater(
    private val item: CommentListDataBean.CommentBean,
    private val commentPopup: PopupCommentMoreView
) : (CommentListDataBean) -> Unit {
    override fun invoke(it: CommentListDataBean) {
        it.list.forEach {
            // setItemList runs once per matching entry; with no match the popup is not touched at
            // all.
            if (it.id == item.id) {
                commentPopup.setItemList(it)
            }
        }
    }
}
