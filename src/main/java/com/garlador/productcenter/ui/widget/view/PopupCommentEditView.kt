/*
 * Bottom popup with a comment field and a send button. The caller gives an optional hint and a
 * listener. Tapping send passes the trimmed text to the listener only if it is not blank, and the
 * popup closes either way.
 */
package com.garlador.productcenter.ui.widget.view

import android.content.Context
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import com.lxj.xpopup.core.BottomPopupView
import com.garlador.productcenter.R

/**
 * 输入评论弹窗
 */
class PopupCommentEditView(
    context: Context,
    private var hit: String = ""
) : BottomPopupView(context) {

    private lateinit var content: AppCompatEditText
    private lateinit var send: AppCompatTextView

    /**
     * Must be set through setOnClickSend before send is tapped with non-blank text, or reading
     * this lateinit property throws.
     */
    lateinit var onclick: OnCommentSendListener

    override fun getImplLayoutId(): Int {
        return R.layout.layout_comment
    }

    override fun onCreate() {
        super.onCreate()
        content = findViewById(R.id.et_comment_content)
        send = findViewById(R.id.tv_comment_send)
        // An empty hint leaves the field's hint as the layout sets it.
        if (hit.isNotEmpty()) {
            content.hint = hit
        }

        send.setOnClickListener {
            val text = content.text.toString().trim()
            if (text.isNotBlank()) {
                onclick.onCommentSent(text)
            }
            dismiss()
        }

    }


    fun setOnClickSend(click: OnCommentSendListener) {
        this.onclick = click
    }

    /**
     * Only has an effect if called before onCreate, because that is where the hint is applied to
     * the field.
     */
    fun setHit(hit: String) { this.hit = hit }


    fun interface OnCommentSendListener {
        fun onCommentSent(comment: String)
    }

}
