/*
 * Lets the user edit a profile name, a signature and an avatar, sends them to the server and
 * caches them locally. initView fills the fields from the key-value store and builds a full avatar
 * URL from the cached file name. The picker class checks permissions and opens a single-image
 * gallery with compression and cropping, storing the compressed path in selectList. On upload, a
 * blank selectList sends only the text fields; otherwise the image is encoded and uploaded, and
 * the returned value is sent with the text fields. onRequestSuccess observes the user-info result,
 * writes the values back to the store and leaves the screen.
 */
package com.garlador.productcenter.ui.login.activity

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.helper.ext.AppUtils
import com.helper.ext.LoadingUtils
import com.helper.ext.TextViewUtils
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.garlador.productcenter.R
import com.garlador.productcenter.app.base.BaseActivity
import com.garlador.productcenter.app.util.BitmapEncoder
import com.garlador.productcenter.app.util.ImageEngineFactory
import com.garlador.productcenter.databinding.ActivityInformationBinding
import com.garlador.productcenter.ui.login.viewmodel.LoginViewModel
import com.garlador.productcenter.ui.main.MainActivity
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropImageEngine
import com.garlador.productcenter.app.network.LoadStatus
import com.bumptech.glide.load.MultiTransformation
import com.garlador.productcenter.app.network.ApiConfig
import com.garlador.productcenter.app.ext.KvStore
import com.garlador.productcenter.app.ext.initBack
import top.zibin.luban.Luban
import top.zibin.luban.OnNewCompressListener
import com.lxj.xpopup.XPopup
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import java.io.File
import com.hjq.permissions.XXPermissions

class InformationActivity : BaseActivity<LoginViewModel, ActivityInformationBinding>() {

    /**
     * Read from the launching intent's extras. A value of 0 shows the right toolbar action that
     * skips to MainActivity, and saving also goes to MainActivity. Any other value just closes the
     * screen after saving.
     */
    var type = 0
    /**
     * Path of the compressed image the user picked, or empty when no new avatar was chosen. Both
     * uploadAvatar and onRequestSuccess branch on whether it is blank.
     */
    private var selectList: String = ""
    /**
     * Holds the full URL built from the cached name on start. It is replaced by the value returned
     * from the image upload before being cached.
     */
    var avatar = ""

    override fun initView(savedInstanceState: Bundle?) {
        // extras!! throws if the activity was started without extras, so callers must pass extras
        // carrying the type key.
        type = intent.extras!!.getInt("type")
        // When type is not 0 the right text is empty and onRight does nothing.
        mToolbar.initBack(
            onBack = { finish() },
            rightText = if (AppUtils.isSame(type, 0)) AppUtils.getString(R.string.mine_later) else "",
            rightImg = R.drawable.ic_back,
            onRight = {
                if (AppUtils.isSame(type, 0)) {
                    AppUtils.startActivity(MainActivity::class.java)
                    finish()
                }
            }
        )
        mBind.click = AvatarPicker()
        // Each counter shows the current character count; typing "abc" sets it to 3.
        TextViewUtils.onTextChanged(mBind.etInfoUsername){
            mBind.tvUsernameSize.text = "${it.length}"
        }
        TextViewUtils.onTextChanged(mBind.etInfoQianming){
            mBind.tvQianmingSize.text = "${it.length}"
        }

        val username = KvStore.mmkv().decodeString("username")
        if (!username.isNullOrEmpty()){
            mBind!!.etInfoUsername.setText(KvStore.mmkv().decodeString("username"))
        }
        val qianming = KvStore.mmkv().decodeString("qianming")
        if (!qianming.isNullOrEmpty()){
            mBind!!.etInfoQianming.setText(KvStore.mmkv().decodeString("qianming"))
        }

        val cachedAvatar = KvStore.mmkv().decodeString("avatar")
        if (!cachedAvatar.isNullOrEmpty()){
            // The store keeps only a file name, so a cached name photo.png becomes baseUrl()
            // followed by uploads/userphoto/photo.png.
            avatar = ApiConfig.baseUrl() + "uploads/userphoto/" + KvStore.mmkv().decodeString("avatar")
            loadImage(avatar)
        }


    }

