/*
 * Shows a paged, searchable list of ECU fault codes and opens a detail screen when a row is
 * tapped. initView wires the list adapter and the pull-to-refresh / load-more layout to
 * NavViewModel.getEcuList, with pageIndex tracking the page last requested. onRequestSuccess
 * observes ecuDataList and appends pages when both the SPN and FMI fields are blank, and replaces
 * the list with the results otherwise. Pressing Enter in either field, or the search click, runs
 * startSearch, which restarts at page 1 and passes true to getEcuList.
 */
package com.garlador.productcenter.ui.nav.activity

import android.os.Bundle
import android.view.KeyEvent
import android.widget.TextView
import com.drake.brv.utils.linear
import com.drake.brv.utils.setDifferModels
import com.drake.brv.utils.setup
import com.helper.ext.getStringExt
import com.helper.ext.gone
import com.helper.ext.toStartActivity
import com.helper.ext.visible
import com.garlador.productcenter.R
import com.garlador.productcenter.app.base.BaseActivity
import com.garlador.productcenter.databinding.ActivityEcuBinding
import com.garlador.productcenter.ui.nav.entity.EcuDataBean
import com.garlador.productcenter.ui.nav.viewmodel.NavViewModel
import com.garlador.productcenter.ui.widget.CustomToolBar
import com.garlador.productcenter.app.network.LoadStatus
import com.garlador.productcenter.app.ext.initBack
import kotlin.math.ceil

class EcuActivity : BaseActivity<NavViewModel, ActivityEcuBinding>() {
    /**
     * The page requested most recently: refresh sets it back to 1 and load-more increments it
     * before calling getEcuList.
     */
    var pageIndex = 1

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack(
            titleStr = getStringExt(R.string.home_nav_ecu),
            backImg = R.drawable.ic_back,
            onBack = { finish() },
            onRight = { it: CustomToolBar -> },
            showBack = true
        )

        mBind.viewModel = mViewModel
        mBind.click = ClickProxy()

        mBind.recyEcu.linear().setup {
            addType<EcuDataBean.EcuItemBean>(R.layout.item_product)
            onBind {

                // Each row reads as "SPN:x FMI:y title-company" from the bound EcuItemBean.
                findView<TextView>(R.id.sb_product_item).text =
                    "SPN:${getModel<EcuDataBean.EcuItemBean>().spn} FMI:${getModel<EcuDataBean.EcuItemBean>().fmi} ${getModel<EcuDataBean.EcuItemBean>().title}-${getModel<EcuDataBean.EcuItemBean>().company}"

            }

            onClick(R.id.ll_item_product) {
                val model = getModel<EcuDataBean.EcuItemBean>()
                // Sends type 1 and the tapped item as the Parcelable extra "ecu" to
                // FaqDetailsActivity.
                Bundle().also {
                    it.putInt("type", 1)
                    it.putParcelable("ecu", model)
                    toStartActivity(FaqDetailsActivity::class.java, it)
                }
            }
        }

        mBind.smartEcu.onRefresh {
            pageIndex = 1
            mViewModel.getEcuList(pageIndex)
        }.onLoadMore {
            // The increment happens before the request, so the value sent is the next page.
            pageIndex++
            mViewModel.getEcuList(pageIndex)
        }

        // The first load asks for page 1 and passes no search flag.
        mViewModel.getEcuList(pageIndex)

    }

    override fun onBindViewClick() {
        super.onBindViewClick()
        // Only the key-up of Enter triggers a search; returning true consumes it, and every other
        // key falls through to the field.
        mBind.etFmi.setOnKeyListener { _, keyCode, actionEvent ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && actionEvent.action == KeyEvent.ACTION_UP) {
                startSearch()
                true
            } else {
                false
            }
        }
        mBind.etSpn.setOnKeyListener { _, keyCode, actionEvent ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && actionEvent.action == KeyEvent.ACTION_UP) {
                startSearch()
                true
            } else {
                false
            }
        }
    }

    override fun onRequestSuccess() {
        val ecuDataBean = mViewModel.ecuDataList
        ecuDataBean.observe(this) {
            if (it.list?.isNotEmpty() == true) {
                // When both fields are blank the list is being browsed, so each page is appended;
                // otherwise the search result replaces the whole list at once.
                if (mViewModel.spn.get()
                        .isBlank() && mViewModel.fmi.get().isBlank()
                ) {
                    // More pages remain while the loaded pages are fewer than total / 20
                    mBind.smartEcu.addData(it.list) {
                        // For example, a total of 45 gives ceil(2.25) = 3, so load-more stays
                        // enabled after pages 1 and 2 and stops once pageIndex reaches 3.
                        pageIndex < ceil(
                            it.total.toDouble() / 20
                        )
                    }
                } else {
                    mBind.recyEcu.setDifferModels(it.list)
                    // Search results are not paged here, so load-more is closed.
                    mBind.smartEcu.finishLoadMoreWithNoMoreData()
                }
                mBind.smartEcu.visible()
                mBind.llEcuEmpty.gone()
            } else {
                // An empty page while browsing only ends paging and keeps the rows already loaded;
                // an empty search clears the list and shows the empty view.
                if (mViewModel.spn.get()
                        .isBlank() && mViewModel.fmi.get().isBlank()
                ) {
                    mBind.smartEcu.finishLoadMoreWithNoMoreData()
                } else {
                    mBind.recyEcu.setDifferModels(it.list)
                    mBind.smartEcu.gone()
                    mBind.llEcuEmpty.visible()
                }
            }
        }
    }

    override fun onRequestError(loadStatus: LoadStatus) {
        // Any request error hides the list and shows the empty layout.
        mBind.smartEcu.gone()
        mBind.llEcuEmpty.visible()
    }

    fun startSearch() {
        // A search runs only when at least one field has text; otherwise nothing happens.
        if (mViewModel.spn.get().isNotEmpty() || mViewModel.fmi.get().isNotEmpty()) {
            pageIndex = 1
            mViewModel.getEcuList(pageIndex, true)
        }
    }

    inner class ClickProxy {
        fun searchEcu() {
            // Requests the current pageIndex instead of resetting it to 1 as startSearch does.
            mViewModel.getEcuList(pageIndex, true)
        }

        fun onSearchClick() {
            startSearch()
        }
    }

}
