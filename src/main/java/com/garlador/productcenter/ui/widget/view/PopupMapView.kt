/*
 * Bottom-sheet popup that shows one of two title and address string pairs, chosen by `type`. When
 * the map row is tapped, it hands the current title text to the registered listener and then
 * closes. `setOnSelectListener` must be called before the row can be tapped, because reading the
 * unset lateinit listener throws UninitializedPropertyAccessException.
 */
package com.garlador.productcenter.ui.widget.view

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import com.helper.ext.AppUtils
import com.helper.ext.TextViewUtils
import com.lxj.xpopup.core.BottomPopupView
import com.garlador.productcenter.R

class PopupMapView(context: Context, val type: Int) : BottomPopupView(context) {


    private lateinit var mOnToClickListener: OnSelectListener


    lateinit var title: TextView
    lateinit var address: TextView
    lateinit var mapTo: LinearLayout

    override fun getImplLayoutId(): Int {
        return R.layout.layout_company_map_dialog
    }

    override fun onCreate() {
        super.onCreate()
        title = findViewById(R.id.tv_company_map_title)
        address = findViewById(R.id.tv_company_map_address)
        mapTo = findViewById(R.id.ll_map_to)

        // Any `type` other than 0 or 1 sets neither view, so the title and address keep whatever
        // text the layout gives them.
        if (type == 0) {
            title.text = AppUtils.getString(R.string.nav_company_map_oldtitle)
            address.text = AppUtils.getString(R.string.nav_company_map_oldaddress)
        } else if(type == 1) {
            title.text = AppUtils.getString(R.string.nav_company_map_newtitle)
            address.text = AppUtils.getString(R.string.nav_company_map_newaddress)
        }


        mapTo.setOnClickListener {
            // The listener is called before `dismiss()`, so it receives the title while the popup
            // is still showing.
            mOnToClickListener.onSelect(TextViewUtils.getText(title))
            dismiss()
        }
    }

    /**
     * Returns this popup so the call can be chained; the return type is `BottomPopupView`.
     */
    fun setOnSelectListener(selectListener: OnSelectListener): BottomPopupView {
        mOnToClickListener = selectListener
        return this
    }

    interface OnSelectListener {
        fun onSelect(text: String)
    }
}
