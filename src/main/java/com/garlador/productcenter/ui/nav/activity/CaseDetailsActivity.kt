/*
 * Shows one case as a web page in a WebView, with a favorite toggle, a share popup and a native
 * comment list below it. initView reads the intent extras, builds the page URL from the case id,
 * sets up the comment input and list, and then calls onLoadRetry to request the favorite state and
 * the comments. The results come back through NavViewModel LiveData observed in onRequestSuccess,
 * which update the favorite icon, caseInfo and the list. Every comment, reply or like action sends
 * a request; when its LiveData emits, the comment list is fetched again and the new list is also
 * pushed through showItemDate into any open reply popup.
 */
package com.garlador.productcenter.ui.nav.activity

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.SpannableString
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import com.bumptech.glide.Glide
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.drake.spannable.span.ColorSpan
import com.gyf.immersionbar.ImmersionBar
import com.helper.ext.AppUtils
import com.helper.ext.LoadingUtils
import com.helper.ext.ViewClicks
import com.helper.ext.hide
import com.helper.ext.textString
import com.helper.ext.visible
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.lxj.xpopup.XPopup
import com.garlador.productcenter.R
import com.garlador.productcenter.app.base.BaseActivity
import com.garlador.productcenter.data.response.CommentListDataBean
import com.garlador.productcenter.databinding.ActivityCaseDetailsBinding
import com.garlador.productcenter.ui.login.activity.LoginActivity
import com.garlador.productcenter.ui.nav.entity.CaseDataBean
import com.garlador.productcenter.ui.nav.viewmodel.NavViewModel
import com.garlador.productcenter.ui.widget.view.PopupCommentEditView
import com.garlador.productcenter.ui.widget.view.PopupCommentMoreView
import com.garlador.productcenter.ui.widget.view.PopupShareView
import com.umeng.socialize.UMShareAPI
import com.garlador.productcenter.app.network.ApiConfig
import java.util.Locale
import com.garlador.productcenter.app.util.LanguageUtils
import com.drake.spannable.addSpan
import com.drake.spannable.replaceSpan
import com.drake.spannable.setSpan
import com.garlador.productcenter.app.network.LoadStatus
import com.garlador.productcenter.app.ext.KvStore

class CaseDetailsActivity : BaseActivity<NavViewModel, ActivityCaseDetailsBinding>() {

    /**
     * Filled from the "url" extra. A missing extra becomes the text "null", because a null String?
     * is passed to toString().
     */
    var infoUrl = ""
    /**
     * The case id, read from the "catId" extra. It is used in the page URL, the favorite calls and
     * every comment fetch.
     */
    var caseId = ""
    /**
     * Image passed to the share popup. Like the other extras, it becomes "null" when the extra is
     * absent.
     */
    var image = ""

    /**
     * Stays null until caseCollectionData emits. Sharing is disabled until then, because
     * onRightClick returns early on null.
     */
    private var caseInfo: CaseDataBean? = null

    /**
     * Mirrors the favorite state the server last reported. It decides whether a tap on the
     * favorite icon deletes or adds.
     */
    private var isCollect = false
    /**
     * The page actually loaded, built in initView. It is also the link handed to the share popup.
     */
    var url = ""

    /**
     * Relays each non-empty comment list to the reply popup opened by showMoreComment, so that
     * popup can refresh its item in place.
     */
    val showItemDate = MutableLiveData<CommentListDataBean>()

    /**
     * Hides the base toolbar, since the layout provides its own title bar, tbCaseDetails, which is
     * wired up in onBindViewClick.
     */
    override fun showToolBar(): Boolean = false

