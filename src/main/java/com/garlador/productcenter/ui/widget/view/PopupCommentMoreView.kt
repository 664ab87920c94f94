/*
 * Shows a full-screen bottom popup with one comment followed by its replies, and passes like,
 * reply and reply-to-comment taps on to a listener. The caller sets the title and listener, then
 * pushes a CommentBean through setItemList. The observer registered in onCreate rebuilds the list
 * and rewires each item's click callbacks on every push. The bottom input field cannot be edited
 * and acts as a button together with the send view. With no stored token it opens a login confirm
 * dialog; otherwise it reports the last rendered user name.
 */
package com.garlador.productcenter.ui.widget.view

import android.annotation.SuppressLint
import android.content.Context
import android.text.InputType
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.angcyo.dsladapter.DslAdapter
import com.angcyo.dsladapter.dslItem
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.helper.ext.getResColor
import com.helper.ext.getResString
import com.helper.ext.launchActivity
import com.helper.ext.setOnViewsClick
import com.helper.ext.touchRipple
import com.hjq.bar.TitleBar
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.garlador.productcenter.R
import com.garlador.productcenter.data.response.CommentListDataBean
import com.garlador.productcenter.ui.login.activity.LoginActivity
import com.garlador.productcenter.ui.widget.CommentItem
import com.hjq.bar.OnTitleBarListener
import com.lxj.xpopup.XPopup
import com.garlador.productcenter.app.ext.KvStore
import com.drake.spannable.replaceSpan

/**
 * The constructor takes an extra title argument, and title is only read in onCreate, so setTitle
 * changes the shown title only if it is called before the popup is first created.
 */
@SuppressLint("ViewConstructor")
class PopupCommentMoreView(context: Context, private var title: String = "") : BottomPopupView(context) {

    private lateinit var llReplyContent: LinearLayout
    private lateinit var commentTitle: TitleBar
    private lateinit var recyDetail: RecyclerView

    lateinit var content: AppCompatEditText
    private lateinit var send: AppCompatTextView

    /**
     * This observes with the popup as the lifecycle owner, so a value set before onCreate is kept
     * and delivered once the observer is registered and active.
     */
    val itemDate = MutableLiveData<CommentListDataBean.CommentBean>()
    val adapterItem = DslAdapter()
    /**
     * This is lateinit, so any like, reply or send tap before setOnClickComment is called throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onclick: OnCommentClickListener

    override fun onCreate() {
        super.onCreate()

        llReplyContent = findViewById(R.id.ll_comment_reply_content)
        commentTitle = findViewById(R.id.tb_comment_title)
        recyDetail = findViewById(R.id.recy_comment_detail)

        content = findViewById(R.id.et_comment_content)
        send = findViewById(R.id.tv_comment_send)

        commentTitle.touchRipple()
        recyDetail.touchRipple()

        commentTitle.setTitle(title)
        // Only the left title-bar button is handled, and it closes the popup.
        commentTitle.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(bar: TitleBar?) {
                dismiss()
            }

        })

        //不可编辑
        content.isCursorVisible = false
        // Turning off focus and using TYPE_NULL keeps the keyboard from opening, so a tap on the
        // field only reaches the click handler below.
        content.isFocusable = false
        content.inputType = InputType.TYPE_NULL
        recyDetail.adapter = adapterItem
        recyDetail.linear()
        recyDetail.divider {
            //分割线
            setColor(getResColor(R.color.grey_e2e))
            setDivider(1, true)
        }
        // Holds the name last rendered for the send handler. It stays "" until an item arrives, so
        // an early tap passes an empty name to onReplyToItem.
        var str = ""
        itemDate.observe(this) {
            str = it.user_name

            // Each occurrence of the character 我 in the reply hint resource is replaced with the
            // commenter's name.
            content.hint = getResString(R.string.comment_reply_why).replaceSpan("我") {
                str
            }

            // Clearing first makes each push replace the list instead of appending to it.
            adapterItem.clearItems()
            adapterItem.render {
                // The parent comment is rendered first with type "1" and the reply flag set; its
                // replies follow with type "2" and their id passed through toString().
                dslItem(CommentItem(context)) {
                    photo = it.user_image
                    name = it.user_name
                    text = it.content
                    it.difftime?.let { time = it }
                    number = it.like_num.toString()
                    reply = true
                    like = it.like
                    id = it.id
                    type = "1"
                }
                if (it.get_reply.isNotEmpty()) {
                    it.get_reply.forEach {
                        dslItem(CommentItem(context)) {
                            photo = it.user_image
                            name = it.user_name
                            text = it.content
                            it.difftime?.let { time = it }
                            number = it.like_num.toString()
                            like = it.like
                            it.form_name?.let { fromname = it }
                            type = "2"
                            id = it.id.toString()
                        }
                    }
                }
            }

            // The cast holds because the render block above adds only CommentItem instances; each
            // item's actions are forwarded to onclick.
            adapterItem.adapterItems.forEach {
                (it as CommentItem).setOnClickComment(object :CommentItem.CommentActionListener{
                    override fun onLikeClick(type: String, id: String, islike: Boolean) {
                        onclick.onLike(type, id, islike)
                    }

                    override fun onReplyClick(type: String, hit: String, id: String) {
                        onclick.onReply(type, hit, id)
                    }

                })
            }
        }


        setOnViewsClick(content, send) {
            //回复 未登录时跳转到登录框
            if (KvStore.instance().decodeString("token").isNullOrEmpty())
               toLogin()
            else
                onclick.onReplyToItem(str)
        }

    }

    /**
     * This uses LiveData setValue, so it must be called on the main thread.
     */
    fun setItemList(item: CommentListDataBean.CommentBean) {
        itemDate.value = item
    }

    fun setTitle(title: String) { this.title = title }

    override fun getImplLayoutId(): Int {
        return R.layout.layout_comment
    }

    /**
     * Both the max height and the popup height return the screen height, so the popup fills the
     * screen vertically.
     */
    override fun getMaxHeight(): Int {
        return XPopupUtils.getScreenHeight(getContext())
    }

    override fun getPopupHeight(): Int {
        return XPopupUtils.getScreenHeight(getContext())
    }


    private fun toLogin() {
        XPopup.Builder(context)
            .isDestroyOnDismiss(true)
            .asConfirm(
                "",
                getResString(R.string.mine_please_login),
                getResString(R.string.cancel_easy_photos),
                getResString(R.string.login_login),
                {
                    // Stores the downDoct flag as true before opening the login screen.
                    KvStore.instance().encode("downDoct", true)
                    launchActivity(LoginActivity::class.java)
                },
                {}, false, R.layout.layout_password_dialog
            ).show()
    }

    /**
     * The first two callbacks relay CommentItem actions, and onReplyToItem is called from the
     * input and send taps.
     */
    interface OnCommentClickListener {
        // 点赞
        fun onLike(type: String, id: String, islike: Boolean)
        //回复
        fun onReply(type: String, hit: String, id: String)
        // 评论 回复用户
        fun onReplyToItem(name: String)
    }

    fun setOnClickComment(click: OnCommentClickListener) {
        onclick = click
    }
}
