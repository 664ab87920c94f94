/*
 * Collects a feedback form (model, type and description) plus up to six gallery images, and
 * submits it through NavViewModel. Images are picked through a permission check, then
 * PictureSelector with Luban compression, and the picks land in selectList, which the grid adapter
 * and the full-screen viewer share. With no images, submit calls getFeedback directly; with images
 * it first uploads files through getFeedbackUpload, and the feedbackUpload observer then calls
 * getFeedback with the returned values as paths. The observers are registered in onRequestSuccess,
 * not initView, so they are active only once that method has run.
 */
package com.garlador.productcenter.ui.nav.activity

import android.Manifest
import android.os.Bundle
import com.drake.brv.utils.grid
import com.helper.ext.AppUtils
import com.helper.ext.LoadingUtils
import com.helper.ext.TextViewUtils
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.lxj.xpopup.util.SmartGlideImageLoader
import com.garlador.productcenter.R
import com.garlador.productcenter.app.base.BaseActivity
import com.garlador.productcenter.app.util.ImageEngineFactory
import com.garlador.productcenter.app.util.ImageSelectGridAdapter
import com.garlador.productcenter.databinding.ActivityFeedbackBinding
import com.garlador.productcenter.ui.nav.viewmodel.NavViewModel
import com.garlador.productcenter.ui.widget.view.CustomImageViewerPopup
import com.garlador.productcenter.ui.widget.view.PopupFeedbackView
import top.zibin.luban.Luban
import com.garlador.productcenter.app.util.InputTextHelper
import com.hjq.permissions.XXPermissions
import com.lxj.xpopup.XPopup
import com.garlador.productcenter.app.network.LoadStatus
import com.garlador.productcenter.app.ext.initBack
import java.io.File

class FeedbackActivity : BaseActivity<NavViewModel, ActivityFeedbackBinding>() {
    /**
     * Feedback type code, sent as a string. It stays 0 until a type is picked, then holds the
     * popup index plus one, so the first of the five options gives 1 and the last gives 5.
     */
    var strType = 0
    /**
     * Holds the currently picked images and is handed to both the picker (as preselection) and the
     * grid adapter. It is only mutated in place, never reassigned, so every holder keeps seeing
     * the same list.
     */
    private val selectList = ArrayList<LocalMedia>()
    lateinit var imageSelectGridAdapter: ImageSelectGridAdapter
    /**
     * Opens the gallery, capped at six images, with the current picks preselected. Luban
     * compresses each chosen file, and FeedbackCompressListener reports the compressed path back
     * to the picker, or null on failure.
     */
    private fun choicePhotoWrapper() {
        PictureSelector.create(this).openGallery(SelectMimeType.ofImage())
            .setImageEngine(ImageEngineFactory.imageEngine())
            .isMaxSelectEnabledMask(true)
            .setMaxSelectNum(6)
            .setSelectedData(selectList)
            .setCompressEngine(CompressFileEngine { context, source, call ->
                Luban.with(context)
                    .load(source)
                    .setCompressListener(FeedbackCompressListener(call)).launch()
            }).forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    // Replaces the previous selection, since the result already includes whatever
                    // selectList held when the picker opened.
                    selectList.clear()
                    selectList.addAll(result)
                    imageSelectGridAdapter.update(selectList)
                }

