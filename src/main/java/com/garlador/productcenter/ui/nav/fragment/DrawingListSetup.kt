/*
 * Configures the drawings list adapter by registering the two row models with their layouts,
 * setting the binder and wiring both click handlers. Both handlers share one product-name holder,
 * so a drawing tap uses the name stored by the last expanded product.
 */
package com.garlador.productcenter.ui.nav.fragment

import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.garlador.productcenter.R
import com.garlador.productcenter.ui.nav.entity.EfiDrawingsBean.EfiDrawingsData
import com.garlador.productcenter.ui.nav.entity.EfiDrawingsBean.EfiDrawingsData.EfiDrawingsListItem
import kotlin.jvm.internal.Ref

class DrawingListSetup(private val proName: Ref.ObjectRef<String>) : Function2<BindingAdapter, RecyclerView, Unit> {
    override fun invoke(setup: BindingAdapter, recyclerView: RecyclerView) {
        setup.run {
            // Opening one product closes any other open one.
            singleExpandMode = true
            addType<EfiDrawingsData> { R.layout.item_product }
            addType<EfiDrawingsListItem> { R.layout.item_popup_feedback }
            onBind(DrawingItemBinder.BINDER)
            onClick(R.id.tv_item_feedback, block = DrawingPdfClickListener(proName))
            onClick(R.id.ll_item_product, block = DrawingExpandClickListener(proName,setup))
        }
    }
}
