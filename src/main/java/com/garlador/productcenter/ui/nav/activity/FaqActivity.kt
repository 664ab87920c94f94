/*
 * Shows a paged FAQ list with a search box and opens a detail screen when an item is tapped. Pages
 * are requested through NavViewModel.getFaqList, using smartFaq's current index as the page
 * number. The observer registered in onRequestSuccess handles each result. It replaces the list
 * when a search query is present and appends a page otherwise. Errors and empty search results
 * hide the list and show an empty view, and tapping that view reloads page 1.
 */
package com.garlador.productcenter.ui.nav.activity

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import com.drake.brv.utils.linear
import com.drake.brv.utils.setDifferModels
import com.drake.brv.utils.setup
import com.gyf.immersionbar.ImmersionBar
import com.helper.ext.AppUtils
import com.helper.ext.setOnViewsClick
import com.helper.ext.hide
import com.helper.ext.show
import com.garlador.productcenter.R
import com.garlador.productcenter.app.base.BaseActivity
import com.garlador.productcenter.databinding.ActivityFaqBinding
import com.garlador.productcenter.ui.nav.entity.FaqDataBean
import com.garlador.productcenter.ui.nav.viewmodel.NavViewModel
import com.garlador.productcenter.app.network.LoadStatus
import kotlin.math.ceil

/**
 * FAQ页面
 */
class FaqActivity : BaseActivity<NavViewModel, ActivityFaqBinding>() {
    override fun initView(savedInstanceState: Bundle?) {
        mBind.viewModel = mViewModel

        // Only FaqItemBean is registered as a model type, and each one is bound to item_product
        // showing its faqs_title.
        mBind.recyFaqList.linear().setup {
            addType<FaqDataBean.FaqItemBean> { R.layout.item_product }
            onBind {
                findView<TextView>(R.id.sb_product_item).text =
                    (this.getModel() as FaqDataBean.FaqItemBean).faqs_title
            }
            onFastClick(R.id.ll_item_product) {
                val f = (this.getModel() as FaqDataBean.FaqItemBean)
                val bundle = Bundle()
                // The detail screen receives type 0 and the tapped item as a Parcelable under
                // "faq".
                bundle.putInt("type", 0)
                bundle.putParcelable("faq", f)
                AppUtils.startActivity(FaqDetailsActivity::class.java, bundle)
            }
        }

        // Refresh and load-more both pass smartFaq's index, so the paging component decides which
        // page is fetched.
        mBind.smartFaq.onRefresh {
            mViewModel.getFaqList(mBind.smartFaq.index)
        }.onLoadMore {
            mViewModel.getFaqList(mBind.smartFaq.index)
        }
        // The first load reuses the retry path, requesting page 1.
        onLoadRetry()
    }

    override fun showToolBar(): Boolean {
        return false
    }

    override fun onBindViewClick() {
        setOnViewsClick(mBind.ivSearchBack, mBind.tvFaqSearch, mBind.llFaqEmpty) {
            when (it) {
                mBind.ivSearchBack -> {
                    finish()
                }
                mBind.tvFaqSearch -> {
                    startSearch()
                }
                mBind.llFaqEmpty -> {
                    onLoadRetry()
                }
            }
        }
        // Only ACTION_UP of Enter triggers the search and is consumed, so one key press searches
        // once.
        mBind.etFaqSearch.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                // 处理回车键事件
                startSearch()
                return@setOnKeyListener true
            } else
                return@setOnKeyListener false

        }
    }

    override fun onLoadRetry() {
        mViewModel.getFaqList(1, true)
    }

    override fun onRequestSuccess() {
        mViewModel.faqDataList.observe(this) {

            // Search results replace the whole list and end paging. Otherwise the page is appended
            // and more loading stays enabled while index is below the page count at 20 per page.
            // For example, total 45 gives ceil(2.25) = 3, so loading ends once page 3 arrives.
            if (!it.list.isNullOrEmpty()) {
                if (!mViewModel.searchQues.get().isBlank()) {
                    mBind.recyFaqList.setDifferModels(it.list)
                    mBind.smartFaq.finishLoadMoreWithNoMoreData()
                } else {
                    mBind.smartFaq.addData(it.list) {
                        mBind.smartFaq.index < ceil(it.total.toDouble() / 20)
                    }
                }
                mBind.smartFaq.show()
                mBind.llFaqEmpty.hide()
            } else if (!mViewModel.searchQues.get().isBlank()) {
                mBind.recyFaqList.setDifferModels(it.list)
                mBind.smartFaq.hide()
                mBind.llFaqEmpty.show()
            } else
                mBind.smartFaq.finishLoadMoreWithNoMoreData()
        }
    }

    override fun onRequestError(loadStatus: LoadStatus) {
        mBind.smartFaq.hide()
        mBind.llFaqEmpty.show()
        AppUtils.toast(loadStatus.message)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume so the status bar setup around tbFaqSearch is reapplied.
        ImmersionBar.with(this, false)
            .titleBar(mBind.tbFaqSearch)
            .init()
    }

    fun startSearch() {
        // A blank query is ignored, so searching with an empty box never triggers a request.
        if (mViewModel.searchQues.get().length > 0) {
            mViewModel.getFaqList(1, true)
        }
    }
}
