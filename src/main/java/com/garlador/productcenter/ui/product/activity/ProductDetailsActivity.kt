/*
 * Shows one product's detail page: an image banner, an HTML description in a WebView, and sections
 * for parameters, cases, solutions, downloads, related products, videos and comments in one
 * NestedScrollView. initView builds a tagged tab per section and sets up the lists before
 * onLoadRetry requests the product and its comments. The observers registered in onRequestSuccess
 * fill the sections and drop the tabs of empty ones. Scrolling selects the visible section's tab,
 * and tapping a tab scrolls to its header. Each posted comment or like triggers a new comment
 * request, and the resulting list also goes to showItemDate for an open reply popup.
 */
package com.garlador.productcenter.ui.product.activity

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.garlador.productcenter.app.network.ApiConfig
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.divider
import com.drake.brv.utils.grid
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.helper.ext.clicks
import com.helper.ext.dpToPx
import com.helper.ext.getColorExt
import com.helper.ext.getDrawableExt
import com.helper.ext.getStringExt
import com.helper.ext.gone
import com.helper.ext.hide
import com.helper.ext.setOnViewsClick
import com.helper.ext.show
import com.helper.ext.showToast
import com.helper.ext.toStartActivity
import com.helper.ext.toast
import com.helper.ext.visible
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.impl.LoadingPopupView
import com.lxj.xpopup.util.SmartGlideImageLoader
import com.garlador.productcenter.R
import com.garlador.productcenter.app.base.BaseActivity
import com.garlador.productcenter.app.util.FileOpener
import com.garlador.productcenter.app.util.ImageBridge
import com.garlador.productcenter.data.response.CommentListDataBean
import com.garlador.productcenter.databinding.ActivityProductDetailsBinding
import com.garlador.productcenter.ui.login.activity.LoginActivity
import com.garlador.productcenter.ui.main.ProgramItemClick
import com.garlador.productcenter.ui.main.adapter.SimpleAdapter
import com.garlador.productcenter.ui.main.entity.ProductDataInfo
import com.garlador.productcenter.ui.main.entity.ProductDownItem
import com.garlador.productcenter.ui.main.entity.ProgramDataList
import com.garlador.productcenter.ui.main.entity.ProgramInfoData
import com.garlador.productcenter.ui.nav.activity.WebViewActivity
import com.garlador.productcenter.ui.nav.entity.CaseDataBean
import com.garlador.productcenter.ui.product.viewmodel.ProductModelViewModel
import com.garlador.productcenter.ui.widget.MyCollapsingToolbarLayout
import com.garlador.productcenter.ui.widget.view.CustomImageViewerPopup
import com.garlador.productcenter.ui.widget.view.FigureIndicatorView
import com.garlador.productcenter.ui.widget.view.PopupCommentEditView
import com.garlador.productcenter.ui.widget.view.PopupCommentMoreView
import com.garlador.productcenter.ui.widget.view.PopupShareView
import com.umeng.socialize.UMShareAPI
import com.zhpan.bannerview.constants.IndicatorGravity
import java.io.File
import java.net.URL
import java.util.Locale
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.garlador.productcenter.app.util.LanguageUtils
import com.garlador.productcenter.app.network.LoadStatus
import com.garlador.productcenter.app.ext.KvStore
import com.drake.spannable.addSpan
import com.drake.spannable.replaceSpan
import com.lxj.xpopup.interfaces.SimpleCallback

class ProductDetailsActivity : BaseActivity<ProductModelViewModel, ActivityProductDetailsBinding>() {

