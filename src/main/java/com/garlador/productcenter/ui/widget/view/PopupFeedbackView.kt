package com.garlador.productcenter.ui.widget.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.lxj.xpopup.core.BottomPopupView
import com.garlador.productcenter.R

/**
 * A titled list of choices along the bottom; a tap reports the row's position and text, then
 * closes the popup.
 */
class PopupFeedbackView(context: Context, private val title: String, private val list: List<String>) :
    BottomPopupView(context) {

    private var onSelect: ((Int, String) -> Unit)? = null

    override fun getImplLayoutId(): Int {
        return R.layout.layout_popup_feedback
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tv_popup_feedback_title).text = title
        val rows = findViewById<LinearLayout>(R.id.ll_popup_feedback_list)
        list.forEachIndexed { pos, text ->
            val row = LayoutInflater.from(context).inflate(R.layout.item_popup_feedback, rows, false) as TextView
            row.text = text
            row.setOnClickListener {
                onSelect?.invoke(pos, text)
                dismiss()
            }
            rows.addView(row)
        }
    }

    /**
     * Returns this so the call chains into XPopup's asCustom.
     */
    fun setOnSelectListener(listener: (Int, String) -> Unit): BottomPopupView {
        onSelect = listener
        return this
    }
}
