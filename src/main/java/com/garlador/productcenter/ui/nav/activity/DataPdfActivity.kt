/*
 * Shows a single document, either as a PDF or as an image, taken from the server or from a file
 * downloaded earlier, and lets the user download or share it. initView reads the launch extras.
 * For modes "0" and "1" it calls isFileExist to load the saved lists from KvStore and drop entries
 * whose files are gone. A match in those lists switches docModel to "3" and points downUrl at the
 * local file before the rendering step chooses its view. The download handler saves the file and
 * records it in the same KvStore keys, so a later launch finds it. It then sets docModel to "3"
 * and downUrl to the file, so sharing uses the local copy.
 */
package com.garlador.productcenter.ui.nav.activity

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.annotation.RequiresApi
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.helper.base.BaseViewModel
import com.helper.ext.getStringExt
import com.helper.ext.gone
import com.helper.ext.isEqual
import com.helper.ext.log
import com.helper.ext.setOnViewsClick
import com.helper.ext.showToast
import com.helper.ext.visible
import com.lxj.xpopup.util.SmartGlideImageLoader
import com.garlador.productcenter.R
import com.garlador.productcenter.app.base.BaseActivity
import com.garlador.productcenter.app.util.FileOpener
import com.garlador.productcenter.app.util.UriUtils
import com.garlador.productcenter.data.response.DataModel
import com.garlador.productcenter.data.response.DataRepose
import com.garlador.productcenter.databinding.ActivityDataPdfBinding
import com.garlador.productcenter.ui.widget.view.CustomImageViewerPopup
import com.garlador.productcenter.ui.widget.view.PopupShareView
import com.umeng.socialize.UMShareAPI
import com.garlador.productcenter.app.ext.KvStore
import com.garlador.productcenter.app.ext.initBack
import com.garlador.productcenter.app.network.ApiConfig
import java.io.File
import kotlinx.coroutines.launch
import rxhttp.toDownload
import rxhttp.wrapper.param.RxHttp
import com.lxj.xpopup.XPopup

/**
 * @describe 文档浏览器
 */
class DataPdfActivity : BaseActivity<BaseViewModel, ActivityDataPdfBinding>() {
    /**
     * A path relative to ApiConfig.getBaseUrl() while the document is remote. Once a saved copy is
     * found or a download succeeds, it becomes an absolute local file path.
     */
    var downUrl: String = ""
    var downName = ""
    var strTitle = ""
    /**
     * Comes from the "downModel" extra. "0" and "1" select which KvStore lists are searched and
     * written, and "3" means downUrl is a local file path.
     */
    var docModel: String = ""
    var productImg: String = ""
    var downDesc: String = ""
    var downType: String = ""
    var modelId: String = ""
    var downVersion = ""
    /**
     * The full address handed to the enlarged-image popup: the local path for a saved image, or
     * the base URL plus downUrl for a remote one.
     */
    private var imageUrl = ""

    /**
     * Holds the model list decoded from "docone" in mode "0" or "doctwo" in mode "1". It stays
     * null when nothing is stored under that key or when isFileExist was not called.
     */
    var dataModel: DataModel? = null
    /**
     * Holds the saved document list from "docthree". It is only loaded in mode "0" and is null
     * when nothing has been stored yet.
     */
    var dataRepose: DataRepose? = null

