/*
 * Binds one row of a comment list: avatar, name, text, time and like count come from the item's
 * mutable fields, which the caller fills before binding. Tapping the text (non-reply rows only),
 * the reply icon or the like icon first checks for a stored token; without one a login
 * confirmation popup opens, with one the assigned CommentActionListener receives the action. A
 * like tap updates the row at once and also rewrites like and number, so a later rebind shows the
 * same state.
 */
package com.garlador.productcenter.ui.widget

import android.content.Context
import android.text.SpannableString
import com.angcyo.dsladapter.DslAdapterItem
import com.angcyo.dsladapter.DslViewHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.drake.spannable.addSpan
import com.drake.spannable.replaceSpan
import com.drake.spannable.setSpan
import com.drake.spannable.addSpan
import com.drake.spannable.replaceSpan
import com.drake.spannable.setSpan
import com.drake.spannable.span.ColorSpan
import com.helper.ext.AppUtils
import com.helper.ext.ViewClicks
import com.helper.ext.ViewExtKt
import com.lxj.xpopup.XPopup
import com.garlador.productcenter.R
import com.garlador.productcenter.ui.login.activity.LoginActivity
import com.garlador.productcenter.app.ext.KvStore
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop

/**
 * 评论列表item，都是item可变数据，用前面的变量区分
 */
class CommentItem(val context: Context) : DslAdapterItem() {
    /**
     * Avatar URL; empty shows the default avatar instead of loading anything.
     */
    var photo = ""//头像
    var name: CharSequence = ""//评论人name
    var text: CharSequence = ""//评论内容
    var time: CharSequence = ""//时间
    /**
     * Like count as text; the like tap parses it with toInt and writes back the changed value.
     */
    var number = ""//点赞数量
    /**
     * When not blank, the content is shown as the reply template with this name in blue, followed
     * by the text.
     */
    var fromname = ""//回复给谁的标记
    var like = false//是否点过赞
    /**
     * True shows the reply icon and makes the text itself inert; false hides the icon and makes
     * the text tappable.
     */
    var reply = false//是否是回复
    /**
     * Passed unchanged to onLikeClick.
     */
    var type = ""//判断是几条消息
    var id = ""//消息标记

    /**
     * Must be set through setOnClickComment before any logged-in tap, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onclick: CommentActionListener

    init {
        itemLayoutId = R.layout.layout_comment_item
    }

    /**
     * Confirming stores downDoct as true in KvStore and opens LoginActivity; cancelling does
     * nothing. The dialog is destroyed when dismissed.
     */
    fun toLogin() {
        //显示弹窗
        XPopup.Builder(context)
            .isDestroyOnDismiss(true)
            .asConfirm(
                "",
                AppUtils.getString(R.string.mine_please_login),
                AppUtils.getString(R.string.cancel_easy_photos),
                AppUtils.getString(R.string.login_login),
                {
                    KvStore.instance().encode("downDoct", true)
                    AppUtils.startActivity(LoginActivity::class.java)
                }, {
                    //取消
                },
                false,
                R.layout.layout_password_dialog
            )
            .show()
    }

    //点击事件
    fun setOnClickComment(
        click: CommentActionListener
    ) {
        onclick = click
    }

