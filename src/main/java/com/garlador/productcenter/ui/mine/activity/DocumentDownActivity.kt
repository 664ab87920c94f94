/*
 * Shows the documents stored locally for one product model, read from the "docthree" store entry,
 * and lets the user open one as a PDF or select several and delete them. initView reads the
 * modelBean extra, filters and sorts the stored documents into docList and hands it to the list
 * adapter, while ItemBinder and DividerStyle draw each row. The manage and cancel buttons switch
 * the list into and out of manage mode, where row taps flip check marks instead of opening files.
 * The delete button runs delFile, which keeps docList, docData and both store entries in step.
 */
package com.garlador.productcenter.ui.mine.activity

import android.os.Bundle
import android.os.Parcelable
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.gyf.immersionbar.ImmersionBar
import com.helper.ext.assertSet
import com.helper.ext.getStringExt
import com.helper.ext.isEqual
import com.helper.ext.AppUtils
import com.helper.ext.clickNoRepeat
import com.helper.ext.setVisible
import com.helper.ext.showError
import com.helper.ext.showToast
import com.helper.ext.toStartActivity
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.garlador.productcenter.R
import com.garlador.productcenter.app.base.BaseActivity
import com.garlador.productcenter.data.response.DataModel
import com.garlador.productcenter.data.response.DataRepose
import com.garlador.productcenter.databinding.ActivityDocumentDownBinding
import com.garlador.productcenter.ui.mine.viewmodel.ListViewModel
import com.garlador.productcenter.ui.nav.activity.DataPdfActivity
import java.io.File
import com.garlador.productcenter.app.ext.KvStore

class DocumentDownActivity : BaseActivity<ListViewModel, ActivityDocumentDownBinding>() {

    /**
     * Whole downloaded-document record from "docthree"; docList holds elements of its doclist, so
     * delFile can remove the same entries from both and write this back.
     */
    private lateinit var docData: DataRepose
    /**
     * Read from the intent extras in initView; delFile also removes it from the "docone" model
     * list once its last document is gone.
     */
    lateinit var modelBean: DataModel.modelBean
    /**
     * Only the documents whose modelId matches modelBean, in display order; this is the list given
     * to the adapter.
     */
    private var docList = ArrayList<DataRepose.dacBean>()

    //删除文件
    private fun delFile(): Boolean {

        // Any exception, such as a missing "docone" entry reaching the !!, makes this return false
        // so the caller shows the failure message; deletions made before the exception are not
        // undone.
        return try {
            //获取选中的数据，
            val models = mBind.recyProductDown.bindingAdapter.getCheckedModels<DataRepose.dacBean>()

            if (models.isNotEmpty()) {
                //docList : 所有文件
                //models : 选中的文件
                // 两层遍历，按文档名找到选中的文件
                models.forEach {
                    // Every docList element with the same docName as the selected item is matched,
                    // so entries with duplicate names are all removed; removing through the
                    // iterator keeps the loop over docList valid.
                    val iterator = docList.iterator()
                    while (iterator.hasNext()) {
                        val dataModel = iterator.next()
                        if (it.docName.isEqual(dataModel.docName)) {
                            val docFile = File(dataModel.docPath)
                            // A file that no longer exists is skipped, but its entry is still
                            // dropped from both lists; the result of delete is not checked.
                            if (docFile.exists()) {
                                docFile.delete()
                            }
                            //下载的所有文件
                            docData.doclist.remove(dataModel)
                            // 迭代器移除删除数据
                            iterator.remove()
                        }
                    }

                }
            }
            //如果docList 是空的 说明要把外面图片modelBean 删除,然后把数据重新储存一遍
            if (docList.isEmpty()) {
                // Runs whenever this model has no documents left, even if nothing was selected in
                // this call.
                val modelData = KvStore.mmkv().decodeParcelable("docone", DataModel::class.java)!!
                val modelList = modelData.modelList
                modelList.remove(modelBean)
                KvStore.mmkv().encode("docone", modelData)
            }
            //更新下次刷新下载页面的数据，保证界面数据和本地同步
            mBind.recyProductDown.models = docList

            // docData is written back on every call that gets this far, including calls with
            // nothing selected.
            KvStore.mmkv().encode("docthree", docData)
            true
        } catch (e: Exception) {
            false
        }
    }


    /**
     * Returns negative, zero or positive like compareTo. A missing part counts as "0", so "1"
     * equals "1.0". Parts that both parse as Long compare as numbers, so "2.10" against "2.9"
     * compares 10 with 9 and gives a positive result. If either part is not a number, as in "1.a"
     * against "1.b", the parts are compared as strings.
     */
    private fun compareVersion(a: String, b: String): Int {
        val pa = a.split(".")
        val pb = b.split(".")
        for (i in 0 until maxOf(pa.size, pb.size)) {
            val sa = pa.getOrElse(i) { "0" }
            val sb = pb.getOrElse(i) { "0" }
            val na = sa.toLongOrNull()
            val nb = sb.toLongOrNull()
            val c = if (na != null && nb != null) na.compareTo(nb) else sa.compareTo(sb)
            if (c != 0) return c
        }
        return 0
    }

