/*
 * Shows the detail page for one scheme, identified by the "schemeId" intent extra, and lets the
 * user comment, reply, like, collect and share it. initView builds the section tabs and list
 * adapters, calls onLoadRetry to request the scheme info and its comments, and posts setScroll so
 * the tab strip is wired after layout. Results arrive through the LiveData observers registered in
 * onRequestSuccess. Those observers set schemeInfo, the image URLs and isCollect, which the
 * collect button and share action read later. Comment, reply and like actions open XPopup dialogs;
 * on success the comment list is fetched again and also pushed through showItemDate to any open
 * reply popup.
 */
package com.garlador.productcenter.ui.program.activity

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.drake.brv.utils.divider
import com.drake.brv.utils.grid
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.gyf.immersionbar.ImmersionBar
import com.helper.ext.AppUtils
import com.helper.ext.LoadingUtils
import com.helper.ext.setOnViewsClick
import com.helper.ext.clickNoRepeat
import com.helper.ext.dp
import com.helper.ext.gone
import com.helper.ext.hide
import com.helper.ext.show
import com.helper.ext.visible
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.garlador.productcenter.R
import com.garlador.productcenter.app.base.BaseActivity
import com.garlador.productcenter.data.response.CommentListDataBean
import com.garlador.productcenter.databinding.ActivityProgramDetailsBinding
import com.garlador.productcenter.ui.login.activity.LoginActivity
import com.garlador.productcenter.ui.main.entity.ProgramInfoData
import com.garlador.productcenter.ui.program.viewmodel.ProgramViewModel
import com.garlador.productcenter.ui.widget.view.CustomImageViewerPopup
import com.garlador.productcenter.ui.widget.view.PopupCommentEditView
import com.garlador.productcenter.ui.widget.view.PopupCommentMoreView
import com.garlador.productcenter.ui.widget.view.PopupShareView
import com.umeng.socialize.UMShareAPI
import com.garlador.productcenter.app.network.ApiConfig
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.garlador.productcenter.app.util.LanguageUtils
import com.drake.spannable.addSpan
import com.drake.spannable.replaceSpan
import com.garlador.productcenter.app.network.LoadStatus
import com.garlador.productcenter.app.ext.KvStore
import com.lxj.xpopup.XPopup

/**
 *    desc   : 方案详情
 */
class ProgramDetailsActivity : BaseActivity<ProgramViewModel, ActivityProgramDetailsBinding>() {
    /**
     * Assigned in initView before any request uses it, so every view-model call below depends on
     * initView having run.
     */
    private lateinit var schemeId: String
    /**
     * Mirrors the server's collected state: set from info.gem on load and from the add or delete
     * responses, and it decides which of the two requests the collect button sends.
     */
    private var isCollect: Boolean = false
    /**
     * The order here fixes each tab's tag (0 detail, 1 cases, 2 products, 3 video); setScroll and
     * onRequestSuccess rely on those indices.
     */
    private val titles = arrayListOf<String>(
        AppUtils.getString(R.string.program_detail_detailed),
        AppUtils.getString(R.string.program_detail_cases),
        AppUtils.getString(R.string.bottom_title_product),
        AppUtils.getString(R.string.product_detail_video)
    )
    /**
     * Share image URL, built from the base URL and scheme_iphone_image when the info loads, and
     * passed to PopupShareView.
     */
    var image: String = ""
    /**
     * First entry of the scheme's image list, shown in the top image view and reused by the
     * full-screen viewer.
     */
    var imageTop: String = ""
    private var schemeInfo: ProgramInfoData? = null
    /**
     * Keeps all four tab views by title index even after some are removed from the strip, so
     * titleView[n] stays valid while child positions shift.
     */
    private var titleView = ArrayList<View>()

    /**
     * 请求成功刷新评论
     */
    private fun onRequestSuccessRefreshComments() {
        // Called after a comment is posted or a like succeeds, so the list and any open reply
        // popup show server state.
        mViewModel.getProgramComment(schemeId)
    }

    /**
     * 评论数据
     */
    val showItemDate = MutableLiveData<CommentListDataBean>()

