/*
 * Shows one of five data lists, picked by an integer position argument, in a single RecyclerView,
 * and downloads or opens files chosen from those lists. newInstance stores the position. initView
 * sets the adapter for that position, and lazyLoadData and onLoadRetry start the matching
 * NavViewModel request. The observers registered in onRequestSuccess then push the results into
 * the list. For files, requestXXPermission asks for all-files access before downSpecial, which
 * sends PDFs to DataPdfActivity, opens a local copy that already exists, or downloads the file to
 * a temporary name while a progress popup is shown.
 */
package com.garlador.productcenter.ui.nav.fragment

import android.Manifest
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.lxj.xpopup.interfaces.SimpleCallback
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.helper.ext.AppUtils
import com.helper.ext.clicks
import com.helper.ext.show
import com.helper.ext.showError
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.impl.LoadingPopupView
import com.garlador.productcenter.R
import com.garlador.productcenter.app.base.BaseFragment
import com.garlador.productcenter.app.util.FileOpener
import com.garlador.productcenter.databinding.FragmentDataManageBinding
import com.garlador.productcenter.ui.main.entity.ToolDownItem
import com.garlador.productcenter.ui.nav.activity.DataPdfActivity
import com.garlador.productcenter.ui.nav.activity.DataSearchActivity
import com.garlador.productcenter.ui.nav.viewmodel.NavViewModel
import com.garlador.productcenter.ui.nav.fragment.WhiteDividerDecoration
import com.garlador.productcenter.ui.nav.fragment.GreyDividerDecoration
import com.garlador.productcenter.ui.nav.fragment.ProductListSetup
import kotlin.jvm.internal.Ref
import com.garlador.productcenter.ui.nav.fragment.ToolItemBinder
import com.garlador.productcenter.ui.nav.fragment.ToolItemClick
import com.garlador.productcenter.ui.nav.fragment.ToolDownClickListener
import com.garlador.productcenter.app.network.ApiConfig
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import com.garlador.productcenter.app.util.TextConcat
import com.hjq.permissions.XXPermissions
import com.lxj.xpopup.XPopup
import rxhttp.toFlow
import rxhttp.wrapper.param.RxHttp
import com.garlador.productcenter.app.network.LoadStatus
import java.io.File

class DataManageFragment : BaseFragment<NavViewModel, FragmentDataManageBinding>() {
    companion object {

        /**
         * The position goes into the arguments bundle under "position", which the framework
         * restores when it recreates the fragment, so initView can read it back after recreation.
         */
        fun newInstance(position: Int): DataManageFragment {
            val args = Bundle()
            args.putInt("position", position)
            val fragment = DataManageFragment()
            fragment.arguments = args
            return fragment
        }

    }

    /**
     * Stays 0 when no arguments are set, so the fragment then behaves as the product list.
     */
    private var position = 0
    override fun initView(savedInstanceState: Bundle?) {
        mBind.viewModel = mViewModel
        arguments?.let {
            position = it.getInt("position")
        }
        // Positions 0 and 4 both show the search bar but use different row setups:
        // setupProductList for 0 and ProductListSetup for 4. A position outside 0–4 configures no
        // adapter at all.
        when (position) {
            0, 4 -> {

                mBind.llDataSearch.show()
                mBind.rcyDataManage.linear().setup { if (position == 0) setupProductList(it) else ProductListSetup(this, it) }
            }

            1 -> {
                mBind.rcyDataManage.linear().divider(
                    GreyDividerDecoration
                ).setup { setupDocumentList(it) }
            }


            2 -> {
                mBind.rcyDataManage.linear().divider(WhiteDividerDecoration).setup {
                    // This list has one row type with two clickable views, and each view goes to
                    // its own handler that is given this fragment.
                    addType<ToolDownItem>(R.layout.layout_document_three)
                    onBind(ToolItemBinder)
                    onClick(R.id.tv_document_three_down_one, block = ToolItemClick(this@DataManageFragment))
                    onClick(R.id.tv_document_three_down_two, block = ToolDownClickListener(this@DataManageFragment))
                }

            }

            3 -> {
                var search = ""
                // The Ref holds the value search has at this moment; assigning search again later
                // does not change the Ref.
                mBind.rcyDataManage.linear().setup(DrawingListSetup(Ref.ObjectRef<String>().also { it.element = search }))
            }

        }
    }

    override fun lazyLoadData() {

        // The first load uses the retry path, so the first load and any retry go through the same
        // position switch.
        onLoadRetry()
    }

    override fun onBindViewClick() {
        mBind.tvDataSearch.clicks {
            // A search is started only for a non-empty query, which DataSearchActivity receives
            // under "key".
            if (mViewModel.searchQues.get().isNotEmpty()) {
                val map = Bundle()
                map.putString("key", mViewModel.searchQues.get())


                AppUtils.startActivity(DataSearchActivity::class.java, map)
            }
        }
    }

    override fun onLoadRetry() {

        // Each position calls exactly one view model loader, and positions 4 and 3 ask for page 1.
        // A position outside 0–4 loads nothing.
        when (position) {
            0 -> {
                mViewModel.getProduct("0")
            }
            4 -> {
                mViewModel.getOffList(1, true)
            }

            1 -> {
                mViewModel.getCatalogueList()
            }

            2 -> {
                mViewModel.getToolList()
            }

            3 -> {
                mViewModel.getEfiDrawings(1, true)
            }


        }


    }

    override fun onRequestError(loadStatus: LoadStatus) {
        loadStatus.errorMessage.showError()
        showErrorUi()
    }

    /**
     * 请求返回结果
     */

