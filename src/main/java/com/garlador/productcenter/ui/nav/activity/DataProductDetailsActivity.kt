/*
 * Shows a product's downloadable items in a list and either downloads the chosen item or passes it
 * to DataPdfActivity. initView reads the title, product id and image from the intent extras, sets
 * up the list binding and asks the view model for the product's downloads. onRequestSuccess
 * observes productDownData and fills the list. A click on types "10", "11" or "4" first requires a
 * stored token. Types "2" and "4" then go through downSpecial, and every other type opens
 * DataPdfActivity with a bundle built from the item.
 */
package com.garlador.productcenter.ui.nav.activity

import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.lxj.xpopup.interfaces.SimpleCallback
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.helper.ext.dp
import com.helper.ext.getColorExt
import com.helper.ext.getStringExt
import com.helper.ext.isEqual
import com.helper.ext.showToast
import com.helper.ext.toStartActivity
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.impl.LoadingPopupView
import com.garlador.productcenter.R
import com.garlador.productcenter.app.base.BaseActivity
import com.garlador.productcenter.app.util.FileOpener
import com.garlador.productcenter.databinding.ActivityDataProductDetailsBinding
import com.garlador.productcenter.ui.login.activity.LoginActivity
import com.garlador.productcenter.ui.main.entity.ProductDownItem
import com.garlador.productcenter.ui.nav.viewmodel.NavViewModel
import com.garlador.productcenter.app.network.ApiConfig
import com.garlador.productcenter.app.ext.KvStore
import com.garlador.productcenter.app.ext.initBack
import com.hjq.permissions.XXPermissions
import com.lxj.xpopup.XPopup
import rxhttp.toFlow
import rxhttp.wrapper.param.RxHttp
import com.garlador.productcenter.app.util.TextConcat
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class DataProductDetailsActivity : BaseActivity<NavViewModel, ActivityDataProductDetailsBinding>() {

    /**
     * Each of these three is set from the extras through a string template, so a missing extra
     * becomes the text "null" rather than staying empty.
     */
    private var strTitle = ""
    private var productId = ""
    private var productImg = ""

    /**
     * Opens the file behind [url] if it was already downloaded, otherwise downloads it
     * while showing the progress in a loading popup.
     */
    private fun downSpecial(url: String) {
        // Without this permission the method shows a toast, opens the system permission page and
        // returns. The download only starts when the user taps the item again.
        if (!XXPermissions.isGranted(this, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
            showToast(getStringExt(R.string.permission_dis))
            XXPermissions.startPermissionActivity(this, "android.permission.MANAGE_EXTERNAL_STORAGE")
            return
        }
        val fileOpener = FileOpener()
        // The local name is the part after the last slash, so "/files/manual.pdf" gives
        // "manual.pdf". If there is no slash, lastIndexOf returns -1 and the whole url is used.
        val fileName = url.substring(url.lastIndexOf("/") + 1)
        val mApkFile = File(fileOpener.getDownloadDir(), fileName)
        // The download is written here first and only gets the final name once it is complete.
        val partFile = File(fileOpener.getDownloadDir(), "$fileName.part")
        // A file with the same name that is already present is opened straight away, with no
        // network request.
        if (mApkFile.exists()) {
            fileOpener.openFile(this, mApkFile)
        } else {
            // The job is declared before the popup so the dismiss callback can capture it. If the
            // popup is dismissed before launch assigns it, nothing is cancelled.
            var downloadJob: Job? = null
            val xpopup = XPopup.Builder(this)
                .dismissOnTouchOutside(true)
                .dismissOnBackPressed(true)
                .hasShadowBg(false)
                .setPopupCallback(object : SimpleCallback() {
                    override fun onDismiss(popupView: BasePopupView?) {
                        // Closing the popup stops the running download
                        downloadJob?.cancel()
                    }
                })
                .asLoading()
                .show() as LoadingPopupView
            // Launched in lifecycleScope, so the download also stops when the activity is
            // destroyed.
            downloadJob = lifecycleScope.launch {
                RxHttp.get(url)
                    .toFlow(partFile.toString(), true) {
                        // The progress callback writes the current percentage, such as "42%", into
                        // the popup title.
                        xpopup.setTitle("${it.progress}%")
                    }
                    .catch {
                        // Dismissing here also runs onDismiss, which cancels the job that is
                        // already failing. Any partly written .part file is left on disk.
                        xpopup.dismiss()
                        showToast(getStringExt(R.string.data_download_error))
                    }
                    .collect {
                        // After the rename, the final name exists, so the next tap on the same url
                        // takes the open branch in downSpecial.
                        partFile.renameTo(mApkFile)
                        xpopup.dismiss()
                        showToast(
                            TextConcat.concat(
                                getStringExt(R.string.data_download_or_success),
                                getStringExt(R.string.data_download_or_success_share)
                            )
                        )
                    }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        intent.extras?.let {
            strTitle =  "${it.getString("title")}"
            productId =  "${it.getString("productId")}"
            productImg = "${it.getString("product_img")}"
        }

        mToolbar.initBack(
            titleStr = strTitle,
            backImg = R.drawable.ic_back,
            onBack = {
                finish()
            },
            onRight = {

            }
        )

        mBind.recyProductDown.linear().divider {
            setDivider(dp(0.5f)) //设置分割线高度
            setColor(getColorExt(R.color.grey_e2e))
        }.setup {
            addType<ProductDownItem>(R.layout.item_data_product_down)
            onBind {
                val item = getModel<ProductDownItem>()
                // With downname "Manual", version "2" and size "3MB", the label is "Manual_2
                // (3MB)". With a null or blank version, it is "Manual (3MB)".
                val isEmptyVersion = item.version.isNullOrBlank()
                val strDownName = if (!isEmptyVersion)
                    "${item.downname}_${item.version} (${item.size})"
                else
                    "${item.downname} (${item.size})"
                findView<TextView>(R.id.tv_item_down).text = strDownName
            }

           onFastClick(R.id.tv_item_down) {
                val item = getModel<ProductDownItem>()
                // Only these three types need a token stored in KvStore. Other types skip straight
                // to the dispatch below.
                if (isEqual(item.down_type, "10") || isEqual(item.down_type, "11") || isEqual(item.down_type, "4")){
                    val hasLogin = !KvStore.instance().decodeString("token").isNullOrEmpty()
                    if (!hasLogin) {
                        XPopup.Builder(this@DataProductDetailsActivity)
                            .dismissOnTouchOutside(true)
                            .asConfirm("", getStringExt(R.string.mine_please_login), getStringExt(R.string.xpopup_cancel), getStringExt(R.string.login_login), {
                                // Before opening LoginActivity, the confirm action stores the flag
                                // "downDoct" as true.
                                KvStore.instance().encode("downDoct", true)
                                toStartActivity(LoginActivity::class.java)
                            }, {}, false, R.layout.layout_password_dialog)
                            .show()
                        // The click ends here without downloading, so the user has to tap the item
                        // again after logging in.
                        return@onFastClick
                    }
                }

                // Type "4" passes the login check and is then downloaded. Types "10" and "11" pass
                // the same check and then go to the else branch.
                when (item.down_type) {
                    "2", "4" -> {
                        // down_value is appended to the base url as it is, so it has to be a path
                        // relative to that base.
                        downSpecial(ApiConfig.baseUrl() + item.down_value)
                    }
                    else -> {
                        val bundle = Bundle().apply {
                            // The keys differ from the ones this screen reads, for example
                            // "modelId" instead of "productId" and "productImg" instead of
                            // "product_img".
                            putString("modelId", productId)
                            putString("title", strTitle)
                            putString("productImg", productImg)
                            putString("downDesc", "")
                            putString("downName", item.downname)
                            putString("downType", item.down_type)
                            putString("downUrl", item.down_value)
                            putString("downVersion", item.version)
                            putString("downModel", "0")
                        }
                        toStartActivity(DataPdfActivity::class.java, bundle)
                    }
                }
            }
        }

        // Only the request is sent here. The list is filled by the observer registered in
        // onRequestSuccess.
        mViewModel.getProductDown(productId)
    }

    override fun onRequestSuccess() {
        super.onRequestSuccess()

        mViewModel.productDownData.observe(this) {
            // An empty result is ignored, so any rows already shown stay in place.
            if (it.isNotEmpty())
            mBind.recyProductDown.models = it
        }

    }

}
