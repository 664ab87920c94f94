/*
 * Shows a news article in a WebView with a comment list under it, backed by NavViewModel. initView
 * reads title, url and newsId from the intent extras, then sets up the WebView and the list. It
 * ends by calling onLoadRetry to request comments, and the observers added in onRequestSuccess
 * fill the list from each response. Posting and liking go through the view model, and the
 * commentData, commentLikeData and commentReplyLikeData observers call getComment again, so the
 * rows are rebuilt from a fresh response. Comment and reply dialogs are XPopup views, and the
 * replies dialog follows reloads through showItemDate.
 */
package com.garlador.productcenter.ui.nav.activity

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
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.helper.ext.AppUtils
import com.helper.ext.ViewClicks
import com.helper.ext.LoadingUtils
import com.helper.ext.textString
import com.helper.ext.gone
import com.helper.ext.visible
import com.lxj.xpopup.XPopup
import com.garlador.productcenter.R
import com.garlador.productcenter.app.base.BaseActivity
import com.garlador.productcenter.data.response.CommentListDataBean
import com.garlador.productcenter.databinding.ActivityNewsDetailsBinding
import com.garlador.productcenter.ui.login.activity.LoginActivity
import com.garlador.productcenter.ui.nav.viewmodel.NavViewModel
import com.garlador.productcenter.ui.widget.view.PopupCommentEditView
import com.garlador.productcenter.ui.widget.view.PopupCommentMoreView
import com.garlador.productcenter.app.network.LoadStatus
import com.garlador.productcenter.app.util.LanguageUtils
import com.garlador.productcenter.app.network.ApiConfig
import com.garlador.productcenter.app.ext.KvStore
import com.garlador.productcenter.app.ext.initBack
import com.drake.spannable.addSpan
import com.drake.spannable.replaceSpan
import java.util.Locale

class NewsDetailsActivity : BaseActivity<NavViewModel, ActivityNewsDetailsBinding>(){

    private var title = ""
    private var infoUrl = ""
    private var newsId = ""
    /**
     * Holds the latest comment response that had items. showMoreComment observes it so an open
     * replies dialog can refresh its comment after a reload.
     */
    val showItemDate = MutableLiveData<CommentListDataBean>()

