/*
 * Builds the home screen from a banner carousel, a two-row horizontal navigation grid with a
 * sliding indicator, a two-column new-products grid and a case list. initView sets up each view
 * and its item binding and clicks. lazyLoadData fills the fixed navigation entries and asks the
 * view model for the index data. onRequestSuccess observes that data and pushes banner URLs,
 * products and cases into the views. A failed request sets a flag that onResume reads to request
 * the data again, so the data reloads when the user comes back to the screen.
 */
package com.garlador.productcenter.ui.main.fragment

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.divider
import com.drake.brv.utils.grid
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.gyf.immersionbar.ImmersionBar
import com.helper.ext.AppUtils
import com.helper.ext.LoadingUtils
import com.helper.ext.dp
import com.garlador.productcenter.R
import com.garlador.productcenter.app.base.BaseFragment
import com.garlador.productcenter.databinding.FragmentFrontpageBinding
import com.garlador.productcenter.ui.login.entity.IndexDataBean
import com.garlador.productcenter.ui.main.SearchActivity
import com.garlador.productcenter.ui.main.adapter.SimpleAdapter
import com.garlador.productcenter.ui.main.viewmodel.FrontPageViewModel
import com.garlador.productcenter.ui.widget.MyCollapsingToolbarLayout
import com.garlador.productcenter.ui.login.activity.LoginActivity
import com.garlador.productcenter.ui.nav.activity.CaseActivity
import com.garlador.productcenter.ui.nav.activity.CaseDetailsActivity
import com.garlador.productcenter.ui.nav.activity.CompanyActivity
import com.garlador.productcenter.ui.nav.activity.ContactActivity
import com.garlador.productcenter.ui.nav.activity.DataManageActivity
import com.garlador.productcenter.ui.nav.activity.EcuActivity
import com.garlador.productcenter.ui.nav.activity.FaqActivity
import com.garlador.productcenter.ui.nav.activity.FeedbackActivity
import com.garlador.productcenter.ui.nav.activity.InvestorRelationsActivity
import com.garlador.productcenter.ui.nav.activity.NewsActivity
import com.garlador.productcenter.ui.nav.activity.WebViewActivity
import com.garlador.productcenter.ui.product.activity.ProductDetailsActivity
import com.garlador.productcenter.app.network.ApiConfig
import com.bumptech.glide.load.MultiTransformation
import com.garlador.productcenter.app.network.LoadStatus
import com.garlador.productcenter.app.ext.KvStore
import com.lxj.xpopup.XPopup
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop

class FrontPageFragment : BaseFragment<FrontPageViewModel, FragmentFrontpageBinding>() {
    /**
     * Set true by onRequestError and false by onLoadRetry; onResume calls onLoadRetry only while
     * it is true.
     */
    private var isRefre = false
    /**
     * Reused for every index result and cleared before each refill, so the banner never keeps URLs
     * from an earlier load.
     */
    private val bannerList = ArrayList<String>()

    override fun initObserver() {

        // The search bar turns grey while the collapsing toolbar shows its scrim and white
        // otherwise.
        mBind.ctlHomeBar.setOnScrimsListener(object : MyCollapsingToolbarLayout.OnScrimsListener {
            override fun onScrimsStateChange(layout: MyCollapsingToolbarLayout, shown: Boolean) {
                mBind.llHomeSearch.setBackgroundResource(if (shown) R.drawable.home_search_bar_grey_bg else R.drawable.home_search_bar_white)
            }
        })

    }