    override fun initView(savedInstanceState: Bundle?) {
        // Extras are required. A missing key or null value becomes the literal string "null" (getString's
        // default), not an empty string.
        val bundle = intent.extras!!
        strTitle = bundle.getString("title", "null")
        modelId = bundle.getString("modelId", "null")
        productImg = bundle.getString("productImg", "null")
        downDesc = bundle.getString("downDesc", "null")
        downName = bundle.getString("downName", "null")
        downType = bundle.getString("downType", "null")
        downUrl = bundle.getString("downUrl", "null")
        downVersion = bundle.getString("downVersion", "null")
        docModel = bundle.getString("downModel", "null")

        mToolbar.initBack(strTitle + downName, null,
                R.drawable.ic_back, R.drawable.ic_bar_more, { finish() }, { shareFile() })

        // Any other mode value skips this block, leaving both the download and progress rows as
        // the layout defines them.
        when (docModel) {
            "0" -> {
                isFileExist("0")
                dataRepose?.let {
                    for (item in it.doclist) {
                        // Images ("3") are matched by the bare name, while other types add the
                        // version suffix. For example, downName "Manual" with downVersion "2.1" is
                        // compared with "Manual_2.1", and a blank version compares with "Manual".
                        if (downType.isEqual("3")) {
                            // The loop does not break, so if several entries match, the last one
                            // decides downUrl.
                            if (modelId.isEqual(item.modelId.toString()) && item.docName.isEqual(downName)) {
                                docModel = "3"
                                downUrl = item.docPath
                                // A saved copy exists, so the download button is hidden to prevent
                                // a second download.
                                gone(mBind.llDataDownload)
                                visible(mBind.llDataDownloadProgress)
                            }
                        } else {
                            if (modelId.isEqual(item.modelId.toString()) && item.docName.isEqual("$downName${(if (downVersion.isNotBlank()) "_$downVersion" else "")}")) {
                                docModel = "3"
                                downUrl = item.docPath
                                gone(mBind.llDataDownload)
                                visible(mBind.llDataDownloadProgress)
                            }
                        }
                    }
                }
            }
            "1" -> {
                isFileExist("1")
                dataModel?.let {
                    for (item in it.modelList) {
                        // Mode "1" matches only on the model name against the title extra,
                        // ignoring modelId and version.
                        if (item.modelName.isEqual(strTitle)) {
                            docModel = "3"
                            downUrl = item.modelPath
                            gone(mBind.llDataDownload)
                            visible(mBind.llDataDownloadProgress)
                        }
                    }
                }
            }
            "3" -> {
                // When launched already local, neither the download button nor the progress row is
                // shown.
                gone(mBind.llDataDownload)
                gone(mBind.llDataDownloadProgress)
            }
        }

        mBind.wbPdf.apply {
            setOffscreenPageLimit(4)
            isCanZoom(true)
        }

        // docModel may have been switched to "3" by the lookup above, so this check comes after
        // it.
        if (docModel.isEqual("3")) {
            if (downType.isEqual("3")) {
                visible(mBind.wbImage)
                gone(mBind.wbPdf)
                Glide.with(this).asDrawable()
                        .load(downUrl)
                        .placeholder(R.drawable.image_placeholder)
                        .into(mBind.wbImage)
                imageUrl = downUrl
            } else {
                // downUrl is a local file path here, so the viewer reads from disk instead of the
                // network.
                mBind.wbPdf.showPdfFromPath(downUrl)
            }
        } else {
            if (downType.isEqual("3")) {
                visible(mBind.wbImage)
                gone(mBind.wbPdf)
                Glide.with(this).asDrawable()
                        .load(ApiConfig.getBaseUrl() + downUrl)
                        .placeholder(R.drawable.image_placeholder)
                        .into(mBind.wbImage)
                // Remote images are loaded from the base URL plus the relative path. Local images in
                // mode "3" are loaded straight from the file path.
                imageUrl = ApiConfig.getBaseUrl() + downUrl
            } else {
                mBind.wbPdf.showPdfFromUrl(ApiConfig.getBaseUrl() + downUrl)
            }
        }
    }

