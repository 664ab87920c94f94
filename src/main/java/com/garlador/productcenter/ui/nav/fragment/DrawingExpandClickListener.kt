/*
 * Handles taps on a product row. If the product has drawing entries, the tap toggles the row open
 * or shut. On opening, it stores the product name in the shared holder that
 * DrawingPdfClickListener reads, then redraws the list.
 */
package com.garlador.productcenter.ui.nav.fragment

import com.drake.brv.BindingAdapter
import com.garlador.productcenter.ui.nav.entity.EfiDrawingsBean.EfiDrawingsData
import kotlin.jvm.internal.Ref

class DrawingExpandClickListener(private val proName: Ref.ObjectRef<String>,private val setup: BindingAdapter) :  Function2<BindingAdapter.BindingViewHolder, Int, Unit> {
    override fun invoke(holder: BindingAdapter.BindingViewHolder, position: Int) = onExpandClick(holder, position)

    private fun onExpandClick(holder: BindingAdapter.BindingViewHolder, position: Int){
        val data =  holder.getModel<EfiDrawingsData>()
        // A product whose get_download_tuzhi list is empty ignores the tap entirely.
        if (data.get_download_tuzhi.isNotEmpty()) {
            if (data.itemExpand) {
                holder.collapse()
            } else {
                holder.expand()
                proName.element = data.product_name
            }
            setup.notifyDataSetChanged()
        }
    }
}