    /**
     * Read from the launching Intent's "productId" extra and sent as the id with the detail,
     * comment and collection requests.
     */
    var productId = ""
    /**
     * Mirrors the server's collection state: it is set from info.gem on load and by the add/delete
     * observers, and the collect button reads it to pick which request to send.
     */
    var isCollect = false
    /**
     * Full image URLs for the banner and its full-screen viewer, each built as the base URL plus
     * one product_img.
     */
    private var bannerList = arrayListOf<String>()
    /**
     * Relative path of the first product image, or null when the image list is empty; showComment
     * only checks whether it is set.
     */
    var productImage : String ? = null
    private lateinit var webSettings: WebSettings
    /**
     * Null until the product detail arrives; the share button does nothing while it is null.
     */
    private var productInfo : ProductDataInfo? = null
    /**
     * One tab title per content section, and a title's index becomes its tab's tag; setScroll and
     * the section removal in onRequestSuccess rely on this order, with 0 for the description, 1
     * parameters, 2 cases, 3 solutions, 4 downloads, 5 products and 6 videos.
     */
    private val titles = arrayListOf(
        getStringExt(R.string.program_detail_detailed),
        getStringExt(R.string.product_detail_parameter),
        getStringExt(R.string.program_detail_cases),
        getStringExt(R.string.bottom_title_program),
        getStringExt(R.string.product_detail_material),
        getStringExt(R.string.bottom_title_product),
        getStringExt(R.string.product_detail_video),
    )
    /**
     * The tab views, indexed like titles; they stay in this list after removal from the strip, so
     * their tags can still be compared.
     */
    private var titleView = arrayListOf<View>()
    /**
     * Re-publishes every non-empty comment list so that the reply popup opened by showMoreComment
     * can refresh the comment it shows.
     */
    val showItemDate = MutableLiveData<CommentListDataBean>()

    override fun initView(savedInstanceState: Bundle?) {
        productId = intent.extras?.getString("productId").toString()
        // Each tab is a plain TextView tagged with its title index; later removals change child
        // positions but never tags.
        titles.forEachIndexed { index,  title->
            titleView.add(TextView(this).apply {
                text = title
                textSize = 17f
                gravity = Gravity.CENTER
                setPadding(dpToPx(15),0,dpToPx(15),0)
                tag = index
            })
        }
        titleView.forEach {
            mBind.tbProductDetail.addView(it)
        }
        // The lists and WebView get their adapters and settings here, before onLoadRetry requests
        // the data they will show.
        initRecyView()
        setScroll()
        onLoadRetry()
        // The comment input bar is hidden for any locale other than Locale.CHINA; the comment list
        // itself still appears when comments arrive.
        if (!LanguageUtils.isSameLocale(LanguageUtils.currentLocale(), Locale.CHINA)) {
           mBind.icComment.gone()
        }

        // The inline field never takes focus or shows a cursor, so tapping it only fires the click
        // handler below, which opens the comment popup instead.
        val commentEdit = mBind.icComment.findViewById<View>(R.id.et_comment_content) as EditText
        commentEdit.apply {
            isCursorVisible = false
            isFocusable = false
        }
        // The field, the bar and its send button all act the same: without a stored token the
        // login prompt appears, otherwise a popup opens for a top-level comment on this product
        // (type, content type and reply type all "1").
        setOnViewsClick(commentEdit, mBind.icComment, mBind.icComment.findViewById<View>(R.id.tv_comment_send)) {
            if (KvStore.mmkv().decodeString("token").isNullOrEmpty()) {
                toLogin()
                return@setOnViewsClick
            }
            showComment("1", "",productId,"1","1")
        }
    }

    override fun showToolBar() = false

    /**
     * 点击图片监听
     */
    fun addImageClickListener(view: WebView) {
        //通过js代码找到标签为img的代码块，设置点击的监听方法与本地的openImage方法进行连接
        val js = "javascript:(function(){var objs = document.getElementsByTagName(\"img\"); var array = new Array();for(var j=0;j<objs.length;j++) {array[j]=objs[j].src;  }  for(var i=0;i<objs.length;i++) { objs[i].onclick=function()  {  window.imagelistener.openImage(this.src,array);  } }})()"
        // Runs the script on the details WebView, after which every img passes its own src and the
        // list of all img srcs to the bridge registered as "imagelistener" in onRequestSuccess.
        mBind.ivProductDetailDetails.loadUrl(js)
    }

