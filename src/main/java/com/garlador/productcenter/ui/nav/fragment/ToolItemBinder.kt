/*
 * Binds a tool download row from a ToolDownItem, showing its name, description and one or two
 * download labels.
 */
package com.garlador.productcenter.ui.nav.fragment

import android.widget.TextView
import com.drake.brv.BindingAdapter
import com.helper.ext.ViewExt
import com.garlador.productcenter.R
import com.garlador.productcenter.ui.main.entity.ToolDownItem

/**
 * downTwo's visibility follows en_name.isNotBlank(), so an en_name of "  " counts as blank.
 * downOne always shows cn_name.
 */
internal val ToolItemBinder: BindingAdapter.BindingViewHolder.() -> Unit = {
    val bean = getModel<ToolDownItem>()
    findView<TextView>(R.id.tv_document_three_title).text = bean.name
    findView<TextView>(R.id.tv_document_three_des).run {
        text = bean.desc
    }
    val downOne = findView<TextView>(R.id.tv_document_three_down_one)
    val downTwo = findView<TextView>(R.id.tv_document_three_down_two)
    ViewExt.setVisible(downTwo, bean.en_name.isNotBlank())
    downOne.text = bean.cn_name
    downTwo.text = bean.en_name
}