    /**
     * Loads a remote URL or a local file path into the avatar view, center-cropping and then
     * circle-cropping so any aspect ratio ends up round.
     */
    fun loadImage(url: String) {
        if (url.contains("/0/")){
            Glide.with(this)
                .load(url)
                .transform(MultiTransformation(CenterCrop(), CircleCrop()))
                .placeholder(R.drawable.image_placeholder)
                .into(mBind!!.ivInformationAvatar)
        }else{
            Glide.with(this)
                .load(url)
                .transform(MultiTransformation(CenterCrop(), CircleCrop()))
                .placeholder(R.drawable.image_placeholder)
                .into(mBind!!.ivInformationAvatar)
        }

    }

    override fun onRequestError(loadStatus: LoadStatus) {
        super.onRequestError(loadStatus)
        // Dismisses the loading dialog shown by uploadAvatar so a failed request does not leave it
        // on screen.
        LoadingUtils.dismiss(this)
    }

    override fun onRequestSuccess() {
        super.onRequestSuccess()
        // Once the profile update succeeds, cache the edited values locally
        mViewModel.userInfoData.observe(this) {
            LoadingUtils.dismiss(this)
            KvStore.mmkv().encode("qianming", TextViewUtils.getText(mBind.etInfoQianming))
            // A blank name is replaced by a fixed default before caching, so the stored username
            // is not empty after a save.
            if (TextViewUtils.getText(mBind.etInfoUsername).isNullOrBlank()) {
                KvStore.mmkv().encode("username", "Acmeco")
            } else {
                KvStore.mmkv().encode("username", TextViewUtils.getText(mBind.etInfoUsername))
            }
            // Only a newly picked image changes the cached avatar; without one the previously
            // cached value is kept.
            if (selectList.isNotBlank()) {
                KvStore.mmkv().encode("avatar", avatar)
            }
            if (AppUtils.isSame(type, 0)) {
                AppUtils.startActivity(MainActivity::class.java)
                finish()
            } else {
                AppUtils.showToast(AppUtils.getString(R.string.mine_success))
                finish()
            }
        }
    }

    /**
     * Set as the layout's click handler. It gates the gallery behind storage, media and camera
     * permissions and drives the upload sequence.
     */
    inner class AvatarPicker() {
        fun checkPermissionAndPick() {
            if (!XXPermissions.isGranted(
                    this@InformationActivity,
                    "android.permission.READ_MEDIA_VISUAL_USER_SELECTED",
                    "android.permission.MANAGE_EXTERNAL_STORAGE",
                    "android.permission.CAMERA"
                )
            ) {
                // When any of the three permissions is missing, a confirm dialog is shown first,
                // and the request only starts after the user confirms.
                XPopup.Builder(this@InformationActivity)
                    .isDestroyOnDismiss(true)
                    .asConfirm(
                        "\u8bf7\u5f00\u542f\u5b58\u50a8\u6743\u9650\u3001\u76f8\u673a\u6743\u9650",
                        "\u5f00\u542f\u6587\u4ef6\u7ba1\u7406\u6743\u9650\u3001\u76f8\u673a\u6743\u9650\u4fee\u6539\u5934\u50cf"
                    ) {
                        requestGalleryPermission()
                    }
                    .show()
            } else {
                choicePhotoWrapper()
            }
        }

        private fun requestGalleryPermission() {
            XXPermissions.with(this@InformationActivity)
                .permission(
                    arrayOf(
                        "android.permission.READ_MEDIA_VISUAL_USER_SELECTED",
                        "android.permission.MANAGE_EXTERNAL_STORAGE",
                        "android.permission.CAMERA"
                    )
                )
                .request { permissions, allGranted ->
                    onPermissionResult(permissions, allGranted)
                }
        }

        /**
         * If not every permission was granted, the user is sent to the permission settings for the
         * listed ones instead of opening the gallery.
         */
        private fun onPermissionResult(permissions: List<String>, allGranted: Boolean) {
            if (allGranted) {
                choicePhotoWrapper()
            } else {
                AppUtils.showToast(AppUtils.getString(R.string.permission_dis))
                XXPermissions.startPermissionActivity(this@InformationActivity, permissions)
            }
        }

        fun uploadAvatar() {
            LoadingUtils.show(this@InformationActivity, AppUtils.getString(R.string.Loading))
            // With no picked image, the update goes straight out with only the two text fields.
            if (selectList.isBlank()) {
                mViewModel.getUserInfoUpdate(
                    TextViewUtils.getText(mBind!!.etInfoUsername),
                    TextViewUtils.getText(mBind!!.etInfoQianming),
                )
            } else {
                // Decodes the compressed file into a bitmap and encodes it for the upload call.
                // The profile update is then chained from the upload's observed result.
                val decodedBitmap = BitmapFactory.decodeFile(selectList)
                val bitmapAvatar = BitmapEncoder().encode(decodedBitmap)

                // The ?.let skips observing when the view model returns no result holder.
                mViewModel.getUserImageUpload(bitmapAvatar)?.let {
                    val callback = AvatarUploadCallback(this@InformationActivity)
                    it.observe(this@InformationActivity) { origin ->
                        callback.handleUploadedAvatar(origin as String)
                    }
                }
            }
        }

        inner class AvatarUploadCallback(private val activity: InformationActivity) {
            fun handleUploadedAvatar(origin: String) {
                // Stores the server value in avatar so onRequestSuccess can cache it, then sends
                // the profile update with that value as the third argument.
                activity.avatar = origin
                activity.mViewModel.getUserInfoUpdate(
                    TextViewUtils.getText(mBind.etInfoUsername),
                    TextViewUtils.getText(mBind.etInfoQianming),
                    activity.avatar
                )
            }
        }
    }

