/*
 * Shows a quote panel that refreshes every 45 seconds and links out to web pages. initView sets up
 * the toolbar and starts the interval, bound to this activity's lifecycle. Each tick calls
 * getData, which swaps the observed LiveData for a new one from the view model and fills the code,
 * price and change views from the payload. onBindViewClick opens WebViewActivity with a title and
 * a URL built on ApiConfig's base URL.
 */
package com.garlador.productcenter.ui.nav.activity

import android.os.Bundle
import com.garlador.productcenter.app.network.ApiConfig

import com.drake.interval.Interval
import com.helper.ext.AppUtils
import com.helper.ext.ViewClicks
import com.garlador.productcenter.R
import com.garlador.productcenter.app.base.BaseActivity
import com.garlador.productcenter.databinding.ActivityInvestorRelationsBinding
import com.garlador.productcenter.ui.nav.viewmodel.NavViewModel
import com.garlador.productcenter.app.ext.initBack

import androidx.lifecycle.LiveData
import java.util.concurrent.TimeUnit

/**
 * 功能: 投资者关系
 */
class InvestorRelationsActivity :
    BaseActivity<NavViewModel, ActivityInvestorRelationsBinding>() {

    /**
     * Ticks every 45 seconds; each tick triggers one getData call.
     */
    private val interval = Interval(45, TimeUnit.SECONDS)

    /**
     * The quote data observed by the latest tick.
     */
    private var investorData: LiveData<*>? = null

    override fun initView(savedInstanceState: android.os.Bundle?) {
        mToolbar.initBack(
            titleStr = AppUtils.getString(R.string.home_investor_title),
            backImg = R.drawable.ic_back,
            onBack = { finish() },
            onRight = {},
            showBack = true
        )
        // life(this) ties the ticking to this activity's lifecycle, so ticks stop along with the
        // activity.
        interval.subscribe {
            getData()
        }.start().life(this)
    }

    private fun getData() {
        val data = mViewModel.getInvestor()
        // Only the latest LiveData may keep an observer; otherwise each tick would add another
        // one, and an older source could still overwrite the views.
        investorData?.removeObservers(this)
        investorData = data
        // If getInvestor returns null, nothing is observed this tick and investorData is left
        // null.
        data?.observe(this) {
            // quoted payload, fields separated by "~"
            val replace = it.substringAfter("\"")
            // Takes the text between the first two quotes and splits it on "~". For example,
            // x="a~b~C~12.5~0.30~2.46" gives index 2 = "C", 3 = "12.5", 4 = "0.30" and 5 = "2.46".
            // At least six fields are needed, or the indexing throws.
            replace.substringBefore("\"")
                .split("~").apply {
                    // 当前
                    mBind.tvHomeInvestorCode.text =  AppUtils.getString(R.string.home_investor_nine)+ ":  "+ this[2]
                    mBind.tvHomeInvestorPrice.text = this[3]
                    val ud = this[4]
                    //涨跌
                    if (ud.toDouble() > 0) {
                        mBind.tvHomeInvestorUd.setTextColor(AppUtils.getColor(R.color.red_ff3e))
                        mBind.ivHomeInvestorUdImg.setImageDrawable(AppUtils.getDrawable(R.drawable.ic_home_investor_one))
                    } else {
                        mBind.tvHomeInvestorUd.setTextColor(AppUtils.getColor(R.color.green_02b))
                        mBind.ivHomeInvestorUdImg.setImageDrawable(AppUtils.getDrawable(R.drawable.ic_home_investor_two))

                    }
                    // 涨跌幅
                    mBind.tvHomeInvestorUd.text = "$ud(${this[5]}%)"
                }
        }
    }

    /**
     * Each of the five rows passes "title" and "url" extras to WebViewActivity; only the title
     * string and the path after the base URL differ.
     */
    override fun onBindViewClick() {
        ViewClicks.setOnClickNoRepeat(mBind.llHomeInvestorInteractive) {
            val bundle = Bundle()
            bundle.putString(
                "title", AppUtils.getString(R.string.home_investor_eight)
            )
            bundle.putString(
                "url",
                ApiConfig.getBaseUrl() + "ircs/company/companyDetail?stockcode=301361&orgId=gfbj0430504"
            )
            AppUtils.startActivity(
                WebViewActivity::class.java, bundle
            )
        }

        ViewClicks.setOnClickNoRepeat(mBind.llHomeInvestorOne) {
            val bundle = Bundle()
            bundle.putString(
                "title", AppUtils.getString(R.string.home_investor_two)
            )
            bundle.putString("url", ApiConfig.getBaseUrl() + "norm/301361")
            AppUtils.startActivity(
                WebViewActivity::class.java, bundle
            )
        }
        ViewClicks.setOnClickNoRepeat(mBind.llHomeInvestorTwo) {
            val bundle = Bundle()
            bundle.putString(
                "title", AppUtils.getString(R.string.home_investor_three)
            )
            bundle.putString("url", ApiConfig.getBaseUrl() + "notice/301361")
            AppUtils.startActivity(
                WebViewActivity::class.java, bundle
            )
        }
        ViewClicks.setOnClickNoRepeat(mBind.llHomeInvestorThree) {
            val bundle = Bundle()
            bundle.putString(
                "title", AppUtils.getString(R.string.home_investor_four)
            )
            bundle.putString("url", ApiConfig.getBaseUrl() + "c/301361.shtml")
            AppUtils.startActivity(
                WebViewActivity::class.java, bundle
            )
        }
        ViewClicks.setOnClickNoRepeat(mBind.llHomeInvestorFour) {
            val bundle = Bundle()
            bundle.putString(
                "title", AppUtils.getString(R.string.home_investor_five)
            )
            bundle.putString("url", ApiConfig.getBaseUrl() + "introduce/301361")
            AppUtils.startActivity(
                WebViewActivity::class.java, bundle
            )
        }
    }


}