    /**
     * modelBean must be set before the title and list setup read it, and the adapter is set up
     * before models is assigned.
     */
    override fun initView(savedInstanceState: Bundle?) {

        intent.extras?.apply {
            // The !! and the cast throw if the extra is missing or has another type; with no
            // extras at all the block is skipped and modelBean stays uninitialised.
            modelBean = getParcelable<Parcelable>("modelBean")!! as DataModel.modelBean
        }
        modelBean.assertSet()

        mBind.tbDownTop.setTitle(modelBean.modelName)

        mBind.recyProductDown.linear()
            .divider(DividerStyle.instance) //加分割线
            .setup {
                addType<DataRepose.dacBean>(R.layout.item_data_product_down)
                //绑定条目数据
                onBind(ItemBinder.instance)

                //勾选框点击事件
                onChecked { position, isChecked, allChecked ->
                    var model = getModel<DataRepose.dacBean>(position)
                    // The checked flag is kept on the model itself so ItemBinder can redraw the
                    // check box from it whenever the row is rebound.
                    model.checked = isChecked
                    model.notifyChange()
                    notifyItemChanged(position)//刷新数据
                    //是否全选，取决于checkall ，isChecked 改变单个的，单个改变影响整体
                    mBind.cbDownAll.isChecked = allChecked
                }

                //管理按钮点击事件
                onToggle { position, toggle, enableToggle ->
                    getModel<DataRepose.dacBean>(position).apply {
                        // Each row's check box is shown only while the adapter is in toggle mode.
                        visible = toggleMode
                        notifyChange()
                    }
                    notifyItemChanged(position)
                    if (enableToggle) {
                        //管理按钮显示与隐藏
                        mBind.tvDownManage.setVisible(!toggleMode)
                        mBind.llDownManage.setVisible(toggleMode)
                        mBind.llDownAll.setVisible(toggleMode)
                        // Leaving manage mode clears every selection and the select-all box, so
                        // the next manage session starts with nothing checked.
                        if (!toggleMode) {
                            checkedAll(false)
                            mBind.cbDownAll.isChecked = false
                        }
                    }
                }

                onClick(R.id.cb_down_protocol, R.id.ll_down_item) {
                    //点击跳转pdf
                    if (!toggleMode && it == R.id.ll_down_item) {
                        getModel<DataRepose.dacBean>().apply {
                            val bundle = Bundle().apply {
                                putString("modelId", modelId.toString())
                                putString("title", modelBean.modelName)
                                putString("productImg", modelBean.modelImg)
                                putString("downDesc", "")
                                putString("downName", docName)
                                putString("downType", docType)
                                putString("downUrl", docPath)
                                putString("downVersion", docVersion)
                                putString("downModel", "3")
                            }
                            toStartActivity(DataPdfActivity::class.java, bundle)
                        }
                        return@onClick
                    }
                    //切换当前条目的勾选状态
                    var model = getModel<DataRepose.dacBean>()
                    var check = model.checked
                    if (R.id.cb_down_protocol == it || R.id.ll_down_item == it) {
                        check = !check
                    }
                    // Passing the new state through the adapter lets the onChecked callback above
                    // store the flag on the model and update the select-all box.
                    setChecked(modelPosition, check)
                }
            }


        //初始化所有的文档类型数据
        var localStore = KvStore.mmkv().decodeParcelable("docthree", DataRepose::class.java)!!
        docData = localStore
        //从总的文档列表中找到docList
        localStore.doclist.forEach {
            // Each matching entry is reset to hidden and unchecked, so the list always opens
            // outside manage mode with nothing selected, whatever flags were stored.
            if (AppUtils.isSame(modelBean.modelId, it.modelId)) {
                it.visible = false
                it.checked = false
                docList.add(it)
            }

        }

        //文件排序
        docList.sortWith { x, y ->
            if (y.docType == x.docType) {
                // Same type: higher version first, comparing docVersion part by part, e.g. "2.1"
                // before "2.0".
                compareVersion(y.docVersion, x.docVersion)
            } else {
                // Documents of different types are sorted by docType in ascending string order;
                // within one type, the swapped arguments put the newest version first.
                x.docType.compareTo(y.docType)
            }
        }
        //获取到docList 放到里面
        mBind.recyProductDown.models = docList


    }

    override fun onBindViewClick() {
        super.onBindViewClick()
        mBind.tbDownTop.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar?) {
                finish()
            }
        })

        mBind.tvDownManage.clickNoRepeat {
            // The manage and cancel controls both call toggle, so each press switches between
            // normal and manage mode; the onToggle callback then updates the rows and the buttons.
            mBind.recyProductDown.bindingAdapter.toggle()
        }
        //取消键也要置为初始状态
        mBind.llDownManage.clickNoRepeat {
            mBind.recyProductDown.bindingAdapter.toggle()
        }

        // isChecked is read when the click is handled and applied to every row through checkedAll.
        mBind.cbDownAll.clickNoRepeat {
            mBind.recyProductDown.bindingAdapter
                .checkedAll(mBind.cbDownAll.isChecked)
        }
        mBind.tvDownDel.clickNoRepeat {
            // The toast or the error message depends only on whether delFile finished without an
            // exception.
            if (delFile()) {
                showToast(getStringExt(R.string.data_del))
            } else {
                getStringExt(R.string.data_fail).showError()
            }
        }

    }
    /**
     * Returning false turns off the base toolbar; tbDownTop in the layout acts as the title bar.
     */
    override fun showToolBar(): Boolean {
        return false
    }
    /**
     * The immersive status bar is set up again on each resume, with tbDownTop registered as the
     * title bar so it sits clear of the status bar.
     */
    override fun onResume() {
        super.onResume()
        //使用沉浸式
        ImmersionBar.with(this, false)
            .titleBar(mBind.tbDownTop)
            .init()
    }

}
