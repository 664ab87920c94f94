/*
 * A bottom popup that shares either a web link or a local image file through the Umeng share SDK
 * to one of five platforms. onCreate binds the close icon and five platform rows. Tapping a row
 * picks the SHARE_MEDIA, builds the media that type asks for from the constructor values, starts a
 * ShareAction, and dismisses the popup. ShareResultListener turns each share outcome into a toast.
 * The context passed in must be an Activity, because it is cast to one at share time.
 */
package com.garlador.productcenter.ui.widget.view

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.helper.ext.AppUtils
import com.helper.ext.clickNoRepeat
import com.helper.ext.logError
import com.helper.ext.setOnViewsClick
import com.lxj.xpopup.core.BottomPopupView
import com.garlador.productcenter.R
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import java.io.File

class PopupShareView(
    context: Context,
    url: String,
    title: String,
    description: String?,
    var type: Int? = 0,
    image: String?
) :
    BottomPopupView(context) {

    private val mUrl: String
    private val mTitle: String
    private val mDescription: String?
    private val mImage: String?
    private val mContext : Context

    lateinit var mIvClose: ImageView
    lateinit var mLlwx: LinearLayout
    lateinit var mLlpyq: LinearLayout
    lateinit var mLlqq: LinearLayout
    lateinit var mLlkj: LinearLayout
    lateinit var mLlwb: LinearLayout
    private var mShareListener: UMShareListener? = null

    init {
        mContext = context
        this.mUrl = url
        this.mTitle = title
        this.mImage = image
        this.mDescription = description
    }

    override fun getImplLayoutId(): Int {
        return R.layout.layout_share_dialog
    }

    /**
     * Views are looked up here, after the layout is inflated; touching the lateinit fields before
     * onCreate would throw.
     */
    override fun onCreate() {
        super.onCreate()
        mIvClose = findViewById(R.id.iv_share_close)
        mLlwx = findViewById(R.id.ll_share_wx)
        mLlpyq = findViewById(R.id.ll_share_pyq)
        mLlqq = findViewById(R.id.ll_share_qq)
        mLlkj = findViewById(R.id.ll_share_kj)
        mLlwb = findViewById(R.id.ll_share_wb)
        mShareListener = ShareResultListener()
        mIvClose.clickNoRepeat {
            dismiss()
        }
        // The initial value is always overwritten, since only these five rows get this click
        // handler.
        var media: SHARE_MEDIA = SHARE_MEDIA.WEIXIN
        setOnViewsClick(mLlwx, mLlpyq, mLlqq, mLlkj, mLlwb) {
            when (it) {
                mLlwx -> {
                    media = SHARE_MEDIA.WEIXIN
                }
                mLlpyq -> {
                    media = SHARE_MEDIA.WEIXIN_CIRCLE
                }
                mLlqq -> {
                    media = SHARE_MEDIA.QQ
                }
                mLlkj -> {
                    media = SHARE_MEDIA.QZONE
                }
                mLlwb -> {
                    media = SHARE_MEDIA.SINA
                }
            }
            // 0: web page link, 2: local image file at mUrl
            when (type) {
                0 -> {
                    val web = UMWeb(mUrl)
                    web.title = mTitle
                    // A thumbnail is attached only for a non-blank image string; otherwise the
                    // thumb is null.
                    val image: UMImage? =
                        if (!mImage.isNullOrBlank()) UMImage(context, mImage) else null
                    web.setThumb(image)
                    // A null or blank description falls back to the title, so a description of " "
                    // shares the title text instead.
                    if (!mDescription.isNullOrBlank()) {
                        web.setDescription(mDescription)
                    } else {
                        web.setDescription(mTitle)
                    }
                    // A context that is not an Activity makes this cast throw ClassCastException.
                    ShareAction(mContext as Activity).withMedia(web).setPlatform(media)
                        .setCallback(mShareListener).share();
                }
                2 -> {
                    // For type 2, mUrl is read as a file path, not a URL.
                    val image = UMImage(mContext, File(mUrl))
                    ShareAction(mContext as Activity).withMedia(image).setPlatform(media)
                        .setCallback(mShareListener).share()
                }
            }
            // The popup closes as soon as sharing starts, without waiting for the outcome; results
            // still reach the listener, which holds no reference to this popup.
            dismiss()
        }
    }

    /**
     * Nested rather than inner, so it keeps no reference to the popup. onStart deliberately does
     * nothing.
     */
    class ShareResultListener : UMShareListener {
        override fun onStart(platform: SHARE_MEDIA) {
        }

        override fun onResult(platform: SHARE_MEDIA) {
            AppUtils.showToast(AppUtils.getString(R.string.dialog_share_success))
        }

        override fun onError(platform: SHARE_MEDIA, t: Throwable) {
            logError(t)
            AppUtils.showToast(AppUtils.getString(R.string.dialog_share_fail))
        }

        override fun onCancel(platform: SHARE_MEDIA) {
            AppUtils.showToast(AppUtils.getString(R.string.dialog_share_cancel))
        }
    }
}