    override fun onRequestSuccess() {

        // Every observer calls showSuccessUi even when the result is empty, but it replaces the
        // rows only when the list has items, so an empty response leaves the earlier rows on
        // screen.
        mViewModel.productData.observe(this, {
            showSuccessUi()
            if (it.isNotEmpty()) {
                mBind.rcyDataManage.models = it
            }
        })
        mViewModel.catalogueData.observe(this, {
            showSuccessUi()
            if (it.isNotEmpty()) {
                mBind.rcyDataManage.models = it

            }
        })
        mViewModel.efiDrawingsData.observe(this, {
            showSuccessUi()

            // The drawing and off-list results wrap their rows in a list field, unlike the other
            // three results, which are lists themselves.
            if (it.list.isNotEmpty()) {


                mBind.rcyDataManage.models = it.list

            }
        })

        mViewModel.toolData.observe(this, {
            showSuccessUi()
            if (it.isNotEmpty()) {
                mBind.rcyDataManage.models = it
            }

        })

        mViewModel.offListData.observe(this, {
            showSuccessUi()
            if (it.list.isNotEmpty()) {
                mBind.rcyDataManage.models = it.list
            }

        })
    }

    /**
     * On full grant the download goes ahead. Otherwise a toast appears and the permission settings
     * page opens for the permissions returned by the callback.
     */
    fun requestXXPermission(downUrl: String) {
        XXPermissions.with(this)
            .permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
            .request { permissions, allGranted: Boolean ->
                if (allGranted) {
                    downSpecial(downUrl)
                } else {
                    AppUtils.toast(AppUtils.getString(R.string.permission_dis))
                    XXPermissions.startPermissionActivity(
                        this, permissions
                    )
                }
            }
    }

    /**
     * Works on the URL's last path segment. A name containing "pdf" goes to the PDF screen, a file
     * already present in the download directory opens in place, and anything else is downloaded
     * first.
     */
    private fun downSpecial(
        downUrl: String,
    ) {

        // Without all-files access, send the user to the permission screen
        if (!XXPermissions.isGranted(
                requireContext(),
                Manifest.permission.MANAGE_EXTERNAL_STORAGE
            )
        ) {
            AppUtils.toast(AppUtils.getString(R.string.permission_dis))
            XXPermissions.startPermissionActivity(
                requireContext(),
                Manifest.permission.MANAGE_EXTERNAL_STORAGE
            )
            return
        }
        val downloadDir = FileOpener()
        // The name is the text after the last slash; for example "/docs/a/manual.pdf" gives
        // "manual.pdf". With no slash, lastIndexOf returns -1 and the whole string becomes the
        // name.
        val name = downUrl.substring(downUrl.lastIndexOf("/") + 1)
        val downFileName = File(downloadDir.downloadDir(), name)
        // The match is case-sensitive and can fall anywhere in the name, so "MANUAL.PDF" is not
        // caught here while "pdfnotes.zip" is.
        if (name.contains("pdf", false)) {
            //打开PDF
            val findData = Bundle().apply {
                // The PDF screen gets the remote URL and local file name instead of a downloaded
                // file, so no download happens in this fragment for PDFs.
                putString("modelId", "67")
                putString("title", AppUtils.getString(R.string.mine_document_three))
                putString("productImg","")
                putString("downDesc", "")
                putString("downName", downFileName.name)
                putString("downType", "67")
                putString("downUrl", downUrl)
                putString("downVersion", "")
                putString("downModel", "0")
            }
            AppUtils.startActivity(DataPdfActivity::class.java, findData)

        } else if (downFileName.exists()) {
            // 存在直接打开文件
            downloadDir.openFile(requireContext(), downFileName)
        } else {
            // 创建文件下载
            var downloadJob: Job? = null
            // The popup is built before the job exists. Its dismiss callback reads downloadJob
            // when the popup closes, and by then the launch below has assigned it.
            val downLoadLoading = XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .hasShadowBg(true).isDarkTheme(false)
                .setPopupCallback(object : SimpleCallback() {
                    override fun onDismiss(popupView: BasePopupView?) {
                        // Closing the popup stops this download only.
                        downloadJob?.cancel()
                    }
                }).asLoading().show() as LoadingPopupView

            // Launched in lifecycleScope, so the download is also cancelled when the fragment's
            // lifecycle is destroyed.
            downloadJob = lifecycleScope.launch {
                // The request URL is the base URL plus downUrl, so downUrl is treated as a path
                // relative to it.
                val downLoadUrl = ApiConfig.baseUrl() + downUrl
                // Data is written to a side file and only takes the final name once complete.
                val tempFile = File(downFileName.path + ".tmp")
                RxHttp.get(downLoadUrl)
                    .toFlow(tempFile.toString(), true) {
                        // Each progress update replaces the popup title; a progress of 42 shows as
                        // "42%".
                        downLoadLoading.setTitle("${it.progress}%")
                    }
                    .catch {
                        // Dismissing the popup here also runs onDismiss, which cancels the job
                        // that is already failing.
                        downLoadLoading.dismiss()
                        AppUtils.toast(AppUtils.getString(R.string.data_download_error))

                    }.collect {
                        // If the download fails, the final name is never created, so a later tap
                        // reaches this branch again instead of opening a partial file.
                        tempFile.renameTo(downFileName)
                        downLoadLoading.dismiss()
                        val failure: String =
                            AppUtils.getString(R.string.data_download_or_success)
                        val success: String =
                            AppUtils.getString(R.string.data_download_or_success_share)
                        // The two strings are joined into one message.
                        AppUtils.showMessage(TextConcat.concat(failure, success))
                    }

            }


        }
    }
}