    /**
     * 滚动轴
     */
    private fun setScroll() {
        // Read when setScroll runs; initView posts setScroll so the title bar has already been
        // measured and this is not zero.
        val toolbarHeight = mBind.tbProgramDetail.height;
        val offset = 90
        mBind.svProgram.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, _, scrollY, _, _ ->
            if (scrollY > 100) {
                mBind.tbProgramDetailTab.setBackgroundColor(AppUtils.getColor(R.color.grey_f9f))
                mBind.tbProgramDetail.show()
            } else {
                mBind.tbProgramDetailTab.setBackgroundColor(AppUtils.getColor(R.color.white_000))
                mBind.tbProgramDetail.hide()
            }

            // A section counts as current once its header is within toolbarHeight + offset of the
            // top; for example with toolbarHeight 150 and tvProgramCase.top 1200, caseMin is 1200
            // - 240 = 960, so scrollY 1000 selects the cases tab.
            val topMax = mBind.recyProgramDetailTop.bottom - (toolbarHeight + offset)
            val caseMin = mBind.tvProgramCase.top - (toolbarHeight + offset)
            val caseMax = mBind.recyProgramDetailCases.bottom - (toolbarHeight + offset)
            val productMin = mBind.tvProgramProducts.top - (toolbarHeight + offset)
            val productMax = mBind.recyProgramDetailProducts.bottom - (toolbarHeight + offset)
            val videoMin = mBind.tvProgramVideo.top - (toolbarHeight + offset)

            // The detail tab is never removed, so it is always child 0 and can be selected by
            // position.
            if (scrollY in 0 until topMax) {
                mBind.tbProgramDetail.setCurrentItem(0)
            }
            if (scrollY in caseMin until caseMax) {
                // Cases, products and video tabs may be removed, so the child is found by tag; if
                // the cases tab was removed, the products tab (tag 2) becomes child 1.
                for (item in 0 until mBind.tbProgramDetail.childCount) {
                    val childAt: View = mBind.tbProgramDetail.getChildAt(item)
                    if (childAt.tag == titleView[1].tag) {
                        mBind.tbProgramDetail.setCurrentItem(item)
                    }
                }
            }
            if (scrollY in productMin until productMax) {
                for (item in 0 until mBind.tbProgramDetail.childCount) {
                    val childAt: View = mBind.tbProgramDetail.getChildAt(item)
                    if (childAt.tag == titleView[2].tag) {
                        mBind.tbProgramDetail.setCurrentItem(item)
                    }
                }
            }
            // The video range has no upper end, so it applies to every position from videoMin
            // down.
            if (scrollY >= videoMin) {
                for (item in 0 until mBind.tbProgramDetail.childCount) {
                    val childAt: View = mBind.tbProgramDetail.getChildAt(item)
                    if (childAt.tag == titleView[3].tag) {
                        mBind.tbProgramDetail.setCurrentItem(item)
                    }
                }
            }
            // At the very bottom, where scrollY equals content height minus viewport height, the
            // last remaining tab is selected even if its section never reached the threshold.
            if (scrollY == v.getChildAt(0).measuredHeight - v.measuredHeight) {
                mBind.tbProgramDetail.setCurrentItem(mBind.tbProgramDetail.childCount - 1)
            }
        })

        // Tab selection is handled by TabSelectHandler, which is given the same toolbarHeight +
        // offset threshold used for the scroll ranges above.
        mBind.tbProgramDetail.configTabLayoutConfig {
            onSelectViewChange = TabSelectHandler(this@ProgramDetailsActivity, toolbarHeight + offset, this)
        }
    }

    /**
     * 评论弹窗
     * type 1 评论     2 回复
     *  receiveType:被回复类型   1 评论  2 回复评论
     */
    fun showComment(
        type: String,
        receiverName: String,
        receivedCommentId: String,
        receiveType: String,
        receivedReplyId: String
    ) {
        val commentView = PopupCommentEditView(this)
        // The hint is set only when replying to a named user; the marker character in the string
        // resource is replaced by a span from UsernameProvider.
        if (receiverName.isNotEmpty()) {
            val hint = AppUtils.getString(R.string.comment_reply_why).replaceSpan(
                "\u6211",
                replacement = UsernameProvider(receiverName)
            )
            // toString keeps only the text of the span.
            commentView.setHit(hint.toString())
        }

        XPopup.Builder(this)
            .autoOpenSoftInput(true)
            .autoFocusEditText(true)
            .asCustom(commentView)
            .show()
        // The send listener is attached after the popup is shown; it carries the type and the
        // three receiver ids for the submit.
        commentView.setOnClickSend(
            CommentSubmitListener(
                type,
                this,
                receivedCommentId,
                receiveType,
                receivedReplyId
            )
        )
    }

    /**
     * 查看更多回复
     * itemCommentList:展示回复的评论
     */
    fun showMoreComment(itemCommentList: CommentListDataBean.CommentBean) {
        val commentMoreView = PopupCommentMoreView(this)
        // The literal "1" in the title resource is replaced by a span from ReplyCountProvider for
        // this comment.
        val moreTitle = AppUtils.getString(R.string.comment_reply_more_title).replaceSpan(
            "1",
            replacement = ReplyCountProvider(itemCommentList)
        )
        commentMoreView.setTitle(moreTitle.toString())
        // Each call replaces the previous popup's observer with one tied to the activity lifecycle.
        // Later comment-list refreshes, such as after a reply or like, are pushed into this popup.
        showItemDate.removeObservers(this)
        showItemDate.observe(this, CommentPopupUpdater(itemCommentList, commentMoreView))
        // Fills the popup from the comment passed in; later updates come only through the
        // showItemDate observer.
        commentMoreView.setItemList(itemCommentList)
        XPopup.Builder(this)
            .moveUpToKeyboard(false)
            .asCustom(commentMoreView)
            .show()
        commentMoreView.setOnClickComment(object : PopupCommentMoreView.OnCommentClickListener {
            override fun onReply(replyType: String, name: String, replyId: String) {
                // For a type "1" target the reply id is forwarded as receivedReplyId; for type "2"
                // the parent comment id fills both id slots. Any other type opens nothing.
                if (replyType == "1") {
                    /**
                     * 回复二级
                     */

                    showComment(
                        "2",
                        name,
                        itemCommentList.id,
                        replyType,
                        replyId
                    )
                } else if (replyType == "2") {
                    /**
                     * 回复二级
                     */
                    showComment("2", name, itemCommentList.id, replyType, itemCommentList.id)
                }
            }

            // Replying to the comment itself uses receive type "2", with the comment id in both id
            // slots.
            override fun onReplyToItem(name: String) {
                showComment("2", name, itemCommentList.id, "2", itemCommentList.id)
            }

            override fun onLike(type: String, commentId: String, isLike: Boolean) {
                // The type picks the comment-like or reply-like request; unknown types are
                // ignored.
                when (type) {
                    "1" -> mViewModel.getProgramCommentLike(commentId, isLike)
                    "2" -> mViewModel.getProgramCommentReplyLike(commentId, isLike)
                }
            }

        })
    }

    /**
     * 提示登录
     */
    fun toLogin() {
        // Confirm dialog with an empty title; the cancel action does nothing.
        XPopup.Builder(this)
            .isDestroyOnDismiss(true)
            .asConfirm(
                "",
                AppUtils.getString(R.string.mine_please_login),
                AppUtils.getString(R.string.cancel_easy_photos),
                AppUtils.getString(R.string.login_login),
                {
                    // Stores the "downDoct" flag before opening the login screen.
                    KvStore.mmkv().encode("downDoct", true)
                    AppUtils.startActivity(LoginActivity::class.java)
                },
                { },
                false,
                R.layout.layout_password_dialog
            ).show()
    }

    /**
     * 显示toolBar
     */
    override fun showToolBar(): Boolean {
        // The page uses its own tbProgramDetailTab title bar, configured in onBindViewClick and
        // onResume.
        return false
    }

    override fun initView(savedInstanceState: Bundle?) {
        // A missing extra becomes the string "null", because toString is called on a nullable
        // value.
        schemeId = intent.extras?.getString("schemeId").toString()
        for (data: String in titles) {
            val tab = TextView(this)
            tab.apply {
                text = data
                textSize = 17f
                gravity = Gravity.CENTER
                setPadding(15.dp, 0, 15.dp, 0)
                // The tag equals the list size before adding, so tags run 0 to 3 in the order of
                // titles.
                tag = this@ProgramDetailsActivity.titleView.size
            }
            titleView.add(tab)

        }
        titleView.forEach { view: View ->
            mBind.tbProgramDetail.addView(view)
        }

        //非中文环境隐藏评论栏
        if (!LanguageUtils.isSameLocale(LanguageUtils.getAppLanguage(), Locale.CHINA)) {
            mBind.icComment.gone()
        }
        // The comment box is made non-focusable so a tap reaches the click handler below instead
        // of opening the keyboard.
        val editText = mBind.icComment.findViewById<View>(R.id.et_comment_content) as EditText
        editText.isCursorVisible = false
        editText.isFocusable = false

        /**
         * 评论
         */
        setOnViewsClick(
            editText,
            mBind.icComment,
            mBind.icComment.findViewById<View>(R.id.tv_comment_send)
        ) {
            // Users without a stored token get the login prompt. Others post a top-level comment
            // with schemeId as the received id and "1" for both the receive type and the reply id.
            if (KvStore.mmkv().decodeString(
                    "token"
                ).isNullOrEmpty()
            ) {
                toLogin()
            } else {
                showComment("1", "", schemeId, "1", "1")
            }

        }

        /**
         * 案例列表
         */
        mBind.recyProgramDetailCases.linear(RecyclerView.VERTICAL, false, false)
            .divider(MarginDivider)
            .setup(ProjectListSetup)

        /**
         * 产品列表
         */
        mBind.recyProgramDetailProducts.grid(2)
            .divider(GridDivider)
            .setup(ProductListSetup)
        /**
         * 视频列表
         */
        mBind.recyProgramDetailVideo.grid(2)
            .divider(GridStartDivider)
            .setup {
                addType<ProgramInfoData.shipinData>(R.layout.layout_collect_two)
                onBind(VideoItemBinder)
                onClick(R.id.ll_collect_two, block = VideoClickHandler(this@ProgramDetailsActivity))
            }
        /**
         * 评论
         */
        mBind.recyProgramDetailsComment
            .linear()
            .divider(PlainDivider)
            .setup {
                // Clicks within 1000 ms of the previous one are ignored, so a double tap does not
                // open two popups or send two likes.
                clickThrottle = 1000L
                addType<CommentListDataBean.CommentBean>(R.layout.layout_comment_item)
                onBind(CommentBinder)
                onClick(
                    R.id.iv_comment_reply,
                    R.id.iv_comment_like,
                    R.id.tv_comment_reply_content,
                    R.id.tv_comment_reply_more,
                    block = CommentClickHandler(this@ProgramDetailsActivity)
                )
            }

        // Loading starts here, once the tabs and adapters exist to receive the data.
        onLoadRetry()
        // Deferred until after layout so setScroll reads the measured title bar height.
        mBind.tbProgramDetail.post { setScroll() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards the result to UMShareAPI so share flows started from PopupShareView get their
        // callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    override fun onBindViewClick() {
        /**
         * 收藏
         */
        mBind.ivProgramDetailCollect.clickNoRepeat {
            // The icon and isCollect change only when the add or delete response arrives, not on
            // click.
            if (KvStore.mmkv().decodeString(
                    "token"
                ).isNullOrEmpty()
            ) {
                AppUtils.showToast(AppUtils.getString(R.string.mine_please_login))
            } else {
                if (isCollect) {
                    mViewModel.getProgramDelCollection(schemeId)
                } else {
                    mViewModel.getProgramAddCollection(schemeId)
                }
            }
        }
        /**
         * 放大展示图片
         */
        mBind.recyProgramDetailTop.clickNoRepeat {
            val imageViewerPopupView = CustomImageViewerPopup(this, true)
            // The viewer opens from the top image view and shows only imageTop.
            imageViewerPopupView.setSingleSrcView(mBind.recyProgramDetailTop, imageTop)
            imageViewerPopupView.isInfinite(true)
            imageViewerPopupView.isShowPlaceholder(false)
            imageViewerPopupView.isShowSaveButton(false)
            imageViewerPopupView.setXPopupImageLoader(com.lxj.xpopup.util.SmartGlideImageLoader())
            XPopup.Builder(this)
                .isDestroyOnDismiss(true)
                .asCustom(imageViewerPopupView)
                .show()
        }
        /**
         * 标题栏：返回与分享
         */
        mBind.tbProgramDetailTab.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onRightClick(titleBar: TitleBar?) {
                // Sharing does nothing until the scheme info has loaded.
                schemeInfo ?: return
                // The shared link is the web URL plus the scheme's detail path, with scheme_id as
                // the query parameter.
                val url =
                    ApiConfig.getWebUrl() + "/fangan/xiangqing/xiangqing?id=${schemeInfo!!.info.scheme_id}"
                XPopup.Builder(this@ProgramDetailsActivity)
                    .isDestroyOnDismiss(true)
                    .asCustom(
                        PopupShareView(
                            this@ProgramDetailsActivity,
                            url,
                            schemeInfo!!.info.scheme_title,
                            schemeInfo!!.info.scheme_title,
                            image = image
                        )
                    ).show()
            }

            override fun onLeftClick(titleBar: TitleBar) {
                finish()
            }
        })

    }

    override fun onLoadRetry() {
        // Shows the loading dialog and requests both the info and the comments; only the info
        // observer dismisses the dialog on success.
        LoadingUtils.show(this, AppUtils.getString(R.string.Loading))
        mViewModel.getProgramInfo(schemeId)
        mViewModel.getProgramComment(schemeId)
    }

    override fun onRequestError(loadStatus: LoadStatus) {
        // Only a "schemeInfo" failure switches to the error UI; a failed comment request just
        // closes the loading dialog.
        LoadingUtils.dismiss(this)
        when (loadStatus.requestCode) {
            "schemeInfo" -> {
                showErrorUi()
            }

            else -> {

            }
        }
    }

    override fun onRequestSuccess() {
        /**
         * 方案详情
         */
        mViewModel.schemeInfoData.observe(this) { it ->
            showSuccessUi()
            schemeInfo = it
            // A gem of 0 means not collected; any other value is treated as collected.
            if (it.info.gem == 0) {
                mBind.ivProgramDetailCollect.setImageResource(R.drawable.ic_collection_normal)
                isCollect = false
            } else {
                mBind.ivProgramDetailCollect.setImageResource(
                    R.drawable.ic_collection_pressed
                )
                isCollect = true
            }

            //方案顶部图片
            imageTop = it.info.imagelist[0]
            Glide.with(this@ProgramDetailsActivity)
                .load(imageTop)
                .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                .placeholder(R.drawable.image_placeholder)
                .thumbnail(0.1F)
                .into(mBind.recyProgramDetailTop)

            //方案介绍底部图图片赋值
            image = ApiConfig.getBaseUrl() + it.info.scheme_iphone_image
            // The overlay on the top image is shown only after data arrives.
            mBind.vProgramDetailTopGray.visible()

            /**
             * 案例
             */
            if (it.project.isNotEmpty()) {
                mBind.recyProgramDetailCases.models = it.project
            } else {
                // An empty case list removes its tab from the strip; titleView still holds the
                // view, so later index lookups stay valid.
                mBind.tbProgramDetail.removeView(titleView[1])
                mBind.tvProgramCase.gone()
                mBind.recyProgramDetailCases.gone()
            }
            /**
             * 产品
             */
            mBind.recyProgramDetailProducts.models = it.products
            /**
             * 视频
             */
            if (it.shipin.isNotEmpty()) {
                mBind.recyProgramDetailVideo.models = it.shipin
            } else {
                // An empty video list removes the video tab and hides its section.
                mBind.tbProgramDetail.removeView(titleView[3])
                mBind.recyProgramDetailVideo.gone()
                mBind.tvProgramVideo.gone()
            }

            // The short delay lets the lists bind before the loading dialog closes; lifecycleScope
            // cancels it if the activity is destroyed.
            lifecycleScope.launch {
                delay(150)
                LoadingUtils.dismiss(this@ProgramDetailsActivity)
            }
        }
        /**
         * 添加收藏
         */
        mViewModel.programAddCollectData.observe(this) {
            // The icon and flag change only after the server confirms the add.
            mBind.ivProgramDetailCollect.setImageResource(R.drawable.ic_collection_pressed)
            isCollect = true
        }
        /**
         * 删除收藏
         */
        mViewModel.programDelCollectData.observe(this) {
            mBind.ivProgramDetailCollect.setImageResource(R.drawable.ic_collection_normal)
            isCollect = false
        }
        /**
         * 评论
         */
        mViewModel.commentListData.observe(this) {
            // An empty result leaves the previous list and the section's visibility unchanged.
            if (it.count > 0 && it.list.isNotEmpty()) {
                mBind.llProgramComment.visible()
                // The count is followed by a span containing the comment_number text.
                mBind.tvProgramDetailsComment.text =
                    it.count.toString().addSpan(
                        AppUtils.getString(R.string.comment_number)
                    )
                mBind.recyProgramDetailsComment.models = it.list
                // Notifies the reply popup opened by showMoreComment, if one is observing.
                showItemDate.value = it
            }
        }

        mViewModel.commentData.observe(this) {
            // A successful post refreshes the list and then shows a success toast.
            onRequestSuccessRefreshComments()
            AppUtils.toast(AppUtils.getString(R.string.comment_success))
        }
        mViewModel.commentLikeData.observe(this) {
            onRequestSuccessRefreshComments()
        }
        mViewModel.commentReplyLikeData.observe(this) {
            onRequestSuccessRefreshComments()
        }
    }

    override fun onResume() {
        super.onResume()
        ImmersionBar.with(this, false).apply {
            // ImmersionBar treats tbProgramDetailTab as the title bar and pads it below the status
            // bar each time the activity resumes.
            titleBar(mBind.tbProgramDetailTab)
            init()
        }
    }
}