    //下载文件，本地已存在时直接打开
    fun downSpecial(path : String){
        // A file counts as already downloaded when one with the same name exists in FileOpener's
        // download directory; its content is not checked.
        val fileOpener = FileOpener()
        // The name is the text after the last slash, e.g. "/files/spec.pdf" gives "spec.pdf"; with
        // no slash, lastIndexOf returns -1 and the whole path is used.
        val fileName = path.substring(path.lastIndexOf("/") + 1)
        val file = File(fileOpener.downloadDir(), fileName)
        if (file.exists()) {
            //如果存在
            fileOpener.openFile(this,file)
        } else {
            // Declared before the popup so that its dismiss callback can cancel whichever job is
            // assigned later.
            var download: Job? = null
            // Back does not close the loading popup; when it is dismissed in any way, the download
            // job is cancelled, and cancelling a finished job does nothing.
            val loadingPopup = XPopup.Builder(this).isDestroyOnDismiss(true)
                .isViewMode(true)
                .dismissOnBackPressed(false)
                .setPopupCallback(object : SimpleCallback() {
                    override fun onDismiss(popupView: BasePopupView?) {
                        download?.cancel()
                    }
                })
                .asLoading()
            val loading = loadingPopup.show() as LoadingPopupView
            // Runs in the activity's lifecycle scope, so destroying the activity cancels the
            // download as well.
            download = lifecycleScope.launch {
                runCatching {
                    // The network stream is copied straight into the target file on the IO
                    // dispatcher; use closes both streams even when the copy fails.
                    withContext(Dispatchers.IO) {
                        URL(path).openStream().use { input ->
                            file.outputStream().use { input.copyTo(it) }
                        }
                    }
                }.onSuccess {
                    fileOpener.openFile(this@ProductDetailsActivity, file)
                }.onFailure {
                    // The partial file is removed so that the exists() check above never opens it
                    // later as a finished download.
                    file.delete()
                    // a download the user cancelled by closing its popup is not reported as failed
                    if (it !is CancellationException) showToast(getStringExt(R.string.data_download_error))
                }
                // Reached on success, failure and cancellation alike because runCatching catches
                // the exception; the dismiss also fires the callback above, which then cancels the
                // finished job harmlessly.
                loading.dismiss()
            }
        }
    }