    override fun initView(savedInstanceState: Bundle?) {
        infoUrl = intent.extras?.getString("url").toString()
        caseId = intent.extras?.getString("catId").toString()
        image = intent.extras?.getString("image").toString()
        // The loading dialog stays up until onPageFinished, or until shouldOverrideUrlLoading
        // blocks a navigation.
        LoadingUtils.showLoading(this, AppUtils.getString(R.string.Loading))
        mBind.wbCaseDetails.settings.run {
            javaScriptEnabled = true //允许使用js
            domStorageEnabled = true
            useWideViewPort = true
            loadWithOverviewMode = true
            loadsImagesAutomatically = true
            // Cached content is used when present, so a reopened case may show the stored page
            // without going to the network.
            cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        mBind.wbCaseDetails.webViewClient = object : WebViewClient() {

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                LoadingUtils.dismissLoading(this@CaseDetailsActivity)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)

            }

            // Only http(s) and file URLs are loaded; any other scheme is swallowed
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest
            ): Boolean {
                return if (!request.url.toString().startsWith("http") && !request.url.toString()
                        .startsWith("file")
                ) {
                    // Dismissed here too, so the indicator does not stay on screen when a
                    // navigation is blocked and no page load follows.
                    LoadingUtils.dismissLoading(this@CaseDetailsActivity)
                    true
                } else {
                    super.shouldOverrideUrlLoading(view, request)
                }
            }
        }
        // Comment input is offered only for the China locale. In other locales the input bar is
        // hidden, but the comment list below still loads.
        if (!LanguageUtils.isSameLocale(LanguageUtils.currentLocale(), Locale.CHINA)) {
            mBind.icComment.hide()
        }
        // For example, caseId "42" gives baseUrl() +
        // "navlist/anlixiangqing/anlixiangqing?id=42&type=phone".
        url = "${ApiConfig.baseUrl()}navlist/anlixiangqing/anlixiangqing?" + "id=$caseId&type=phone"
        mBind.wbCaseDetails.loadUrl(url)

        // The field is made non-focusable so a tap never opens the keyboard inline. The tap goes
        // to the click handler below, which opens the edit popup instead.
        val etComment =
            mBind.icComment.findViewById<EditText>(R.id.et_comment_content).apply {
                isCursorVisible = false
                isFocusable = false
            }

        val tvSend = mBind.icComment.findViewById<View>(R.id.tv_comment_send)
        // A tap on the field, the bar or the send button opens the same top-level comment popup.
        // Signed-out users get the login prompt, since an empty or missing "token" counts as
        // signed out.
        ViewClicks.setOnClickNoRepeat(etComment, mBind.icComment, tvSend) {
            if (KvStore.instance().decodeString("token").isNullOrEmpty()) {
                toLogin()
            } else
                showComment("1", "", caseId, "1", "1")
        }

        // Lays the list out vertically with 1-pixel grey dividers. Each row is a CommentBean bound
        // to layout_comment_item.
        mBind.recyCaseDetailsComment.linear().divider {
            setColor(AppUtils.getColor(R.color.grey_e2e))
            setDivider(1, true)
        }.setup {
            clickThrottle = 1000
            addType<CommentListDataBean.CommentBean>(R.layout.layout_comment_item)
            onBind {
                val ivPhoto = findView<ImageView>(R.id.iv_comment_photo)
                val tvName = findView<TextView>(R.id.tv_comment_name)
                val tvContent = findView<TextView>(R.id.tv_comment_content)
                val tvTime = findView<TextView>(R.id.tv_comment_time)
                val ivLike = findView<ImageView>(R.id.iv_comment_like)
                val tvLikeNumber = findView<TextView>(R.id.tv_comment_like_number)
                val llReply = findView<LinearLayout>(R.id.ll_comment_reply)
                val tvReplyContent = findView<TextView>(R.id.tv_comment_reply_content)
                val tvReplyMore = findView<TextView>(R.id.tv_comment_reply_more)
                val model = getModel<CommentListDataBean.CommentBean>()
                // A blank avatar URL falls back to the bundled avatar. Otherwise Glide loads the
                // image center-cropped and then cut to a circle.
                if (model.user_image.isBlank()) {
                    ivPhoto.setImageDrawable(AppUtils.getDrawable(R.drawable.ic_avatar))
                } else {
                    Glide.with(itemView)
                        .load(model.user_image)
                        .placeholder(R.drawable.image_placeholder)
                        .transform(com.bumptech.glide.load.MultiTransformation(com.bumptech.glide.load.resource.bitmap.CenterCrop(), com.bumptech.glide.load.resource.bitmap.CircleCrop()))
                        .into(ivPhoto)
                }
                tvName.text = model.user_name
                tvContent.text = model.content
                tvTime.text = model.difftime
                tvLikeNumber.text = model.like_num.toString()
                if (model.like) {
                    ivLike.setImageResource(R.drawable.ic_comment_like_true)
                } else {
                    ivLike.setImageResource(R.drawable.ic_comment_like_false)
                }
                // Only the first reply is previewed, with the user name in blue, then a colon and
                // the content in dark text. A null content leaves just the name.
                if (model.get_reply.isEmpty()) {
                    llReply.hide()
                } else {
                    llReply.visible()
                    if (model.get_reply[0].user_name != null) {
                        tvReplyContent.text = model.get_reply[0].user_name
                            .setSpan(ColorSpan(AppUtils.getColor(R.color.blue_507)))
                            .addSpan(
                                if (model.get_reply[0].content != null) {
                                    "：${model.get_reply[0].content}"
                                } else {
                                    ""
                                },
                                ColorSpan(AppUtils.getColor(R.color.black_b3121))
                            )
                    } else {
                        tvReplyContent.text = ""
                    }
                    // The "more replies" label appears only when there are two or more replies.
                    // The literal "1" in comment_reply_more is replaced by the count, so 3 replies
                    // show "3".
                    if (model.get_reply.size > 1) {
                        tvReplyMore.visible()
                        tvReplyMore.text =
                            AppUtils.getString(R.string.comment_reply_more).replaceSpan("1") {
                                SpannableString(model.get_reply.size.toString())
                            }
                    } else {
                        tvReplyMore.hide()
                    }
                }
            }
            onClick(
                R.id.iv_comment_reply,
                R.id.iv_comment_like,
                R.id.tv_comment_reply_content,
                R.id.tv_comment_reply_more
            ) {
                val model = getModel<CommentListDataBean.CommentBean>()
                when (it) {
                    R.id.iv_comment_like -> {
                        if (KvStore.instance().decodeString("token").isNullOrEmpty()) {
                            toLogin()
                        } else {
                            // The request is sent with the like state from before the tap. The
                            // icon, count and model are then flipped before the response
                            // arrives; the list is refetched when getCommentLikeData emits.
                            mViewModel.getCommentLike(model.id, model.like)
                            // The views are looked up from itemView because this click handler
                            // lives outside onBind. Example: a liked comment showing 5 turns into
                            // an unliked one showing 4.
                            val ivLike = itemView.findViewById<ImageView>(R.id.iv_comment_like)
                            val tvLikeNumber =
                                itemView.findViewById<TextView>(R.id.tv_comment_like_number)
                            if (model.like) {
                                ivLike.setImageResource(R.drawable.ic_comment_like_false)
                                tvLikeNumber.text =
                                    (tvLikeNumber.textString().toInt() - 1).toString()
                            } else {
                                ivLike.setImageResource(R.drawable.ic_comment_like_true)
                                tvLikeNumber.text =
                                    (tvLikeNumber.textString().toInt() + 1).toString()
                            }
                            model.like = !model.like
                        }
                    }
                    R.id.iv_comment_reply -> {
                        if (KvStore.instance().decodeString("token").isNullOrEmpty()) {
                            toLogin()
                        } else {
                            // A reply to the comment itself passes the comment id as both the
                            // target and the reply id, with reply type "2".
                            showComment("2", model.user_name, model.id, "2", model.id)
                        }
                    }
                    // Tapping either the reply preview or the "more" label opens the full reply
                    // thread for that comment.
                    R.id.tv_comment_reply_content, R.id.tv_comment_reply_more -> {
                        showMoreComment(model)
                    }
                }
            }
        }
        // Starts the first data fetch once the views are ready.
        onLoadRetry()
    }


    /**
     * type "1" posts a top-level comment on case id with topic_type "4". type "2" posts a reply to
     * comment id using replyType and replyId. Any other type sends nothing.
     */
    fun showComment(
        type: String, username: String, id: String, replyType: String, replyId: String,
    ) {
        val oneComment = PopupCommentEditView(this)
        // With a username, the hint becomes comment_reply_why with its placeholder character
        // replaced by that name. An empty username keeps the popup's default hint.
        if (username.isNotEmpty()) {
            oneComment.setHit(
                AppUtils.getString(R.string.comment_reply_why).replaceSpan("\u6211") {
                    SpannableString(username)
                }.toString()
            )
        }
        XPopup.Builder(this)
            .autoOpenSoftInput(true)
            .autoFocusEditText(true)
            .asCustom(oneComment)
            .show()
        // The send listener is attached after show(). The request goes out only when the popup
        // reports a sent text.
        oneComment.setOnClickSend(object : PopupCommentEditView.OnCommentSendListener {
            override fun onCommentSent(content: String) {
                if (type == "1") {
                    mViewModel.getCommentAdd(id, topic_type = "4", content = content)
                } else if (type == "2") {
                    mViewModel.getCommentReplyAdd(
                        id,
                        reply_type = replyType,
                        reply_id = replyId,
                        content = content
                    )
                }
            }
        })
    }

    /**
     * Opens the full reply thread for one comment. It keeps that thread updated as the comment
     * list is fetched again after replies and likes.
     */
    fun showMoreComment(comments: CommentListDataBean.CommentBean) {
        val moreComment = PopupCommentMoreView(this)
        moreComment.setTitle(
            AppUtils.getString(R.string.comment_reply_more_title).replaceSpan("1") {
                SpannableString(comments.get_reply.size.toString())
            }.toString()
        )
        // Keep the open popup in step with refreshed comment data
        showItemDate.removeObservers(this)
        showItemDate.observe(this) { itemList ->
            itemList.list.forEach {
                // Only the entry whose id matches this comment is pushed into the popup. If the
                // comment is gone from the new list, the popup keeps its old content.
                if (it.id == comments.id) {
                    moreComment.setItemList(it)
                }
            }
        }
        // Seeds the popup with the tapped comment's data right away, without waiting for the next
        // fetch.
        moreComment.setItemList(comments)
        XPopup.Builder(this)
            .moveUpToKeyboard(false)
            .asCustom(moreComment)
            .show()
        moreComment.setOnClickComment(object : PopupCommentMoreView.OnCommentClickListener {
            override fun onReply(type: String, hit: String, id: String) {
                // Both branches reply under the parent comment. type "1" targets the given item
                // id, while type "2" targets the parent comment itself.
                if (type == "1") {
                    showComment("2", hit, comments.id, type, id)
                } else if (type == "2") {
                    showComment("2", hit, comments.id, type, comments.id)
                }
            }

            override fun onReplyToItem(hit: String) {
                showComment("2", hit, comments.id, "2", comments.id)
            }

            // The like flag is forwarded as received. type "1" uses the comment-like call and type
            // "2" the reply-like call; each leads to a list refetch in onRequestSuccess.
            override fun onLike(type: String, id: String, isLike: Boolean) {
                if (type == "1") {
                    mViewModel.getCommentLike(id, isLike)
                } else if (type == "2") {
                    mViewModel.getCommentReplyLike(id, isLike)
                }
            }
        })
    }

    /**
     * Asks the user to sign in. Confirming sets the "downDoct" flag in KvStore and then starts
     * LoginActivity. Cancelling does nothing.
     */
    fun toLogin() {
        XPopup.Builder(this).isDestroyOnDismiss(true)
            .asConfirm(
                "",
                AppUtils.getString(R.string.mine_please_login),
                AppUtils.getString(R.string.cancel_easy_photos),
                AppUtils.getString(R.string.login_login),
                {
                    KvStore.instance().encode("downDoct", true)
                    AppUtils.startActivity(LoginActivity::class.java)
                },
                {
                },
                false,
                R.layout.layout_password_dialog
            )
            .show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards results to the UMeng share SDK so it can finish share flows started from
        // PopupShareView.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    override fun onBindViewClick() {
        mBind.tbCaseDetails.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                finish()
            }

            override fun onRightClick(titleBar: TitleBar?) {
                // Sharing needs the title and description from caseInfo, so taps before
                // caseCollectionData arrives are ignored.
                caseInfo ?: return
                val builder = XPopup.Builder(this@CaseDetailsActivity)
                    .isDestroyOnDismiss(true)
                val shareRaw = PopupShareView(
                    this@CaseDetailsActivity,
                    url,
                    caseInfo!!.project_title,
                    caseInfo!!.project_desc_text,
                    image = image
                )
                builder.asCustom(shareRaw).show()
            }
        })
        mBind.ivCaseCollect.setOnClickListener {
            // Unlike the comment actions, a signed-out tap here only shows a toast, without the
            // login dialog.
            if (KvStore.instance().decodeString("token").isNullOrEmpty()) {
                AppUtils.toast(AppUtils.getString(R.string.mine_please_login))
            } else if (isCollect) {
                mViewModel.getCaseDelCollection(caseId)
            } else {
                mViewModel.getCaseAddCollection(caseId)
            }


        }
    }

    override fun onDestroy() {
        // The parent check guards the teardown. The page is blanked and the cache cleared, then
        // the WebView is detached from its parent before destroy(), as WebView requires.
        if (mBind.wbCaseDetails.parent != null) {
            mBind.wbCaseDetails.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
            mBind.wbCaseDetails.clearHistory()
            mBind.wbCaseDetails.clearCache(true)
            (mBind.wbCaseDetails.parent as ViewGroup).removeView(mBind.wbCaseDetails)
            mBind.wbCaseDetails.removeAllViews()
            mBind.wbCaseDetails.destroy()
        }
        super.onDestroy()
    }

    /**
     * Fetches both the favorite state, which also fills caseInfo, and the comment list for topic
     * type "4".
     */
    override fun onLoadRetry() {
        mViewModel.getCaseCollection(caseId)
        mViewModel.getComment(caseId, "4")
    }

    override fun onRequestError(status: LoadStatus) {
        AppUtils.toast(status.errorMessage)
    }

    /**
     * Each call here adds new observers to the view model's LiveData.
     */
    override fun onRequestSuccess() {
        mViewModel.caseCollectionData.observe(this) {
            caseInfo = it
            // gem 0 means not favorited. Any other value shows the pressed icon and sets
            // isCollect.
            if (it.gem == 0) {
                mBind.ivCaseCollect.setImageResource(R.drawable.ic_collection_normal)
                isCollect = false
            } else {
                mBind.ivCaseCollect.setImageResource(R.drawable.ic_collection_pressed)
                isCollect = true
            }
        }
        mViewModel.caseAddCollectionData.observe(this) {
            mBind.ivCaseCollect.setImageResource(R.drawable.ic_collection_pressed)
            isCollect = true
        }
        mViewModel.caseDelCollectionData.observe(this) {
            mBind.ivCaseCollect.setImageResource(R.drawable.ic_collection_normal)
            isCollect = false
        }
        mViewModel.commentListData.observe(this) {
            // The section is updated only when there is at least one comment. An empty result
            // leaves the views as they were. For example, count 12 shows "12" followed by the
            // comment_number text.
            if (it.count > 0 && it.list.isNotEmpty()) {
                mBind.llCaseComment.visible()
                mBind.tvCaseDetailsComment.text =
                    it.count.toString().addSpan(AppUtils.getString(R.string.comment_number))
                mBind.recyCaseDetailsComment.models = it.list
                // Forwards the fresh list to an open reply popup through the observer set in
                // showMoreComment.
                showItemDate.value = it
            }
        }
        // A successful comment or reply post reloads the list and then confirms with a toast.
        mViewModel.commentData.observe(this) {
            mViewModel.getComment(caseId, topicType = "4")
            AppUtils.showToast(AppUtils.getString(R.string.comment_success))
        }
        // Likes on comments and on replies both reload the list, which replaces the optimistic
        // update made in the row.
        mViewModel.commentLikeData.observe(this) {
            mViewModel.getComment(caseId, topicType = "4")
        }
        mViewModel.commentReplyLikeData.observe(this) {
            mViewModel.getComment(caseId, topicType = "4")
        }
    }

    override fun onResume() {
        super.onResume()
        // Sets the status bar so the custom title bar sits below it; this runs again on every
        // resume.
        ImmersionBar.with(this, false).run {
            titleBar(mBind.tbCaseDetails)
            init()
        }
    }
}