    /**
     * 判断当前文件是否存在且删除掉已删除的文件
     */
    @RequiresApi(Build.VERSION_CODES.N)
    private fun isFileExist(type: String) {
        // Mode "0" loads both stores. Each "docthree" entry whose docPath no longer exists on disk
        // is removed.
        if (type == "0") {
            dataModel = KvStore.mmkv().decodeParcelable("docone", DataModel::class.java)
            dataRepose = KvStore.mmkv().decodeParcelable("docthree", DataRepose::class.java)

            dataModel.log()
            dataRepose.log()

            // 删除已删除的文档
            dataRepose?.apply {
                // An explicit iterator is needed so entries can be removed during the walk without
                // a ConcurrentModificationException.
                val iterator = doclist.iterator()
                var isMatchingItemRemoved = false

                while (iterator.hasNext()) {
                    val item = iterator.next()
                    if (!File(item.docPath).exists()) {
                        // Deletes every modelList entry that shares the missing document's
                        // modelId, even if other documents of that model are still on disk.
                        dataModel!!.modelList.removeIf { it.modelId == item.modelId }
                        iterator.remove()
                        isMatchingItemRemoved = true
                    }
                }

                // Both keys are rewritten only when something was pruned. They are then decoded
                // again so the fields hold the stored state.
                if (isMatchingItemRemoved) {
                    // 保存到本地
                    KvStore.mmkv().encode("docone", dataModel)
                    KvStore.mmkv().encode("docthree", dataRepose)

                    // 从本地读取数据
                    dataRepose = KvStore.mmkv().decodeParcelable("docthree", DataRepose::class.java)
                    dataModel = KvStore.mmkv().decodeParcelable("docone", DataModel::class.java)
                }
            }
        } else if (type == "1") {
            // Mode "1" keeps its records under "doctwo", where each model entry carries its own
            // file path (modelPath).
            dataModel = KvStore.mmkv().decodeParcelable("doctwo", DataModel::class.java)
            dataModel.log()

            dataModel?.let {
                // removeIf returns true only if at least one entry was dropped, so the store is
                // rewritten only when it changed.
                if (it.modelList.removeIf { !File(it.modelPath).exists() }) {
                    KvStore.mmkv().encode("doctwo", dataModel)
                    dataModel = KvStore.mmkv().decodeParcelable("doctwo", DataModel::class.java)
                }
            }
        }
    }

    // 分享
    private fun shareFile() {
        // A local non-image file is handed to FileOpener. A local image and any remote document go
        // to the share popup instead.
        if (docModel.isEqual("3")) {
            if (!downType.isEqual("3")) {
                FileOpener().openFile(this, File(downUrl))
            } else {
                showShare()
            }
        } else {
            showShare()
        }
    }

