/*
 * Binds one downloaded-document row: the title shows docName, and the check box is shown or hidden
 * and ticked from the model's visible and checked flags, which DocumentDownActivity sets before
 * each notifyItemChanged. One shared instance is passed to the adapter's onBind.
 */
package com.garlador.productcenter.ui.mine.activity

import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import com.drake.brv.BindingAdapter
import com.helper.ext.setVisible
import com.garlador.productcenter.R
import com.garlador.productcenter.data.response.DataRepose

//绑定下载文档条目的控件
class ItemBinder private constructor() : (BindingAdapter.BindingViewHolder) -> Unit {

    companion object {
        val instance = ItemBinder()
    }

    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        holder.getModel<DataRepose.dacBean>().apply {
            holder.findView<TextView>(R.id.tv_item_down).text = docName
            val button: CompoundButton = holder.findView<AppCompatCheckBox>(R.id.cb_down_protocol)
            button.setVisible(visible)
            button.isChecked = checked
        }
    }
}
