/*
 * Shows a searchable, paged list of news items and opens a detail screen for a tapped item.
 * initView sets up the list and ties both pull-to-refresh and load-more to mViewModel.getNewsList
 * with the refresh layout's current page index, then starts a first load through onLoadRetry.
 * Results arrive in onRequestSuccess, which observes newsListData and either shows the empty view
 * or appends the page; onRequestError shows the empty view instead. The search button and the
 * Enter key trigger a refresh only when searchQues is not empty.
 */
package com.garlador.productcenter.ui.nav.activity

import android.os.Bundle
import android.view.KeyEvent
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.gyf.immersionbar.ImmersionBar
import com.helper.ext.AppUtils
import com.helper.ext.DensityUtils
import com.helper.ext.LoadingUtils
import com.helper.ext.setOnViewsClick
import com.helper.ext.gone
import com.helper.ext.visible
import com.garlador.productcenter.R
import com.garlador.productcenter.app.base.BaseActivity
import com.garlador.productcenter.databinding.ActivityFaqBinding
import com.garlador.productcenter.ui.nav.entity.NewsDataBean
import com.garlador.productcenter.ui.nav.viewmodel.NavViewModel
import com.garlador.productcenter.app.network.ApiConfig
import com.bumptech.glide.load.MultiTransformation
import com.garlador.productcenter.app.network.LoadStatus
import com.garlador.productcenter.app.util.TextConcat
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import kotlin.math.ceil

/**
 * @description: 通知列表
 */
class NewsActivity :
    BaseActivity<NavViewModel, ActivityFaqBinding>() {

    override fun showToolBar(): Boolean = false

    override fun initView(savedInstanceState: Bundle?) {
        mBind.viewModel = mViewModel
        // The hint is the general search label joined with the news-specific label.
        mBind.etFaqSearch.hint = TextConcat.concat(
            AppUtils.getString(R.string.home_search),
            AppUtils.getString(R.string.search_news)
        )
        mBind.recyFaqList.linear().divider {
            // 分割线设置
            setColor(AppUtils.getColor(R.color.grey_e2e))
            setDivider(DensityUtils.dpToPx(0.5f))
            setMargin(15, 15, true)
        }.setup {
            addType<NewsDataBean.newsItem>(R.layout.layout_collect_three)
            // list列表数据赋值
            onBind {
                val itemData = getModel<NewsDataBean.newsItem>()
                findView<TextView>(R.id.tv_collect_three_title).text = itemData.news_title
                // The three date parts are joined with hyphens exactly as stored, with no padding
                // or formatting.
                findView<TextView>(R.id.tv_collect_three_time).text =
                    itemData.y + "-" + itemData.m + "-" + itemData.d
                // The image URL is the base URL with news_img appended directly, so news_img must
                // be a path relative to it; the image is center-cropped first and then given dp_4
                // rounded corners.
                Glide.with(itemView)
                    .load(ApiConfig.getBaseUrl() + itemData.news_img)
                    .transform(
                        MultiTransformation(CenterCrop(), RoundedCorners(AppUtils.getDimension(R.dimen.dp_4).toInt()))
                    )
                    .placeholder(R.drawable.image_placeholder)
                    .into(findView<ImageView>(R.id.iv_collect_three_photo))
            }
            // list item点击事件
            onClick(R.id.ll_collect_item) {
                val itemData = getModel<NewsDataBean.newsItem>()
                // The detail screen reads the title, url and newsId from these keys.
                val param = Bundle().apply {
                    putString("title", AppUtils.getString(R.string.news_detailed))
                    putString("url", itemData.urlinfo)
                    putString("newsId", itemData.news_id)
                }
                AppUtils.startActivity(NewsDetailsActivity::class.java, param)
            }
        }
        mBind.smartFaq.onRefresh {
            // Refresh and load-more make the same call and differ only in the page index the
            // layout holds at that moment.
            mViewModel.getNewsList(index)
        }.onLoadMore {
            mViewModel.getNewsList(index)
        }
        onLoadRetry()
    }

    override fun onBindViewClick() {
        // The empty view also acts as a retry button that reloads the first page.
        setOnViewsClick(mBind.ivSearchBack, mBind.tvFaqSearch, mBind.llFaqEmpty) {
            when (it) {
                mBind.ivSearchBack -> finish()
                mBind.tvFaqSearch -> startSearch()
                mBind.llFaqEmpty -> onLoadRetry()
                else -> {}
            }
        }
        mBind.etFaqSearch.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                startSearch()
                true
            } else {
                false
            }
        }
    }

    private fun startSearch() {
        // An empty query does nothing; otherwise the loading dialog stays up until
        // onRequestSuccess or onRequestError dismisses it.
        if (mViewModel.searchQues.get().isNotEmpty()) {
            LoadingUtils.show(this, AppUtils.getString(R.string.Loading))
            mBind.smartFaq.refresh()
        }
    }

    override fun onLoadRetry() {
        // Requests page 1 directly rather than through the refresh layout.
        mViewModel.getNewsList(1, true)
    }

    override fun onRequestError(loadStatus: LoadStatus) {
        // On failure, the list is hidden and the empty view is shown in its place, so a tap on it
        // can retry.
        LoadingUtils.dismiss(this)
        mBind.smartFaq.finishRefresh()
        mBind.llFaqEmpty.visible()
        mBind.smartFaq.gone()
        AppUtils.toast(loadStatus.errorMessage)
    }

    override fun onRequestSuccess() {
        mViewModel.newsListData.observe(this) {
            LoadingUtils.dismiss(this)
            when {
                it.list.isNullOrEmpty() -> {
                    // A null or empty page ends load-more and replaces the list with the empty
                    // view, even when earlier pages were shown.
                    mBind.smartFaq.finishLoadMoreWithNoMoreData()
                    mBind.llFaqEmpty.visible()
                    mBind.smartFaq.gone()
                }
                else -> {
                    mBind.llFaqEmpty.gone()
                    mBind.smartFaq.visible()
                    mBind.smartFaq.addData(it.list) {
                        // More pages remain while the index is below total divided by 20, rounded
                        // up; a total of 45 gives 3, so loading stops after page 3.
                        mBind.smartFaq.index < ceil(it.total / 20.0)
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // tbFaqSearch is registered as the title bar, so it sits clear of the status bar each time
        // the screen resumes.
        ImmersionBar.with(this, false).run {
            titleBar(mBind.tbFaqSearch)
        }.init()
    }

}