    // 分享视图
    private fun showShare() {
        // The share link is the local path once the document is local, and otherwise the full
        // server URL. The popup gets 2 only for a local image and 0 in every other case. The
        // product image is always addressed through the base URL.
        val url = if (docModel.isEqual("3")) downUrl else ApiConfig.getBaseUrl() + downUrl
        XPopup.Builder(this).isDestroyOnDismiss(true)
                .asCustom(PopupShareView(this, url, "$strTitle$downName", downDesc,
                        if (docModel.isEqual("3") && downType.isEqual("3")) 2 else 0,
                        ApiConfig.getBaseUrl() + productImg))
                .show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards the result to the UMeng share SDK so that share flows started from the popup
        // receive their callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    // 下载文件
    override fun onBindViewClick() {
        super.onBindViewClick()

        mBind.llDataDownload.setOnClickListener {
            gone(mBind.llDataDownload)
            visible(mBind.llDataDownloadProgress)

            // Keeps only the part of the URL's file name before the first dot. For example,
            // "guide.v2.pdf" becomes "guide".
            var name = UriUtils.getFileName(Uri.parse(downUrl))
            if (!name.isNullOrBlank()) {
                val dotIndex = name.indexOf('.')
                if (dotIndex != -1) {
                    name = name.substring(0, dotIndex)
                }
            }

            val path = FileOpener().getDownloadDir()
            // Images keep the file name from the URL unchanged. Other types become the stripped
            // name plus a version suffix and ".pdf", so "manual.pdf" with downVersion "3" is saved
            // as "manual_3.pdf".
            val bookName = if (downType.isEqual("3")) {
                UriUtils.getFileName(Uri.parse(downUrl)).toString()
            } else {
                name + if (downVersion.isNotBlank()) {
                    "_$downVersion.pdf"
                } else {
                    ".pdf"
                }
            }
            val file = File(path, bookName)
            // The coroutine is bound to the activity's lifecycle, so leaving the screen cancels
            // the download.
            lifecycleScope.launch {
                // The download always uses the server address (the base URL plus the relative
                // downUrl), and each progress callback updates the percentage text.
                val download = RxHttp.get(ApiConfig.getBaseUrl() + downUrl)
                    .toDownload(file.toString()) { progress ->
                        mBind.tvDownloadProgress.text =
                            getStringExt(R.string.data_download_porgress) + progress.progress + "%"
                    }
                // runCatching turns a failed or cancelled download into the onFailure branch
                // instead of an exception escaping the coroutine.
                runCatching { download.await() }.onSuccess {
                    mBind.tvDownloadProgress.text =
                        getStringExt(R.string.data_download_porgress)
                    showToast(getStringExt(R.string.data_download_success))
                    // Built with the same naming rule that initView uses to match docName, so the
                    // next launch recognises this file as already downloaded.
                    val docName =
                        if (downType.isEqual("3")) downName else if (downVersion.isNotBlank()) "$downName${"_$downVersion"}" else downName

                    // dataModel is non-null only if the store was read earlier. Otherwise the else
                    // branch writes a new object that holds just this entry.
                    if (dataModel != null) {
                        if (docModel.isEqual("0")) {
                            // Mode "0" adds a model entry only when none has the same name as the
                            // title. Several documents of one model therefore share one entry,
                            // while each document is still appended to "docthree".
                            if(dataModel!!.modelList.isEmpty() || !dataModel!!.modelList.any { it.modelName.isEqual(strTitle) }) {
                                dataModel?.modelList?.add(
                                    DataModel.modelBean(
                                        modelId.toInt(),
                                        strTitle,
                                        downDesc,
                                        productImg
                                    )
                                )
                            }
                            KvStore.mmkv().encode("docone", dataModel)

                            // 加入文档列表
                            productDoc(
                                DataRepose.dacBean(
                                    modelId.toInt(),
                                    docName,
                                    downType,
                                    file.toString(),
                                    downVersion
                                )
                            )
                        } else {
                            // This branch runs for any mode other than "0" and appends a model
                            // entry with the file path, without a duplicate check.
                            dataModel?.modelList?.add(
                                DataModel.modelBean(
                                    modelId.toInt(),
                                    strTitle,
                                    downDesc,
                                    productImg,
                                    file.toString()
                                )
                            )
                            KvStore.mmkv().encode("doctwo", dataModel)
                        }
                    } else {
                        // The new "docone" object replaces whatever that key held. productDoc
                        // still appends to dataRepose if it was loaded.
                        if (docModel.isEqual("0")) {
                            KvStore.mmkv().encode(
                                "docone",
                                DataModel(
                                    arrayListOf(
                                        DataModel.modelBean(
                                            modelId.toInt(),
                                            strTitle,
                                            downDesc,
                                            productImg
                                        )
                                    )
                                )
                            )
                            // 加入文档列表
                            productDoc(
                                DataRepose.dacBean(
                                    modelId.toInt(),
                                    docName,
                                    downType,
                                    file.toString(),
                                    downVersion
                                )
                            )
                        } else {
                            KvStore.mmkv().encode(
                                "doctwo",
                                DataModel(
                                    arrayListOf(
                                        DataModel.modelBean(
                                            modelId.toInt(),
                                            strTitle,
                                            downDesc,
                                            productImg,
                                            file.toString()
                                        )
                                    )
                                )
                            )
                        }
                    }

                    // Only the state changes here, not the view. Later share taps use the local
                    // file, but the screen still shows what initView rendered.
                    docModel = "3"
                    downUrl = file.toString()
                }.onFailure {
                    // Restores the download button so the user can retry. The file is deleted so
                    // an incomplete download is not left behind.
                    visible(mBind.llDataDownload)
                    gone(mBind.llDataDownloadProgress)
                    showToast(getStringExt(R.string.data_download_error))
                    file.delete()
                }
            }
        }

        // 查看大图
        setOnViewsClick(mBind.wbImage) {
            // Opens the enlarged view from imageUrl as a single, non-looping image with no save
            // button.
            XPopup.Builder(this).apply {
                val popup = CustomImageViewerPopup(this@DataPdfActivity,false).apply {
                    setSingleSrcView(mBind.wbImage, imageUrl)
                    isInfinite(false)
                    isShowPlaceholder(false)
                    isShowSaveButton(false)
                    setXPopupImageLoader(SmartGlideImageLoader())
                }
                isDestroyOnDismiss(true).asCustom(popup).show()
            }
        }
    }

    // 保存至本地
    internal fun productDoc(doclist: DataRepose.dacBean) {
        // Appends to the loaded list and rewrites "docthree" with the whole list. If no list was
        // loaded, it writes a new list holding only this entry. Entries are not de-duplicated.
        if (dataRepose != null) {
            dataRepose!!.doclist.add(doclist)
            KvStore.mmkv().encode("docthree", dataRepose)
        } else {
            val list = arrayListOf(doclist)
            KvStore.mmkv().encode("docthree", DataRepose(list))
        }
    }
}
