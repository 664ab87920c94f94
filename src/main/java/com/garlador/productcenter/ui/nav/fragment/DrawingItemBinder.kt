/*
 * Fills in a row according to its layout type. Product rows show the product name, and drawing
 * rows show the entry name left-aligned with a wider left indent. DrawingListSetup hands the
 * single shared instance, BINDER, to the adapter.
 */
package com.garlador.productcenter.ui.nav.fragment

import android.widget.TextView
import androidx.core.view.GravityCompat
import com.drake.brv.BindingAdapter
import com.helper.ext.dpToPx
import com.garlador.productcenter.R
import com.garlador.productcenter.ui.nav.entity.EfiDrawingsBean.EfiDrawingsData
import com.garlador.productcenter.ui.nav.entity.EfiDrawingsBean.EfiDrawingsData.EfiDrawingsListItem

class DrawingItemBinder : Function1<BindingAdapter.BindingViewHolder, Unit> {
    override fun invoke(holder: BindingAdapter.BindingViewHolder) = bind(holder)

    private fun bind(holder: BindingAdapter.BindingViewHolder) {
        // The view type equals the layout id registered by addType in DrawingListSetup, so each
        // branch knows which model class getModel must return.
        when (holder.itemViewType) {
            R.layout.item_product -> {
                val data = holder.getModel<EfiDrawingsData>()
                holder.findView<TextView>(R.id.sb_product_item).text = data.product_name
            }
            R.layout.item_popup_feedback -> {
                val data = holder.getModel<EfiDrawingsListItem>()
                holder.findView<TextView>(R.id.tv_item_feedback).apply {
                    gravity = GravityCompat.START
                    setPadding(dpToPx(40f), dpToPx(15f), dpToPx(20f), dpToPx(15f))
                    text = data.name
                }
            }
        }
    }

    companion object {
        val BINDER = DrawingItemBinder()
    }
}
