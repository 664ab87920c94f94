/*
 * Shows one category of search results in a single RecyclerView. The position argument picks the
 * category: 1 is products, 2 is schemes, 3 is cases and 4 is smart-sale entries. initView sets up
 * the layout, divider, item layout, binder and click handler for that category only.
 * onSearchListener later shows the list with the same number, or the empty state. Only one model
 * class is registered per fragment, so the type passed to onSearchListener should match the
 * position.
 */
package com.garlador.productcenter.ui.main

import android.os.Bundle
import android.view.ViewGroup
import android.widget.LinearLayout
import com.drake.brv.utils.divider
import com.drake.brv.utils.grid
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.helper.ext.dp
import com.helper.ext.getDrawableExt
import com.garlador.productcenter.R
import com.garlador.productcenter.app.base.BaseFragment
import com.garlador.productcenter.databinding.FragmentSearchBinding
import com.garlador.productcenter.ui.main.entity.ProductDataBean
import com.garlador.productcenter.ui.main.entity.ProgramDataList
import com.garlador.productcenter.ui.main.entity.SearchDataBean
import com.garlador.productcenter.ui.main.viewmodel.MainViewModel
import com.garlador.productcenter.ui.nav.entity.CaseDataBean

class SearchFragment : BaseFragment<MainViewModel, FragmentSearchBinding>() , SearchActivity.SearchListener {
    /**
     * The default is 0. Zero, or any value outside 1 to 4, matches no initView branch, so the
     * RecyclerView gets no layout manager and no adapter.
     */
    private var position = 0

    /**
     * Builds a new fragment instead of returning this one. The position is stored in arguments, so
     * it is kept when the fragment is recreated and initView can read it back.
     */
    fun getInstance(position: Int): SearchFragment{
        val searchFragment = SearchFragment()
        val bundle = Bundle().apply { putInt("position",position) }
        searchFragment.arguments = bundle
        return searchFragment
    }

    override fun initView(savedInstanceState: Bundle?) {
        arguments?.let { position = it.getInt("position") }
        when (position){
            1 -> {
                // Categories 1 and 2 use 15 dp side margins. Category 3 uses 15 dp padding on a
                // white background, and category 4 has neither.
                mBind.recySearch.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    marginStart = 15.dp
                    marginEnd = 15.dp
                }
                // Two columns, with 10 dp gaps from GridDividerConfig. Clicks are registered on
                // each cell's ll_collect_one view.
                mBind.recySearch.grid(2).divider(GridDividerConfig.instance).setup {
                    addType<ProductDataBean.Children>(R.layout.layout_collect_one)
                    onBind(ProductItemBinder(this@SearchFragment))
                    R.id.ll_collect_one.onFastClick(ProductItemClick.instance)
                }
            }

            2 ->{
                mBind.recySearch.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    marginStart = 15.dp
                    marginEnd = 15.dp
                }
                // This is the same grid as products, but StartGridDividerConfig also turns on the
                // start-edge divider.
                mBind.recySearch.grid(2).divider(StartGridDividerConfig.instance).setup {
                    addType<ProgramDataList.itemBean>(R.layout.layout_collect_two)
                    onBind(ProgramItemBinder(this@SearchFragment))
                    R.id.ll_collect_two.onFastClick(ProgramItemClick.instance)
                }
            }

            3 ->{
                mBind.recySearch.setPadding(15.dp,0,15.dp,0)
                mBind.recySearch.background = getDrawableExt(R.color.white)
                // A single column with ThinDividerConfig hairlines between rows.
                mBind.recySearch.linear().divider(ThinDividerConfig.instance).setup {
                    addType<CaseDataBean.CaseBean>(R.layout.layout_collect_three)
                    onBind(CaseItemBinder(this@SearchFragment))
                    R.id.ll_collect_item.onFastClick(CaseItemClick.instance)
                }
            }
            4 ->{
                mBind.recySearch.background = getDrawableExt(R.color.white)
                // No divider decoration is added to this list.
                mBind.recySearch.linear().setup {
                    addType<SearchDataBean.smartSaleBean>(R.layout.item_product)
                    onBind(SmartSaleBinder.instance)
                    R.id.ll_item_product.onFastClick(SmartSaleClick.instance)
                }
            }
        }
    }

    /**
     * The cast throws ClassCastException if bean is not a SearchDataBean. In each branch, a null
     * or empty list only shows the empty state and leaves the old models in place. A non-empty
     * list switches to the success state and replaces every row.
     */
    override fun onSearchListener(type: Int, bean: Any) {
        val searchDataBean = bean as SearchDataBean
        // A type outside 1 to 4 does nothing, so the current rows and state stay as they were.
        when(type){
            1 ->{
                if (searchDataBean.products.isNullOrEmpty()){
                    showEmptyUi()
                }else{
                    showSuccessUi()
                    mBind.recySearch.models = searchDataBean.products
                }
            }
            2 ->{
                if (searchDataBean.scheme.isNullOrEmpty()){
                    showEmptyUi()
                }else{
                    showSuccessUi()
                    mBind.recySearch.models = searchDataBean.scheme
                }
            }
            3 ->{
                if (searchDataBean.project.isNullOrEmpty()){
                    showEmptyUi()
                }else{
                    showSuccessUi()
                    mBind.recySearch.models = searchDataBean.project
                }
            }
            4 ->{
                if (searchDataBean.smartsale.isNullOrEmpty()){
                    showEmptyUi()
                }else{
                    showSuccessUi()
                    mBind.recySearch.models = searchDataBean.smartsale
                }
            }
        }
    }
}