    private fun initRecyView() {
        // JavaScript must be on for the image click script and the "imagelistener" bridge;
        // LOAD_NO_CACHE makes the description's resources always come from the network.
        webSettings = mBind.ivProductDetailDetails.settings
        webSettings.apply {
            //获取setting设置对象
            javaScriptEnabled = true// 支持JS
            loadsImagesAutomatically = true // 支持自动加载图片
            cacheMode = WebSettings.LOAD_NO_CACHE // 不使用缓存，只从网络获取数据
        }

        // The banner follows the activity's lifecycle; its pages arrive later through refreshData
        // once bannerList is filled.
        mBind.bvProductBanner.setAdapter(SimpleAdapter()).apply {
            setLifecycleRegistry(lifecycle)
            setIndicatorView(FigureIndicatorView(this@ProductDetailsActivity))
            setIndicatorGravity(IndicatorGravity.END)
            setIndicatorSliderWidth(dpToPx(3), dpToPx(8))
            setIndicatorHeight(dpToPx(3))
            setIndicatorSliderRadius(dpToPx(10))
            setIndicatorSliderColor(
                getColorExt(R.color.white_4df),
                getColorExt(R.color.white)
            )
            // Tapping a page opens a full-screen viewer at that position, using the tapped
            // ImageView as the source view and a copy of bannerList taken at tap time.
            setOnPageClickListener { view, position ->
                var viewBanner = CustomImageViewerPopup(
                    this@ProductDetailsActivity,
                    true
                )
                viewBanner.setSrcView(view.findViewById<ImageView>(R.id.banner_image),position)
                viewBanner.setImageUrls(bannerList.toList())
                viewBanner.isInfinite(true)
                    .isShowPlaceholder(false)
                    .isShowSaveButton(false)
                    .setXPopupImageLoader(SmartGlideImageLoader())
                XPopup.Builder(context).asCustom(viewBanner).show()
            }
        }.create()
        // Parameters are bound entirely by ParameterSetup; the other lists pair a model type with
        // a layout and hand binding and clicks to separate handlers.
        mBind.recyProductDetailsParameter.linear().divider {
            setDivider(10, true)
            orientation = DividerOrientation.GRID
        }.setup(ParameterSetup)
        mBind.recyProductDetailsCase.linear().divider {
            setDivider(13, true)
            orientation = DividerOrientation.GRID
        }.setup {
            addType<CaseDataBean.CaseBean>(R.layout.layout_collect_three)
            onBind(CaseBinder)
            onClick(R.id.ll_collect_item, block = CaseItemClick())
        }
        // Solutions show in two columns; each image URL is the base URL plus scheme_image, with a
        // placeholder drawable shown while it loads.
        mBind.recyProductDetailsSolution.grid(2).divider {
            setDivider(10, true)
            orientation = DividerOrientation.VERTICAL
        }.setup {
            addType<ProgramDataList.itemBean>(R.layout.layout_collect_two)
            onBind {
                Glide.with(itemView).load(ApiConfig.getBaseUrl() + getModel<ProgramDataList.itemBean>().scheme_image).placeholder(R.drawable.image_placeholder).into(findView<ImageView>(R.id.iv_collect_two_image))
                findView<TextView>(R.id.tv_collect_two_name).text = getModel<ProgramDataList.itemBean>().scheme_title
            }
            onClick(R.id.ll_collect_two, block = ProgramItemClick.instance)
        }
        mBind.recyProductDetailsDownload.linear().divider {
            setDivider(10, true)
            orientation = DividerOrientation.GRID
        }.setup {
            addType<ProductDownItem>(R.layout.item_data_product_down)
            onBind(DownItemTextBinder)
            // A download needs a login: without a stored token the login prompt opens, otherwise
            // DownItemClickListener handles the tap.
            onClick(R.id.tv_item_down) {
                if (KvStore.mmkv().decodeString("token").isNullOrEmpty()) {
                    toLogin()
                } else DownItemClickListener(this@ProductDetailsActivity)(this, it)
            }
        }
        mBind.recyProductDetailsProducts.grid(2).divider {
            setDivider(13, true)
            orientation = DividerOrientation.GRID
        }.setup(ProductListSetup)
        mBind.recyProductDetailsVideo.grid(2).divider {
            setDivider(13, true)
            orientation = DividerOrientation.GRID
        }.setup {
            addType<ProgramInfoData.shipinData>(R.layout.layout_collect_two)
            onBind(VideoItemBinder)
            onClick(R.id.ll_collect_two, block = VideoItemClick(this@ProductDetailsActivity))
        }
        mBind.recyProductDetailsComment.linear().divider {
            setDivider(10, true)
            orientation = DividerOrientation.GRID
        }.setup {
            // Repeated taps on comment items within 1000 ms are throttled.
            clickThrottle = 1000
            addType<CommentListDataBean.CommentBean>(R.layout.layout_comment_item)
            onBind(CommentItemBinder)
            onClick(
                R.id.iv_comment_reply,
                R.id.iv_comment_like,
                R.id.tv_comment_reply_content,
                R.id.tv_comment_reply_more
            ) {
                val comment = getModel<CommentListDataBean.CommentBean>()
                // Reply opens a reply popup aimed at this comment (type "2", with id and reply id
                // both comment.id); the reply text or "more" opens the thread popup, and the like
                // icon goes to CommentItemClick.
                when (it) {
                    R.id.iv_comment_reply -> showComment("2", "", comment.id, "2", comment.id)
                    R.id.tv_comment_reply_content, R.id.tv_comment_reply_more -> showMoreComment(comment)
                    else -> CommentItemClick(this@ProductDetailsActivity)(this, it)
                }
            }
        }
    }


    //加载商品详情和评论
    override fun onLoadRetry() {
        // Both requests go out together and each result reaches its own observer; a failed product
        // request shows the error UI through onRequestError.
        mViewModel.getProductInfo(productId)
        mViewModel.getProductComment(productId)
    }

    override fun onRequestError(loadStatus: LoadStatus) {
        super.onRequestError(loadStatus)
        // Only a failed product request swaps in the error UI; comment and like failures just
        // toast the server message, and collection failures get nothing beyond the base handling.
        when(loadStatus.requestCode){
            "productsInfo" -> showErrorUi()
            "commentLike","commentAdd","commentReplyLike" ->  toast(loadStatus.errorMessage)
            "productGemAdd" -> {}
            "productGemDel" -> {}
        }
    }

