/*
 * Attached popup that shows the caller's hint text in its single text view.
 */
package com.garlador.productcenter.ui.widget.view

import android.content.Context
import android.widget.TextView
import com.lxj.xpopup.core.AttachPopupView
import com.garlador.productcenter.R

class PopupProtocolView(context: Context, private val hintText :String) : AttachPopupView(context) {

    lateinit var str: TextView

    override fun getImplLayoutId(): Int {
        return R.layout.layout_protocol_view
    }

    /**
     * The text is applied here because the view is only found after the layout has been inflated.
     */
    override fun onCreate() {
        super.onCreate()
        str = findViewById(R.id.tv_popup_protocol)
        str.text = hintText
    }
}
