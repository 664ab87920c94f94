/*
 * Sets up a product list on a BRV BindingAdapter: rows of productSeries use the item_product
 * layout and are filled by ProductSeriesBinder.BINDER. Tapping a row's sb_product_item view hands
 * the row's holder and the view id to ProductClickHandler, which opens DataProductDetailsActivity
 * with the product's id, name and image.
 */
package com.garlador.productcenter.ui.nav.fragment

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.helper.ext.AppUtils
import com.garlador.productcenter.R
import com.garlador.productcenter.ui.nav.activity.DataProductDetailsActivity
import com.garlador.productcenter.ui.nav.entity.productSeriesBean

/**
 * 产品列表配置处理器
 * 处理产品列表的Setup配置和点击事件
 */
object ProductListSetup : Function2<BindingAdapter, RecyclerView, Unit> {
    /**
     * 配置产品列表的RecyclerView
     * @param setup BindingAdapter实例
     * @param it RecyclerView实例
     */
    override fun invoke(setup: BindingAdapter, it: RecyclerView) {
        // 单类型绑定
        setup.addType<productSeriesBean.productSeries>(R.layout.item_product)
        setup.onBind(ProductSeriesBinder.BINDER) // 绑定列表项数据
        // 点击事件监听
        setup.onClick(R.id.sb_product_item) { ProductClickHandler(this, it) }
    }
    
    /**
     * 产品点击事件处理器
     */
    private object ProductClickHandler : Function2<BindingAdapter.BindingViewHolder, Int, Unit> {
        override fun invoke(vh: BindingAdapter.BindingViewHolder, viewId: Int) {
            // Only productSeries is registered, so every clicked row holds this model type.
            val model = vh.getModel<productSeriesBean.productSeries>()
            val bundle = Bundle()
            // The id is passed as a string, so the details screen receives all three values as
            // string extras.
            bundle.putString("productId", model.product_id.toString())
            bundle.putString("title", model.product_name)
            bundle.putString("product_img", model.product_img)
            AppUtils.startActivity(DataProductDetailsActivity::class.java, bundle)
        }
    }
}
