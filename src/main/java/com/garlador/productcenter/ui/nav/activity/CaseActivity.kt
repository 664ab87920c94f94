/*
 * Shows a paged, searchable list of cases. initView sets up the list, and both pull-to-refresh and
 * load-more call mViewModel.getCaseList with the refresh layout's current page index; onLoadRetry
 * asks for page 1 directly. Results arrive through onRequestSuccess, which observes caseListData
 * and either appends a page or switches to the empty view. onRequestError shows the same empty
 * view plus a toast, and tapping that view retries.
 */
package com.garlador.productcenter.ui.nav.activity

import android.os.Bundle
import android.view.KeyEvent
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.gyf.immersionbar.ImmersionBar
import com.helper.ext.AppUtils
import com.helper.ext.LoadingUtils
import com.helper.ext.ViewClicks
import com.helper.ext.hide
import com.helper.ext.show
import com.garlador.productcenter.R
import com.garlador.productcenter.app.base.BaseActivity
import com.garlador.productcenter.databinding.ActivityFaqBinding
import com.garlador.productcenter.ui.nav.viewmodel.NavViewModel
import com.garlador.productcenter.app.network.LoadStatus
import com.garlador.productcenter.app.util.TextConcat
import kotlin.math.ceil

class CaseActivity : BaseActivity<NavViewModel, ActivityFaqBinding>() {
    override fun showToolBar(): Boolean = false

    override fun initView(savedInstanceState: Bundle?) {
        mBind.viewModel = mViewModel
        mBind.etFaqSearch.hint = TextConcat.concat(
            AppUtils.getString(R.string.home_search), AppUtils.getString(R.string.mine_collect_three)
        )
        mBind.recyFaqList.linear().divider(DividerStyle).setup(ListSetup)
        mBind.smartFaq.onRefresh { mViewModel.getCaseList(index) }
            .onLoadMore { mViewModel.getCaseList(index) }
        onLoadRetry()
    }

    override fun onBindViewClick() {
        ViewClicks.setOnClickNoRepeat(mBind.ivSearchBack, mBind.tvFaqSearch, mBind.llFaqEmpty) {
            when (it) {
                mBind.ivSearchBack -> finish()
                mBind.tvFaqSearch -> startSearch()
                mBind.llFaqEmpty -> onLoadRetry()
            }
        }
        // The Enter key-up starts a search and returning true consumes it; every other key falls
        // through to default handling.
        mBind.etFaqSearch.setOnKeyListener { _, keyCode, keyEvent ->
            // 键盘点击完成按键
            if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.action == KeyEvent.ACTION_UP) {
                startSearch()
                return@setOnKeyListener true
            }
            false
        }
    }

    override fun onLoadRetry() {
        mViewModel.getCaseList(1, true)
    }

    override fun onRequestError(loadStatus: LoadStatus) {
        // Closes the loading dialog that startSearch may have opened, so a failed search does not
        // leave it on screen.
        LoadingUtils.dismissLoading(this)
        mBind.llFaqEmpty.show()
        mBind.smartFaq.hide()
        AppUtils.showToast(loadStatus.message)
    }

    override fun onRequestSuccess() {
        mViewModel.caseListData.observe(this@CaseActivity) {
            LoadingUtils.dismissLoading(this)
            if (it.list != null && it.list!!.isNotEmpty()) {
                mBind.llFaqEmpty.hide()
                mBind.smartFaq.show()
                // 20 items per page
                mBind.smartFaq.addData(it.list) {
                    // More pages remain while the index is below the page count: with total 45,
                    // ceil(45 / 20.0) is 3, so loading more stops once index reaches 3.
                    mBind.smartFaq.index < ceil(it.total.toDouble() / 20)
                }
            } else {
                // A null or empty page marks the end of data and replaces the list with the empty
                // view.
                mBind.smartFaq.finishLoadMoreWithNoMoreData()
                mBind.llFaqEmpty.show()
                mBind.smartFaq.hide()
            }

        }
    }

    override fun onResume() {
        super.onResume()
        ImmersionBar.with(this, false).titleBar(mBind.tbFaqSearch).init()
    }

    /**
     * 开始搜索
     */
    fun startSearch() {
        // An empty query does nothing: no dialog and no refresh.
        if (mViewModel.searchQues.get().isNotEmpty()) {
            LoadingUtils.show(
                this,
                AppUtils.getString(R.string.Loading)
            )
            mBind.smartFaq.refresh()
        }
    }
}