    /**
     * Opens a gallery limited to one image. The picked file is compressed by Luban and cropped by
     * UCrop with the shared crop options, and then the result callback receives the media entries.
     */
    private fun choicePhotoWrapper() {
        PictureSelector.create(this@InformationActivity)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(ImageEngineFactory.imageEngine())
            .setMaxSelectNum(1)
            .isMaxSelectEnabledMask(true)
            .setCompressEngine(CompressFileEngine { context, source, call ->
                Luban.with(context)
                    .load(source)
                    .setCompressListener(CompressCallback(call))
                    .launch()
            })
            .setCropEngine { fragment: Fragment, srcUri: Uri, destinationUri: Uri, dataSource: ArrayList<String>, requestCode: Int ->
                val uCrop: UCrop = UCrop.of(srcUri, destinationUri, dataSource)
                uCrop.setImageEngine(GlideCropImageEngine())
                uCrop.withOptions(ImageEngineFactory.cropOptions())
                uCrop.start(fragment.requireContext(), fragment, requestCode)
            }
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    // Uses the compressed path of the first entry. A null path returns without
                    // changing the selection or the preview.
                    val path = result[0].compressPath ?: return
                    selectList = path
                    loadImage(path)
                }

                override fun onCancel() {

                }
            })
    }

    /**
     * Adapts Luban's listener to the picker's key-value callback: success maps the source to the
     * compressed file's absolute path, and failure maps it to null.
     */
    class CompressCallback(private val call: OnKeyValueResultCallbackListener?) : OnNewCompressListener {
        override fun onStart() {

        }

        override fun onSuccess(source: String, compressFile: File) {
            call?.onCallback(source, compressFile.absolutePath)
        }

        override fun onError(source: String, e: Throwable) {
            call?.onCallback(source, null)
        }
    }

    /**
     * Supplies UCrop's image loading through Glide. Only the URL-based overload loads anything;
     * the bitmap overload leaves its callback uncalled.
     */
    class GlideCropImageEngine : UCropImageEngine {
        override fun loadImage(context: Context, url: String, imageView: ImageView) {
            Glide.with(context).load(url).into(imageView)
        }

        override fun loadImage(
            context: Context,
            source: Uri?,
            maxWidth: Int,
            maxHeight: Int,
            call: UCropImageEngine.OnCallbackListener<Bitmap>?
        ) {
        }
    }

}