    override fun onRequestSuccess() {
        // The observers are registered here; when the product arrives, each section is filled or
        // dropped.
        mViewModel.productInfo.observe(this){
            showSuccessUi()
            productInfo = it
            mBind.tvProductDetailsTitle.text = it.info.product_name
            mBind.tvProductDetailsFeature.text = it.info.product_feature
            // The image bridge and the custom client are set only when the HTML contains "img"; a
            // description without it gets neither link redirection nor image taps.
            if (it.info.product_desc.contains("img")) {
                mBind.ivProductDetailDetails.addJavascriptInterface(
                    ImageBridge(
                        this@ProductDetailsActivity,
                        mBind.ivProductDetailDetails
                    ), "imagelistener"
                )
                mBind.ivProductDetailDetails.webViewClient = object : WebViewClient() {
                    override fun shouldOverrideUrlLoading(
                        view: WebView,
                        url: String
                    ): Boolean {
                        // A tapped link opens in its own page, away from the image bridge.
                        toStartActivity(WebViewActivity::class.java, Bundle().apply {
                            putString("title", it.info.product_name)
                            putString("url", url)
                        })
                        // Returning true keeps the WebView on the description instead of
                        // navigating.
                        return true
                    }

                    // The script must run after the page finishes, once the img elements exist.
                    override fun onPageFinished(view: WebView, url: String) {
                        addImageClickListener(mBind.ivProductDetailDetails)
                    }
                }
            }
            mBind.ivProductDetailDetails.loadDataWithBaseURL(null,it.info.product_desc,"text/html", "utf-8", null)
            mBind.recyProductDetailsParameter.models = it.parameter
            // Each optional section is either filled or hidden together with its header and its
            // tab. The tab is removed by view, not position, so earlier removals don't shift later
            // ones; the description, parameters and downloads are never hidden.
            if (it.project.isNotEmpty()) {
                mBind.recyProductDetailsCase.models = it.project
            } else {
                mBind.tbProductDetail.removeView(titleView[2])
                mBind.recyProductDetailsCase.gone()
                mBind.tvProductDetailsCases.gone()
            }
            if (it.scheme.isNotEmpty()) {
                mBind.recyProductDetailsSolution.models = it.scheme
            } else {
                mBind.tbProductDetail.removeView(titleView[3])
                mBind.recyProductDetailsSolution.gone()
                mBind.tvProductDetailsSolution.gone()
            }
            mBind.recyProductDetailsDownload.models = it.download
            if (it.products.isNotEmpty()) {
                mBind.recyProductDetailsProducts.models = it.products
            } else {
                mBind.tbProductDetail.removeView(titleView[5])
                mBind.recyProductDetailsProducts.gone()
                mBind.tvProductDetailsProducts.gone()
            }
            if (it.shipin.isNotEmpty()) {
                mBind.recyProductDetailsVideo.models = it.shipin
            } else {
                mBind.tbProductDetail.removeView(titleView[6])
                mBind.recyProductDetailsVideo.gone()
                mBind.tvProductDetailsVideo.gone()
            }
            // gem 0 means not collected; any other value shows the pressed icon and marks the
            // product collected.
            isCollect = if (it.info.gem ==0) {
                mBind.ivProductDetailCollect.setImageResource(R.drawable.ic_collection_normal)
                false
            } else {
                mBind.ivProductDetailCollect.setImageResource(R.drawable.ic_collection_pressed)
                true
            }
            it.info.get_image_list.forEach { image ->
                bannerList.add(ApiConfig.getBaseUrl() + image.product_img)
            }
            // Stored without the base URL, unlike the banner entries; null when there are no
            // images.
            productImage = it.info.get_image_list.firstOrNull()?.product_img
            mBind.bvProductBanner.refreshData(bannerList)
        }
        // The icon and isCollect change only when the view model reports the add or delete result,
        // not when the button is tapped.
        mViewModel.productAddCollectionData.observe(this){
            mBind.ivProductDetailCollect.setImageResource(R.drawable.ic_collection_pressed)
            isCollect = true
        }
        mViewModel.productDelCollectionData.observe(this){
            mBind.ivProductDetailCollect.setImageResource(R.drawable.ic_collection_normal)
            isCollect = false
        }
        mViewModel.commentListData.observe(this){
            // An empty result leaves the comment block as it was; a count of 12 shows "12"
            // followed by the comment_number text.
            if (it.count > 0 && it.list.isNotEmpty()) {
                mBind.llProductComment.visible()
                mBind.tvProductDetailsComment.text = it.count.toString().addSpan(getStringExt(R.string.comment_number))
                mBind.recyProductDetailsComment.models = it.list
                // Feeds the thread popup opened by showMoreComment, if one is observing.
                showItemDate.value = it
            }
        }
        // A successful post or like triggers a fresh comment request, whose result updates the
        // list and the open popup through commentListData.
        mViewModel.commentData.observe(this){
            mViewModel.getProductComment(productId)
            showToast(getStringExt(R.string.comment_success))
        }
        mViewModel.commentLikeData.observe(this){
            mViewModel.getProductComment(productId)
        }
        mViewModel.commentReplyLikeData.observe(this){
            mViewModel.getProductComment(productId)
        }
    }