    /**
     * 绑定数据
     */
    override fun onItemBind(
        itemHolder: DslViewHolder,
        position: Int,
        adapterItem: DslAdapterItem,
        payloads: List<Any>
    ) {
        super.onItemBind(itemHolder, position, adapterItem, payloads)
        //文字控件
        val tvContent = itemHolder.tv(R.id.tv_comment_content)
        val commentReply = itemHolder.img(R.id.iv_comment_reply)
        val commentLike = itemHolder.img(R.id.iv_comment_like)
        val commentLikeNum = itemHolder.tv(R.id.tv_comment_like_number)
        // 加载头像
        if (photo.isNotEmpty()) {
            itemHolder.img(R.id.iv_comment_photo)?.let {
                Glide.with(itemHolder.itemView)
                    .load(photo)
                    .placeholder(R.drawable.image_placeholder)
                    .transform(MultiTransformation(CenterCrop(), CircleCrop()))
                    .into(it)
            }
        } else {
            itemHolder.img(R.id.iv_comment_photo)?.setImageDrawable(AppUtils.getDrawable(R.drawable.ic_avatar))
        }

        if (like) {
            commentLike?.setImageResource(R.drawable.ic_comment_like_true)
        } else {
            commentLike?.setImageResource(R.drawable.ic_comment_like_false)
        }

        itemHolder.tv(R.id.tv_comment_name)?.text = name

        //回复了某人
        tvContent?.text =
            if (!fromname.isBlank()) {
                // The "@我" placeholder in the template is replaced with fromname in blue, then "："
                // and the text are appended; e.g. fromname "A" and text "ok" give the template
                // with a blue "A", then "：ok".
                val addName = AppUtils.getString(R.string.comment_reply_why).replaceSpan(
                    "@我",
                    false,
                    0,
                    { _: MatchResult ->
                        SpannableString(fromname).setSpan(
                            ColorSpan(AppUtils.getColor(R.color.blue_507))
                        )
                    }
                )
                addName.addSpan("：$text")
            } else {
                text
            }

        itemHolder.tv(R.id.tv_comment_time)?.text = time

        //赞数量
        commentLikeNum?.text = number

        //是不是回复
        ViewExtKt.setVisible(commentReply, reply)

        // Views are recycled between rows, so each branch sets background and click state
        // explicitly; without the else branch, a reply row could keep a previous row's text click.
        if (!reply) {
            tvContent?.background = AppUtils.getDrawable(R.drawable.select_comment_text)
            //回复整体
            ViewClicks.setOnClickNoRepeat(tvContent) {
                //登录验证
                val token = KvStore.instance().decodeString("token")
                if (token.isNullOrEmpty()) {
                    //去登录
                    toLogin()
                } else {
                    // Text taps send type "1" with this row's id.
                    onclick.onReplyClick("1", name.toString(), id)
                }
            }
        } else {
            tvContent?.background = null
            tvContent?.setOnClickListener(null)
            tvContent?.isClickable = false
        }

        //回复按钮
        ViewClicks.setOnClickNoRepeat(commentReply, commentLike) {
            if (it == commentReply) {
                //登录验证
                val token = KvStore.instance().decodeString("token")
                if (token.isNullOrEmpty()) {
                    //去登录
                    toLogin()
                } else {
                    // The reply icon sends type "2" with an empty id, unlike the text tap.
                    onclick.onReplyClick("2", name.toString(), "")
                }
            } else if (it == commentLike) {
                //登录验证
                val token = KvStore.instance().decodeString("token")
                if (token.isNullOrEmpty()) {
                    //去登录
                    toLogin()
                } else {
                    // The views, number and like are updated here; like changes after the listener
                    // runs, so the listener receives the state from before the tap.
                    // number must hold an integer string; "" throws.
                    if (like) {
                        commentLike?.setImageResource(R.drawable.ic_comment_like_false)
                        // e.g. "5" becomes "4" when an existing like is removed.
                        number = "${number.toInt() - 1}"
                    } else {
                        commentLike?.setImageResource(R.drawable.ic_comment_like_true)
                        number = "${number.toInt() + 1}"
                    }
                    commentLikeNum?.text = number

                    onclick.onLikeClick(type, id, like)
                    // Keeping the flipped state on the item means the next bind draws the same
                    // icon and count the tap just showed.
                    like = !like
                }
            }
        }
    }
    /**
     * onReplyClick gets "1" from text taps and "2" from the reply icon; onLikeClick gets the row's
     * type and id.
     */
    interface CommentActionListener {
        fun onReplyClick(type: String,name:String,id:String)

        fun onLikeClick(type: String,id:String,like:Boolean)
    }
}
