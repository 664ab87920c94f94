/*
 * Opens DataPdfActivity for a tapped drawing entry. It passes the entry's product id, name and
 * download address in a Bundle, and takes the title from the product name the expand listener last
 * stored.
 */
package com.garlador.productcenter.ui.nav.fragment

import android.os.Bundle
import com.drake.brv.BindingAdapter
import com.helper.ext.AppUtils
import com.garlador.productcenter.ui.nav.activity.DataPdfActivity
import com.garlador.productcenter.ui.nav.entity.EfiDrawingsBean.EfiDrawingsData.EfiDrawingsListItem
import kotlin.jvm.internal.Ref

class DrawingPdfClickListener(private val proName: Ref.ObjectRef<String>) : Function2<BindingAdapter.BindingViewHolder, Int, Unit> {
    override fun invoke(holder: BindingAdapter.BindingViewHolder, position: Int) = onPdfClick(holder, position)

    private fun onPdfClick(holder: BindingAdapter.BindingViewHolder, position: Int){
        val data = holder.getModel<EfiDrawingsListItem>()
        val title = data.name
        val bundle = Bundle()
        bundle.putString("modelId", data.product_id)
        // The title comes from the shared holder rather than from this entry, so it reflects the
        // most recently expanded product.
        bundle.putString("title", proName.element)
        bundle.putString("productImg", "")
        bundle.putString("downDesc", data.name)
        bundle.putString("downName", title)
        // downType and downModel are fixed strings, the same for every entry.
        bundle.putString("downType", "66")
        bundle.putString("downUrl", data.down_value)
        bundle.putString("downVersion", "")
        bundle.putString("downModel", "0")
        AppUtils.startActivity(DataPdfActivity::class.java, bundle)
    }
}