    override fun onBindViewClick() {
        mBind.titleProductDetailBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                finish()
            }

            // Does nothing until the product has loaded; otherwise it shares the web detail page
            // for product_id with the name, the feature and the first image's full URL, or no
            // image when there is none.
            override fun onRightClick(titleBar: TitleBar?) {
                productInfo ?: return
                with(XPopup.Builder(this@ProductDetailsActivity)){
                    asCustom(PopupShareView(
                        this@ProductDetailsActivity,
                        "${ApiConfig.getWebUrl()}/chanpin/xiangqing/xiangqing?id=${productInfo!!.info.product_id}",
                        productInfo!!.info.product_name,
                        productInfo!!.info.product_feature,
                        image = productInfo!!.info.get_image_list.firstOrNull()?.let { "${ApiConfig.getBaseUrl()}${it.product_img}" },)).show()
                }
            }
        })

        // Here the login check only toasts; otherwise isCollect picks the request, e.g. true sends
        // a delete.
        mBind.ivProductDetailCollect.clicks {
            if (KvStore.mmkv().decodeString("token").isNullOrEmpty()) {
                toast(getStringExt(R.string.mine_please_login))
                return@clicks
            }
            if (isCollect) {
                mViewModel.getProductDelCollection(productId)
            } else {
                mViewModel.getProductAddCollection(productId)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume; tbProductDetailTab is passed as the title bar so ImmersionBar
        // offsets it below the status bar.
        val immersionBar = ImmersionBar.with(this, false)
        immersionBar.titleBar(mBind.tbProductDetailTab)
        immersionBar.init()
    }

    private fun setScroll() {
        val bar = mBind.ctlProductDetailsBar
        // While the collapsing header shows its scrim, the tab strip is visible on white;
        // otherwise it is hidden and the bar takes the white_000 color.
        bar.setOnScrimsListener(object : MyCollapsingToolbarLayout.OnScrimsListener {
            override fun onScrimsStateChange(layout: MyCollapsingToolbarLayout, isShow: Boolean) {
                if (isShow) {
                    mBind.tbProductDetail.show()
                    mBind.tbProductDetailTab.background = getDrawableExt(R.color.white)
                } else {
                    mBind.tbProductDetail.hide()
                    mBind.tbProductDetailTab.background = getDrawableExt(R.color.white_000)
                }
            }
        })
        // Maps the scroll position to a tab. The checks run in order and each match calls
        // setCurrentItem, so the last matching range wins. Tabs 0 and 1 are never removed and keep
        // positions 0 and 1; the others are found by tag, e.g. with the cases tab removed, tag 3
        // sits at position 2. A removed tab's tag matches no child, so its range selects nothing.
        mBind.svProductDetails.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, _, scrollY, _, _ ->
            val ivProductDetailsHeight = mBind.ivProductDetailDetails.bottom
            val center1Top = mBind.tvProductDetailsParameter.top
            val center1Bottom = mBind.recyProductDetailsParameter.bottom
            val center2Top = mBind.tvProductDetailsCases.top
            val center2Bottom = mBind.recyProductDetailsCase.bottom
            val center3Top = mBind.tvProductDetailsSolution.top
            val center3Bottom = mBind.recyProductDetailsSolution.bottom
            val center4Top = mBind.tvProductDetailsDownload.top
            val center4Bottom = mBind.recyProductDetailsDownload.bottom
            val center5Top = mBind.tvProductDetailsProducts.top
            val center5Bottom = mBind.recyProductDetailsProducts.bottom
            val center6Top = mBind.tvProductDetailsVideo.top
            val center6Bottom = mBind.recyProductDetailsVideo.bottom
            if (scrollY in 0 until ivProductDetailsHeight) {
                mBind.tbProductDetail.setCurrentItem(0)
            }
            if (scrollY in center1Top until center1Bottom){
                mBind.tbProductDetail.setCurrentItem(1)
            }
            if (scrollY in center2Top until center2Bottom){
                for (i in 0 until mBind.tbProductDetail.childCount) {
                    if (mBind.tbProductDetail.getChildAt(i).tag == titleView[2].tag) {
                        mBind.tbProductDetail.setCurrentItem(i)
                    }
                }
            }
            if (scrollY in center3Top until center3Bottom){
                for (i in 0 until mBind.tbProductDetail.childCount) {
                    if (mBind.tbProductDetail.getChildAt(i).tag == titleView[3].tag) {
                        mBind.tbProductDetail.setCurrentItem(i)
                    }
                }
            }
            if (scrollY in center4Top until center4Bottom){
                for (i in 0 until mBind.tbProductDetail.childCount) {
                    if (mBind.tbProductDetail.getChildAt(i).tag == titleView[4].tag) {
                        mBind.tbProductDetail.setCurrentItem(i)
                    }
                }
            }
            if (scrollY in center5Top until center5Bottom){
                for (i in 0 until mBind.tbProductDetail.childCount) {
                    if (mBind.tbProductDetail.getChildAt(i).tag == titleView[5].tag) {
                        mBind.tbProductDetail.setCurrentItem(i)
                    }
                }
            }
            // No upper bound: any position from the video header down selects the video tab while
            // that tab exists.
            if (scrollY >= center6Top){
                for (i in 0 until mBind.tbProductDetail.childCount) {
                    if (mBind.tbProductDetail.getChildAt(i).tag == titleView[6].tag) {
                        mBind.tbProductDetail.setCurrentItem(i)
                    }
                }
            }
            // At the very bottom, where the scroll equals content height minus viewport height,
            // the last remaining tab is selected even if a short final section never reached its
            // own range.
            if (scrollY == v.getChildAt(0).measuredHeight - v.measuredHeight) {

                mBind.tbProductDetail.setCurrentItem(mBind.tbProductDetail.childCount - 1)
            }
        })

        mBind.tbProductDetail.configTabLayoutConfig {
            // Selections not flagged fromUser are ignored here, so tabs picked by the scroll
            // listener do not trigger another scroll.
            onSelectIndexChange = { _, selectIndexList, _, fromUser ->
                if (fromUser) {
                    // 点击标签时滚动到对应的内容区域
                    val section = when (mBind.tbProductDetail.getChildAt(selectIndexList.first()).tag) {
                        1 -> mBind.tvProductDetailsParameter
                        2 -> mBind.tvProductDetailsCases
                        3 -> mBind.tvProductDetailsSolution
                        4 -> mBind.tvProductDetailsDownload
                        5 -> mBind.tvProductDetailsProducts
                        6 -> mBind.tvProductDetailsVideo
                        else -> null
                    }
                    mBind.svProductDetails.scrollTo(0, section?.top ?: 0)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarded so that the Umeng share API receives the results of the activities it starts.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Type "1" posts a top-level comment on id; any other type posts a reply to id with
     * contentType and replyType. A non-empty commentHit becomes the input hint by replacing a
     * fixed placeholder in the comment_reply_why text.
     */
    fun showComment(type : String,commentHit : String, id : String,contentType : String,replyType : String) {
        val mPopupCommentEditView = PopupCommentEditView(this@ProductDetailsActivity)
        if (commentHit.isNotEmpty()) {
            mPopupCommentEditView.setHit(getStringExt(R.string.comment_reply_why).replaceSpan("我") {
                commentHit
            }.toString())}
        // The popup opens with the keyboard up and the field focused; the send callback is
        // attached after show and receives the typed content.
        XPopup.Builder(this@ProductDetailsActivity).autoOpenSoftInput(true).autoFocusEditText(true).asCustom(mPopupCommentEditView).show()
        mPopupCommentEditView.setOnClickSend { content ->
            var pictureItem = mutableListOf<String>()
            if (productImage.isNullOrEmpty()) {
                if (type == "1") mViewModel.getProductCommentAdd(id, contentType, content) else mViewModel.getProductCommentReplyAdd(id, contentType, replyType, content)
            } else {
                pictureItem.add(productImage!!)
                if (type == "1") mViewModel.getProductCommentAdd(id, contentType, content) else mViewModel.getProductCommentReplyAdd(id, contentType, replyType, content)
            }
        }
    }

    fun showMoreComment(b: CommentListDataBean.CommentBean) {
        val popupCommentMoreView = PopupCommentMoreView(this)
        // The title's "1" placeholder is replaced by whatever ReplyCountProvider gives for this
        // comment.
        popupCommentMoreView.setTitle(getStringExt(R.string.comment_reply_more_title).replaceSpan("1") {
            ReplyCountProvider(b)(it)
        }.toString())
        // Only one observer is kept at a time: the previous popup's observer is dropped, and the
        // new one finds this comment by id in each new list to refresh the popup's items.
        showItemDate.removeObservers(this)
        showItemDate.observe(this) { newData ->

            newData.list.forEach {
                if (it.id == b.id) {
                    popupCommentMoreView.setItemList(it)
                }
            }
        }
        // Shows the comment as passed in until a refreshed list arrives.
        popupCommentMoreView.setItemList(b)
        XPopup.Builder(this).moveUpToKeyboard(false).asCustom(popupCommentMoreView).show()
        popupCommentMoreView.setOnClickComment(object : PopupCommentMoreView.OnCommentClickListener {
            override fun onReply(replyType: String, hit: String, id: String) {
                // Reply type "1" targets the given reply id and "2" targets the thread's comment;
                // any other value does nothing.
                if (replyType == "1") {
                    showComment("2", hit, b.id,replyType,id)
                } else if (replyType == "2") {
                    showComment("2", hit, b.id,replyType,b.id)
                }
            }

            // Same as reply type "2": a reply to the thread's comment, with hit as the hint.
            override fun onReplyToItem(hit: String) {
                showComment("2",hit, b.id,"2",b.id)
            }

            override fun onLike(type: String, id: String, like: Boolean) {
                // Type "1" likes a comment and "2" likes a reply; other types are ignored.
                if (type == "1") {
                    mViewModel.getProductCommentLike(id, like)
                } else if (type == "2") {
                    mViewModel.getProductCommentReplyLike(id, like)
                }
            }
        })
    }

    fun toLogin() {
        // Confirm dialog using the custom password dialog layout: confirming stores true under
        // "downDoct" and opens LoginActivity, while cancelling does nothing.
        XPopup.Builder(this)
            .isDestroyOnDismiss(true)
            .asConfirm("", getStringExt(R.string.mine_please_login), getStringExt(R.string.cancel_easy_photos),getStringExt(
                R.string.login_login),
                {
                    KvStore.mmkv().encode("downDoct",true)
                    toStartActivity(LoginActivity::class.java)
                },  {
                }, false,R.layout.layout_password_dialog
            ).show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Teardown runs only while the WebView is still attached: the page is blanked and its
        // history cleared, then it is detached from its parent before destroy() is called.
        if (mBind.ivProductDetailDetails.parent != null) {
            mBind.ivProductDetailDetails.loadDataWithBaseURL(null,"","text/html", "utf-8", null)
            mBind.ivProductDetailDetails.clearHistory()

            val viewGroup = mBind.ivProductDetailDetails.parent as ViewGroup
            viewGroup.removeView(mBind.ivProductDetailDetails)
            mBind.ivProductDetailDetails.removeAllViews()
            mBind.ivProductDetailDetails.destroy()
        }
    }
}