                // Cancelling leaves selectList and the grid unchanged.
                override fun onCancel() {
                }

            })
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Back finishes the screen, and the right-hand toolbar action opens FeedbackHisActivity.
        mToolbar.initBack(AppUtils.getStringExt(R.string.home_nav_feedback),
            AppUtils.getStringExt(R.string.nav_feedback_history),
            R.drawable.ic_back,
            null,
            {
                finish()
            },
            {
                AppUtils.toStartActivity(FeedbackHisActivity::class.java)
            }, true)
        // Registers the model and type fields with the submit button as the main view; the
        // description field edFeedbackDes is not among them.
        InputTextHelper.with(this).addView(mBind.edFeedbackModel)
            .addView(mBind.etFeedbackType)
            .setMainView(mBind.btFeedbackSubmit)
            .build()
        mBind.click = FeedbackMenuHandler()

        mBind.recyFeedbackSelectPhoto.grid(3)
        // This lambda opens the picker directly when all three permissions are granted. Otherwise
        // a confirm dialog appears first, and only confirming it starts the runtime permission
        // request.
        imageSelectGridAdapter = ImageSelectGridAdapter(this) {
            if (!XXPermissions.isGranted(
                    this@FeedbackActivity,
                    Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED,
                    Manifest.permission.MANAGE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
                )
            ) {
                XPopup.Builder(this@FeedbackActivity)
                    .isDestroyOnDismiss(true)
                    .asConfirm(
                        "请开启存储权限、相机权限",
                        "开启文件管理权限、相机权限上传图片"
                    ) {
                        XXPermissions.with(this@FeedbackActivity)
                            .permission(
                                arrayOf(
                                    Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED,
                                    Manifest.permission.MANAGE_EXTERNAL_STORAGE,
                                    Manifest.permission.CAMERA
                                )
                            )
                            .request { grantedList, isAllGranted ->
                                if (isAllGranted) {
                                    choicePhotoWrapper()
                                } else {
                                    // On partial denial the permissions missing from grantedList
                                    // are passed on, so the settings screen opens for those.
                                    AppUtils.showToast(AppUtils.getStringExt(R.string.permission_dis))
                                    XXPermissions.startPermissionActivity(
                                        this@FeedbackActivity,
                                        listOf(
                                            Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED,
                                            Manifest.permission.MANAGE_EXTERNAL_STORAGE,
                                            Manifest.permission.CAMERA
                                        ).filterNot { grantedList.contains(it) }
                                    )
                                }
                            }
                    }
                    .show()
            } else {
                choicePhotoWrapper()
            }
        }
        // Matches the picker's cap of six, so the adapter and PictureSelector agree on the limit.
        imageSelectGridAdapter.setSelectMax(6)
        // The adapter gets this same list instance, so the in-place clear and addAll in onResult
        // are visible to it.
        imageSelectGridAdapter.setSelectList(selectList)
        mBind.recyFeedbackSelectPhoto.adapter = imageSelectGridAdapter
        // Tapping a thumbnail opens a viewer over the paths of all selected images, starting at
        // the tapped position, with that cell's iv_select_pic view as the source view.
        imageSelectGridAdapter.setOnItemClickListener { position, v ->
            val list= ArrayList<String>()
            selectList.forEach {
                list.add(it.path)
            }
            val c = CustomImageViewerPopup(this, false)
            c.setSrcView(v.findViewById(R.id.iv_select_pic), position)
                .setImageUrls(list.toList())
                .isInfinite(false) //是否需要无限滚动
                .isShowPlaceholder(false) //是否要在加载图片的时候显示占位图
                .isShowSaveButton(false) //是否显示保存按钮
                .setXPopupImageLoader(SmartGlideImageLoader())
            XPopup.Builder(this)
                .isDestroyOnDismiss(true)
                .asCustom(c)
                .show()
        }
    }


    /**
     * On a failed request only the loading dialog closes; the form and the selected images stay,
     * so the user can submit again.
     */
    override fun onRequestError(status: LoadStatus) {
        LoadingUtils.dismissLoading(this)
    }


    override fun onRequestSuccess() {
        // This is the second step of a submit with images. Each returned upload item is turned
        // into a string with toString and sent as an image path, together with the form values as
        // they are when the upload result arrives.
        mViewModel.feedbackUpload.observe(this) { data ->
            // 获得和数组内容相同的 List 集合
            val pathsList = ArrayList<String>()
            for (item in data) {
                pathsList.add(item.toString())
            }
            mViewModel.getFeedback(
                TextViewUtils.getText(mBind.edFeedbackModel),
                strType.toString(),
                TextViewUtils.getText(mBind.edFeedbackDes),
                pathsList.toArray()
            )
        }
        // This is the final step for both submit paths: it closes loading, shows the success toast
        // and finishes the activity.
        mViewModel.feedbackAdd.observe(this) {
            LoadingUtils.dismissLoading(this)
            AppUtils.showToast(getString(R.string.feed_submit_success))
            finish()
        }
    }
    /**
     * An instance is set as the binding's click variable in initView.
     */
    inner class FeedbackMenuHandler{
        /**
         * Shows the five feedback types in a PopupFeedbackView. Selecting one stores its index
         * plus one in strType and writes its text into the type field.
         */
        fun showTypePopup(){
            // 类型弹出框
            val stringList = arrayListOf<String>(
                AppUtils.getStringExt(R.string.feedback_type_one),
                AppUtils.getStringExt(R.string.feedback_type_two),
                AppUtils.getStringExt(R.string.feedback_type_three),
                AppUtils.getStringExt(R.string.feedback_type_four),
                AppUtils.getStringExt(R.string.feedback_type_five)
            )
            val popupFeedbackType = XPopup.Builder(this@FeedbackActivity)
                .isDestroyOnDismiss(true)
                .asCustom(
                    PopupFeedbackView(
                        this@FeedbackActivity,
                        AppUtils.getStringExt(R.string.nav_feedback_type),
                        stringList
                    )
                        .setOnSelectListener { pos: Int, text: String ->
                            strType = pos + 1
                            mBind.etFeedbackType.setText(text)
                        },
                )
            popupFeedbackType.show()
        }

        /**
         * Shows loading, then picks a path. An empty selection sends the form at once with an
         * empty image array. Otherwise the files are uploaded first, and the submit continues in
         * the feedbackUpload observer.
         */
        fun submitFeedback(){
            LoadingUtils.showLoading(this@FeedbackActivity, AppUtils.getStringExt(R.string.Loading))
            if (selectList.isEmpty()){
                mViewModel.getFeedback(
                    TextViewUtils.getText(mBind.edFeedbackModel),
                    strType.toString(),
                    TextViewUtils.getText(mBind.edFeedbackDes),
                    arrayOf()
                )
            }else{

                // Keys are "file" plus the index in selectList, kept in insertion order. File
                // equality compares paths, so a repeated path is skipped but still uses up its
                // index. For example, three images where the second repeats the first give the
                // keys file0 and file2.
                val files = LinkedHashMap<String, File>()
                for (index in 0 until selectList.size) {
                    val file = File(selectList[index].path)
                    if (!files.containsValue(file)) {
                        files["file${index}"] = file;
                    }
                }

                mViewModel.getFeedbackUpload(files)
            }


        }
    }
}
