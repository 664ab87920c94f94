/*
 * Shows product search results for a keyword passed in the launching intent, as a paged list.
 * initView sets up the toolbar, list binding and refresh and load-more handlers, then starts the
 * first request through onLoadRetry. Results arrive via the view model's productSearch LiveData
 * observed in onRequestSuccess, which fills the list and decides whether more pages remain;
 * tapping a product opens its detail screen.
 */
package com.garlador.productcenter.ui.nav.activity

import android.os.Bundle
import android.widget.TextView
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.helper.ext.AppUtils
import com.garlador.productcenter.R
import com.garlador.productcenter.app.base.BaseActivity
import com.garlador.productcenter.databinding.LayoutBrvWhiteBinding
import com.garlador.productcenter.ui.nav.entity.productSeriesBean
import com.garlador.productcenter.ui.nav.viewmodel.NavViewModel
import com.garlador.productcenter.app.network.LoadStatus
import com.garlador.productcenter.app.ext.initBack
import kotlin.math.ceil

/**
 * 搜索
 */
class DataSearchActivity : BaseActivity<NavViewModel, LayoutBrvWhiteBinding>() {

    override fun initView(savedInstanceState: Bundle?) {

        mToolbar.initBack(
            titleStr = AppUtils.getString(R.string.mine_document_one),
            backImg = R.drawable.ic_back,
            onBack = { finish() },
            onRight = {},
            showBack = true
        )

        val bundle = intent.extras

        if (bundle != null) {
            // The string template turns the extra into a String, so key stays non-null.
            key = "${bundle.getString("key")}"
        }

        mBind.recyWhiteItem.linear().setup {

            // Each row is a product series item and its text shows the product name.
            addType<productSeriesBean.productSeries>(R.layout.item_product)

            onBind {

                val model = getModel<productSeriesBean.productSeries>()

                findView<TextView>(R.id.sb_product_item).text = model.product_name

            }

            onClick(R.id.sb_product_item) {
                val mModel = getModel<productSeriesBean.productSeries>()

                val bundle = Bundle()

                // The detail screen receives the id, name and image as string extras.
                bundle.putString("productId", mModel.product_id.toString())
                bundle.putString("title", mModel.product_name)
                bundle.putString("product_img", mModel.product_img)

                AppUtils.startActivity(com.garlador.productcenter.ui.nav.activity.DataProductDetailsActivity::class.java, bundle)


            }

        }


        // Both refresh and load-more request the page given by the refresh layout's index.
        mBind.smartRefresh.onRefresh {
            mViewModel.getProductSearch(key, index)
        }.onLoadMore {
            mViewModel.getProductSearch(key, index)
        }

        onLoadRetry()

    }

    //搜索
    var key: String = ""



    override fun onLoadRetry() {
        // The first load asks for page 1, with the extra true flag passed through to the view
        // model.
        mViewModel.getProductSearch(key, 1, true)
    }

    override fun onRequestError(loadStatus: LoadStatus) {
        AppUtils.showToast(loadStatus.errorMessage)
        showEmptyUi()
    }


    override fun onRequestSuccess() {

        mViewModel.productSearch.observe(this) { list ->

            showSuccessUi()

            // A null or empty list stops further paging and shows the empty view.
            if (list.list.isNullOrEmpty()) {
                //数据为空的时候暂无数据
                mBind.smartRefresh.finishLoadMoreWithNoMoreData()

                showEmptyUi()
            } else {

                // 每页 20 条，当前页数小于总页数时还有更多数据
                mBind.smartRefresh.addData(list.list) {
                    // At 20 items per page, a total of 45 gives ceil(45 / 20) = 3 pages, so index
                    // 2 still allows loading and index 3 stops it.
                    mBind.smartRefresh.index < ceil(list.total / 20.toDouble())
                }

            }
        }

    }

}
