/*
 * Handles a tap on a tool row by reading the row's ToolDownItem model and passing its en_url to
 * requestXXPermission on the DataManageFragment given at construction.
 */
package com.garlador.productcenter.ui.nav.fragment

import com.drake.brv.BindingAdapter
import com.garlador.productcenter.ui.main.entity.ToolDownItem

class ToolDownClickListener(private val fragment: DataManageFragment) : Function2<BindingAdapter.BindingViewHolder, Int, Unit> {
    override fun invoke(holder: BindingAdapter.BindingViewHolder, position: Int) = onDownloadClick(holder, position)

    private fun onDownloadClick(holder: BindingAdapter.BindingViewHolder, position: Int){
        val data = holder.getModel<ToolDownItem>()
        fragment.requestXXPermission(data.en_url)
    }
}