    override fun initView(savedInstanceState: Bundle?) {
        // toString on a missing extra gives the text "null", not an empty string.
        title = intent.extras?.getString("title").toString()
        infoUrl = intent.extras?.getString("url").toString()
        newsId = intent.extras?.getString("newsId").toString()
        // Back only finishes the activity, and the right-hand action is the no-op
        // ToolbarNoOpAction.
        mToolbar.initBack(title, backImg = R.drawable.ic_back,
            onBack = {
                finish()
            }, onRight = ToolbarNoOpAction, showBack = true)

        // This loading dialog is dismissed when the page finishes, or when a link that is neither
        // http nor file is intercepted.
        LoadingUtils.showLoading(this, AppUtils.getString(R.string.Loading))

        val settings:WebSettings = mBind.wbNewsDetails.settings
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true  //开启dom缓存
        settings.useWideViewPort = true //准许使用用户指定的缩放水平 “wide viewport”的模式中（这四个是设置网页的缩放比例） 让网页一屏显示
        settings.loadWithOverviewMode = true  //是否加载到概览模式
        settings.loadsImagesAutomatically = true  //图片的自动加载
        // Cached content is used whenever it is present, even if expired, and the network only
        // when there is no cache entry.
        settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE   //https http同时加载上来的时候
        mBind.wbNewsDetails.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                LoadingUtils.dismissLoading(this@NewsDetailsActivity)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest): Boolean {
                // Both http and https pass the http prefix check. Any other scheme is not loaded,
                // and returning true also removes the loading dialog.
                if (!request.url.toString().startsWith("http") && !request.url.toString().startsWith("file")) {
                    LoadingUtils.dismissLoading(this@NewsDetailsActivity)
                    return true
                } else {
                    return super.shouldOverrideUrlLoading(view, request)
                }
            }

        }
        val currentLocale = LanguageUtils.getAppLanguage()
        // Only the comment input bar is hidden for languages other than Locale.CHINA; comments are
        // still requested below.
        if (!LanguageUtils.isSameLocale(currentLocale, Locale.CHINA)) {
            mBind.icComment.gone()
        }
        // The article page is built from the API base URL with newsId as the id query parameter.
        mBind.wbNewsDetails.loadUrl(ApiConfig.instance.baseUrl + "xinwen/xiangqing/xiangqing?id=$newsId&type=phone")

        // With focus and cursor off, the field never opens the keyboard and only acts as a tap
        // target; text is typed in the popup from showComment.
        val commentEdit = (mBind.icComment.findViewById<View>(R.id.et_comment_content) as EditText).apply {
            isCursorVisible = false // 禁用切换焦点事件
            isFocusable = false
        }
        // The field, the whole bar and the send button share one handler. With a token it opens a
        // top-level comment on newsId, which showComment sends through getCommentAdd.
        ViewClicks.setOnClickNoRepeat(commentEdit, mBind.icComment, mBind.icComment.findViewById(R.id.tv_comment_send)) {
            //没有登陆的情况点击评论
            if (KvStore.getInstance().decodeString("token").isNullOrEmpty()){
                toLogin()
                return@setOnClickNoRepeat
            }else{
                //弹出评论框
                showComment("1", "", newsId, "1", "1")

            }
        }
        mBind.recyNewsDetailsComment.linear().divider(DividerDecorationConfig).setup {
            // BRV drops row clicks that come within 1000 ms of the previous one.
            clickThrottle = 1000
            addType<CommentListDataBean.CommentBean>(R.layout.layout_comment_item)
            onBind(CommentItemBinder)
            // Only these four child ids are handled, and the reply preview and the more link both
            // open the replies dialog.
            onClick(R.id.iv_comment_reply, R.id.iv_comment_like, R.id.tv_comment_reply_content, R.id.tv_comment_reply_more) {
                val commentBean = getModel<CommentListDataBean.CommentBean>()
                when (it) {
                    // The comment id is passed as both parent and reply target with type "2", so
                    // showComment sends it through getCommentReplyAdd.
                    R.id.iv_comment_reply -> {
                        if (KvStore.getInstance().decodeString("token").isNullOrEmpty()){
                            toLogin()
                            return@onClick
                        }
                        //弹出评论框
                        showComment("2", commentBean.user_name, commentBean.id, "2",commentBean.id)
                    }
                    R.id.iv_comment_like -> {
                        if (KvStore.getInstance().decodeString("token").isNullOrEmpty()){
                            toLogin()
                            return@onClick
                        }
                        /**点赞评论*/
                        mViewModel.getCommentLike(commentBean.id, commentBean.like)
                        // The icon, count and commentBean.like are flipped at once, before the
                        // request returns; the list reload in commentLikeData replaces these
                        // values with the server's.
                        val ivCommentLike = itemView.findViewById<ImageView>(R.id.iv_comment_like)
                        val tvCommentLikeNumber = itemView.findViewById<TextView>(R.id.tv_comment_like_number)
                        if (commentBean.like) {
                            ivCommentLike.setImageResource(R.drawable.ic_comment_like_false)
                            // The count is read back from the TextView and shifted by one; for
                            // example, 5 on a liked comment becomes 4.
                            tvCommentLikeNumber.text = (tvCommentLikeNumber.textString().toInt() - 1).toString()
                        } else {
                            ivCommentLike.setImageResource(R.drawable.ic_comment_like_true)
                            tvCommentLikeNumber.text = (tvCommentLikeNumber.textString().toInt() + 1).toString()
                        }
                        // Flipping the model keeps the next tap's branch, and the flag sent to
                        // getCommentLike, in step with the icon.
                        commentBean.like = !commentBean.like
                    }
                    R.id.tv_comment_reply_content,R.id.tv_comment_reply_more -> {
                        //查看更多回复
                        showMoreComment(commentBean)
                    }
                }

            }
        }

        onLoadRetry()
    }

    /**
     * type picks the request on send. "1" calls getCommentAdd with parentId, "2" calls
     * getCommentReplyAdd with parentId, replyType and replyId, and any other value sends nothing.
     */
    private fun showComment(type: String,username: String, parentId: String,replyType: String,replyId: String) {

        val commentContentView = PopupCommentEditView(this)
        if (username.isNotEmpty()) {
            // Each 我 in the hint resource is replaced by the username before the text goes to
            // setHit; an empty username keeps the popup's own hint.
            commentContentView.setHit(AppUtils.getString(R.string.comment_reply_why).replaceSpan("我") {
                SpannableString(username)
            }.toString())
        }
        XPopup.Builder(this)
            .autoOpenSoftInput(true)
            .autoFocusEditText(true)
            .asCustom(commentContentView).show()

        commentContentView.setOnClickSend(object : PopupCommentEditView.OnCommentSendListener {
            override fun onCommentSent(content: String) {
                // 处理评论信息
                if (type == "1") {
                    mViewModel.getCommentAdd(parentId, "2", content)
                }else if (type == "2") {
                    mViewModel.getCommentReplyAdd(parentId, replyType, replyId, content)
                }
            }
        })
    }

    /**
     * The dialog title replaces each 1 in its resource with the reply count, so 4 replies give 4.
     */
    private fun showMoreComment(commentBean: CommentListDataBean.CommentBean) {
        val commentMoreView = PopupCommentMoreView(this)
        commentMoreView.setTitle(
            AppUtils.getString(R.string.comment_reply_more_title).replaceSpan("1") {
                SpannableString(commentBean.get_reply.size.toString())
            }.toString()
        )

        // Earlier observers are removed first so only the newest dialog follows reloads; otherwise
        // every dialog opened before would keep being updated.
        showItemDate.removeObservers(this)
        // After a reload the dialog gets the entry whose id matches this comment. If none matches,
        // it keeps its current items.
        showItemDate.observe(this){commentListBean ->
            commentListBean.list.forEach {
                if (it.id == commentBean.id){
                    commentMoreView.setItemList(it)
                }
            }
        }
        // Setting the tapped bean directly fills the dialog even when showItemDate has no value
        // yet.
        commentMoreView.setItemList(commentBean)

        XPopup.Builder(this)
            .moveUpToKeyboard(false)
            .asCustom(commentMoreView).show()

        commentMoreView.setOnClickComment(object : PopupCommentMoreView.OnCommentClickListener{
            // Replies made here always keep this comment's id as parent. Type "1" targets the
            // given id, while type "2" targets the comment itself.
            override fun onReply(type: String, username: String, id: String) {
                //弹出评论框
                if (type == "1") {
                    showComment("2", username, commentBean.id, type, id)
                }else if (type == "2") {
                    showComment("2", username, commentBean.id, type, commentBean.id)
                }

            }

            override fun onReplyToItem(name: String) {
                //弹出评论框
                showComment("2", name, commentBean.id, "2", commentBean.id)
            }

            // No token check happens here. The like success observers reload the list, which
            // reaches this dialog through showItemDate.
            override fun onLike(type: String, id: String, like: Boolean) {
                /**点赞评论*/
                if (type == "1") {
                    mViewModel.getCommentLike(id, like)
                }else if (type == "2") {
                    mViewModel.getCommentReplyLike(id, like)
                }
            }


        })

    }

    /**
     * Confirming stores downDoct as true in KvStore and then opens LoginActivity; cancelling does
     * nothing.
     */
    private fun toLogin() {
        XPopup.Builder(this).isDestroyOnDismiss(true)
            .asConfirm("", AppUtils.getString(R.string.mine_please_login), AppUtils.getString(R.string.cancel_easy_photos), AppUtils.getString(R.string.login_login),
                {
                    KvStore.getInstance()
                        .encode("downDoct", true)
                    AppUtils.startActivity(LoginActivity::class.java)
                },
                {

                }, false, R.layout.layout_password_dialog)
            .show()
    }

    override fun onDestroy() {
        // The page is emptied, cache and history are cleared, and the view is detached before
        // destroy. All of this is skipped when the WebView has no parent.
        if (mBind.wbNewsDetails.parent != null) {
            mBind.wbNewsDetails.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
            mBind.wbNewsDetails.clearCache(true)
            mBind.wbNewsDetails.clearHistory()
            (mBind.wbNewsDetails.parent as ViewGroup).removeView(mBind.wbNewsDetails)
            mBind.wbNewsDetails.removeAllViews()
            mBind.wbNewsDetails.destroy()
        }
        super.onDestroy()
    }

    /**
     * This is also the first load from initView. Every reload in this class calls getComment with
     * newsId and "2".
     */
    override fun onLoadRetry() {
        mViewModel.getComment(newsId, "2")

    }

    override fun onRequestSuccess() {
        // Each response replaces the whole list through models rather than updating rows.
        mViewModel.commentListData.observe(this) {
            // A zero count or an empty list leaves the section and the rows unchanged.
            if (it.count >0 && it.list.isNotEmpty()) {
                mBind.llNewsComment.visible()
                // The count is followed by the comment_number string; for example, count 12 gives
                // 12 and then that text.
                mBind.tvNewsDetailsComment.text = it.count.toString().addSpan(AppUtils.getString(R.string.comment_number))
                mBind.recyNewsDetailsComment.models = it.list
                // This is published after the rows are updated, so an open replies dialog gets its
                // refreshed comment.
                showItemDate.value = it
            }
        }
        // Any value on commentData reloads the list and shows the success toast.
        mViewModel.commentData.observe(this) {
            mViewModel.getComment(newsId, "2")
            AppUtils.showToast(AppUtils.getString(R.string.comment_success))
        }
        //点赞请求成功
        mViewModel.commentLikeData.observe(this) {
            // Like results are not applied directly; the reload overwrites the values flipped in
            // the row's click handler.
            mViewModel.getComment(newsId, "2")
        }
        mViewModel.commentReplyLikeData.observe(this) {
            mViewModel.getComment(newsId, "2")
        }
    }
    /**
     * Failed requests show the LoadStatus message through AppUtils.showError.
     */
    override fun onRequestError(msg: LoadStatus) {
        AppUtils.showError(msg.message)
    }
}