    override fun initView(savedInstanceState: Bundle?) {
        // Exposes the view model to the layout's data variable so bindings in the layout can read
        // it.
        mBind.data = mViewModel
        //轮播图
        mBind.bvHomeBanner.apply {
            setAdapter(SimpleAdapter())
            // Passes this fragment's lifecycle to the banner view.
            registerLifecycleObserver(lifecycle)
            setIndicatorStyle(2)
            setIndicatorSliderWidth(dp(3), dp(8))
            setIndicatorHeight(dp(3))
            setIndicatorSliderColor(AppUtils.getColor(R.color.white_4df), AppUtils.getColor(R.color.white))
            // Called after the adapter and indicator settings above.
            create()
        }

        //首页导航
        mBind.rvHomeNavigation.grid(2, RecyclerView.HORIZONTAL)
            .divider {
                startVisible = true
                endVisible = true
                // Adds 5 of spacing between columns, with the second argument set to true; the
                // first and last columns get it too, through startVisible and endVisible.
                setDivider(5, true)
                orientation = DividerOrientation.VERTICAL
            }.setup {
                //设置单种Item
                addType<Pair<String, Int>>(R.layout.layout_home_navigation)
                // Each item is a Pair of a title and a drawable resource id, in the form
                // lazyLoadData builds.
                onBind {
                    //数据绑定
                    val model = getModel<Pair<String, Int>>()
                    findView<TextView>(R.id.tv_nav_title).text = model.first
                    findView<ImageView>(R.id.iv_nav_photo).setImageDrawable(AppUtils.getDrawable(model.second))

                }
                //item 点击事件
                onClick(R.id.item_home_nav) {
                    // Positions follow the order of the entries in lazyLoadData, so reordering
                    // that map changes which screen each item opens. For example, position 7 is
                    // the VR entry and opens a web view.
                    when (modelPosition) {
                        0 -> AppUtils.startActivity(CaseActivity::class.java)
                        1 -> AppUtils.startActivity(CompanyActivity::class.java)
                        2 -> AppUtils.startActivity(DataManageActivity::class.java)
                        3 -> AppUtils.startActivity(NewsActivity::class.java)
                        4 -> AppUtils.startActivity(FaqActivity::class.java)
                        5 -> AppUtils.startActivity(ContactActivity::class.java)
                        6 -> AppUtils.startActivity(EcuActivity::class.java)
                        7 -> {
                            val bundle = Bundle()
                            bundle.putString(
                                "title",
                                AppUtils.getString(R.string.home_nav_vr_wb)
                            )
                            // The web view URL is the API base URL with "wt/showroom" appended.
                            bundle.putString("url", ApiConfig.getBaseUrl() + "wt/showroom")
                            AppUtils.startActivity(WebViewActivity::class.java, bundle)
                        }
                        8 -> {
                            // The feedback screen needs a stored token. With a null or empty token
                            // the user gets a confirm dialog, and its cancel action does nothing.
                            if (KvStore.mmkv().decodeString("token").isNullOrEmpty()) {
                                XPopup.Builder(context)
                                    .isDestroyOnDismiss(true)
                                    .asConfirm(
                                        "",
                                        AppUtils.getString(R.string.mine_please_login),
                                        AppUtils.getString(R.string.cancel_easy_photos),
                                        AppUtils.getString(R.string.login_login),
                                        {
                                            // Stores downDoct as true in the key-value store, then
                                            // opens the login screen.
                                            KvStore.mmkv().encode("downDoct", true)
                                            AppUtils.startActivity(LoginActivity::class.java)
                                        },
                                        {

                                        },
                                        false,
                                        R.layout.layout_password_dialog
                                    ).show()
                            } else {
                                AppUtils.startActivity(FeedbackActivity::class.java)
                            }
                        }
                        9 -> AppUtils.startActivity(InvestorRelationsActivity::class.java)

                    }
                }
            }
        //导航横向滚动时同步移动底部指示条
        mBind.rvHomeNavigation.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Moves the bottom line along its container in step with the grid's horizontal scroll.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val range = mBind.rvHomeNavigation.computeHorizontalScrollRange()
                // Any non-positive scroll range is treated as 0.
                val scrollRange = if (range <= 0) 0 else range
                val scrollSpan = scrollRange - mBind.rvHomeNavigation.computeHorizontalScrollExtent()
                // When the content fits the view (span 0 or less), the proportion is 0 and the
                // line stays at the start. Example: range 1000, extent 400 gives a span of 600,
                // and an offset of 300 gives 0.5.
                val proportion = if (scrollSpan <= 0) 0.0 else
                    mBind.rvHomeNavigation.computeHorizontalScrollOffset() * 1.0 / scrollSpan
                val indicatorRange = mBind.rlHomeNavigationIndicator.width - mBind.vHomeNavigationLine.width
                mBind.vHomeNavigationLine.translationX = (indicatorRange * proportion).toFloat()
            }
        })
        //新品展示
        mBind.rcyHomeNew.grid(2)
            .divider {
                setColor(AppUtils.getColor(R.color.grey_faf))
                setDivider(10, true)
                orientation = DividerOrientation.GRID
            }.setup {
                //设置单种Item
                addType<IndexDataBean.Xinpin>(R.layout.layout_collect_one)

                onBind {
                    //数据绑定
                    val model = getModel<IndexDataBean.Xinpin>()
                    findView<TextView>(R.id.tv_product_name).text = model.product_name
                    findView<TextView>(R.id.tv_product_feature).text = model.product_feature
                    // A product with no images gives Glide a null model, so the view shows the
                    // placeholder set here.
                    Glide.with(itemView)
                        .load(model.get_image_list.firstOrNull()?.let { ApiConfig.getBaseUrl() + it.product_img })
                        .placeholder(R.drawable.image_placeholder)
                        .into(findView<ImageView>(R.id.iv_product_image))
                }

                // Opens the product details screen with the tapped product's id under "productId".
                onFastClick(R.id.ll_collect_one) {
                    val model = getModel<IndexDataBean.Xinpin>()
                    val bundle = Bundle()
                    bundle.putString("productId", model.product_id)
                    AppUtils.startActivity(ProductDetailsActivity::class.java, bundle)
                }
            }

        //案例展示
        mBind.rcyHomeCase.linear()
            .divider {
                setColor(AppUtils.getColor(R.color.grey_e2e))
                // The separator is 0.5dp thick, with a margin of 15 on each side.
                setDivider(0.5f.dp)
                setMargin(15, 15, true)
            }.setup {
                //设置单种Item
                addType<IndexDataBean.Anli>(R.layout.layout_collect_three)

                onBind {
                    //数据绑定
                    val model = getModel<IndexDataBean.Anli>()
                    findView<TextView>(R.id.tv_collect_three_title).text = model.project_title
                    findView<TextView>(R.id.tv_collect_three_time).text = model.ymd
                    // The image is center-cropped first and then rounded with the dp_4 radius, so
                    // the corners are cut on the cropped bounds.
                    Glide.with(itemView)
                        .load(ApiConfig.getBaseUrl() + model.project_img)
                        .transform(MultiTransformation(CenterCrop(), RoundedCorners(AppUtils.getDimension(R.dimen.dp_4).toInt())))
                        .placeholder(R.drawable.image_placeholder)
                        .into(findView<ImageView>(R.id.iv_collect_three_photo))
                }

                onFastClick(R.id.ll_collect_item) {
                    val model = getModel<IndexDataBean.Anli>()
                    val bundle = Bundle()
                    bundle.putString("url",model.urlinfo)
                    // project_id is converted to a string and sent under the key "catId".
                    bundle.putString("catId",model.project_id.toString())
                    bundle.putString("image",ApiConfig.getBaseUrl() + model.project_img)
                    AppUtils.startActivity(CaseDetailsActivity::class.java,bundle)
                }
            }


    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        // mapOf keeps insertion order, and that order sets the click positions 0 to 9 in initView.
        // Two equal title strings would merge into one entry and shift every later position.
        val pairs = mapOf(
            AppUtils.getString(R.string.mine_collect_three) to R.drawable.ic_home_nav_case,
            AppUtils.getString(R.string.home_nav_profile) to R.drawable.ic_home_nav_company,
            AppUtils.getString(R.string.home_nav_data) to R.drawable.ic_home_nav_data,
            AppUtils.getString(R.string.home_nav_news) to R.drawable.ic_home_nav_news,
            AppUtils.getString(R.string.home_nav_faq) to R.drawable.ic_home_nav_faq,
            AppUtils.getString(R.string.home_nav_contact) to R.drawable.ic_home_nav_contact,
            AppUtils.getString(R.string.home_nav_ecu) to R.drawable.ic_home_nav_ecu,
            AppUtils.getString(R.string.home_nav_VR) to R.drawable.ic_home_nav_vr,
            AppUtils.getString(R.string.home_nav_feedback) to R.drawable.ic_home_nav_feedback,
            AppUtils.getString(R.string.home_investor_title) to R.drawable.ic_home_nav_investor,
            )
        // toList turns the map into Pairs that match the Pair<String, Int> item type registered in
        // initView.
        mBind.rvHomeNavigation.models = pairs.toList()
        mViewModel.getIndex()
    }

    override fun onBindViewClick() {
        super.onBindViewClick()
        //搜索
        mBind.llHomeSearch.setOnClickListener {
            val bundle = Bundle()
            // Opens search with "current" set to 0.
            bundle.putInt("current", 0)
            AppUtils.startActivity(SearchActivity::class.java, bundle)
        }
    }

    override fun onLoadRetry() {
        mViewModel.getIndex()
        // The flag is cleared right after the request is sent, so onResume won't retry again
        // unless a new error sets it.
        isRefre = false
    }

    override fun onRequestError(loadStatus: LoadStatus) {
        // Shows the error message and marks the screen to retry the next time it resumes.
        AppUtils.showToast(loadStatus.errorMessage)
        isRefre = true
    }

    override fun onRequestSuccess() {
        super.onRequestSuccess()
        // The observer uses this fragment as its lifecycle owner. Each emission hides the loading
        // indicator, shows the success UI and refreshes all three sections.
        mViewModel.indexData.observe(this) {
            LoadingUtils.dismissLoading(this)
            showSuccessUi()
            //添加轮播图
            bannerList.clear()
            // Each banner URL is the API base URL followed by carousel_img.
            it.banner.forEach { bannerList.add(ApiConfig.getBaseUrl()+it.carousel_img) }
            mBind.bvHomeBanner.refreshData(bannerList)

            // Removes only the last item, and it does so in the view model's own list. Five items
            // become four, but six would become five.
            if (it.xinpin.size > 4) {
                it.xinpin.removeAt(it.xinpin.size-1)
            }
            // An empty list leaves the models already shown in place rather than clearing them.
            if (it.xinpin.isNotEmpty()) mBind.rcyHomeNew.models = it.xinpin
            if (it.anli.isNotEmpty()) mBind.rcyHomeCase.models = it.anli
        }

    }

    override fun onResume() {
        super.onResume()
        // Uses the search toolbar as the title bar so the layout does not sit under the status
        // bar. Then it retries loading if the last request failed.
        ImmersionBar.with(this, false)
            .titleBar(mBind.tbHomeSearch) //解决状态栏和布局重叠问题
            .init()
        if (isRefre){
            onLoadRetry()
        }
    }
}
