/*
 * Shows a list of locally stored documents read from a key-value store, in one of two layouts
 * picked by the "position" argument. On each resume it drops stored entries whose files are gone
 * from disk, writes the pruned record back, and binds the rest to the RecyclerView. The host
 * activity drives management mode, select-all and refresh through the three listener interfaces.
 * Each selection change re-encodes dataRepose to the store and reports the all-checked state
 * through toCheckAllListener, which must be set before any item can be checked.
 */
package com.garlador.productcenter.ui.mine.frament

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.RequiresApi
import com.bumptech.glide.Glide
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.helper.ext.dp
import com.helper.ext.getResColor
import com.helper.ext.gone
import com.helper.ext.log
import com.helper.ext.toStartActivity
import com.helper.ext.visible
import com.garlador.productcenter.R
import com.garlador.productcenter.app.base.BaseFragment
import com.garlador.productcenter.data.response.DataModel
import com.garlador.productcenter.data.response.DataModel.modelBean
import com.garlador.productcenter.data.response.DataRepose
import com.garlador.productcenter.databinding.FragmentDocumentBinding
import com.garlador.productcenter.ui.mine.activity.DocumentActivity
import com.garlador.productcenter.ui.mine.activity.DocumentDownActivity
import com.garlador.productcenter.ui.mine.viewmodel.ListViewModel
import com.garlador.productcenter.ui.nav.activity.DataPdfActivity
import com.garlador.productcenter.app.network.ApiConfig
import com.garlador.productcenter.app.ext.KvStore
import java.io.File

/**
 * Implements the activity's callbacks so the activity can switch management mode, select or clear
 * all rows, and force a reload from the store.
 */
class DocumentFragment : BaseFragment<ListViewModel, FragmentDocumentBinding>(), DocumentActivity.CheckedListener,
    DocumentActivity.CheckAllListener, DocumentActivity.RefreshListener {
    /**
     * Read with !! in both onChecked handlers, so a checked change before setToActivityListener is
     * called throws.
     */
    var toCheckAllListener: CheckAllListener? = null

    /**
     * 通知下载文档页面全选后全选
     */
    interface CheckAllListener{
        fun onCheckAllListener(allChecked:Boolean)
    }

    /**
     * 0 uses the "docone"/"docthree" keys and layout one; any other value uses "doctwo". initView
     * only sets up an adapter for 0 and 1.
     */
    var position:Int = 0
    /**
     * The DataModel last decoded from the store; both onChecked handlers encode this object back
     * under their key.
     */
    private var dataRepose: DataModel? = null

    /**
     * Needs API N because removeIf is used below.
     */
    @RequiresApi(Build.VERSION_CODES.N)
    private fun isFileExist(){
        // Here "docthree" holds entries with a docPath and a modelId, and "docone" holds the
        // models. Example: entries for modelId 5 (file missing) and 7 (file present) remove every
        // docone model with modelId 5 and keep 7.
        if (position == 0) {
            //获取缓存
            val dataModel = KvStore.getInstance().decodeParcelable(
                "docone",
                DataModel::class.java
            )
            val dataRepose = KvStore.getInstance().decodeParcelable(
                "docthree",
                DataRepose::class.java
            )
            dataModel.log()
            dataRepose.log()
            // Nothing is pruned when "docthree" is absent; when it exists but "docone" does not,
            // the !! below throws as soon as a file is missing.
            if (dataRepose != null) {
                var isDelete = false
                val iterator = dataRepose.doclist.iterator() // 获取迭代器
                while (iterator.hasNext()) {
                    val repose = iterator.next()
                    if (!File(repose.docPath).exists()) {
                        dataModel!!.modelList.removeIf { it.modelId == repose.modelId}
                        // Removing through the iterator lets the loop delete while it walks the
                        // list.
                        iterator.remove() // 使用迭代器的 remove 方法删除元素
                        isDelete = true // 标记已删除元素
                    }
                }
                // 如果有元素被删除，进行编码
                if (isDelete) {
                    // Both keys are rewritten only when at least one entry was removed; the record
                    // is then decoded again so dataRepose reflects what is stored.
                    KvStore.getInstance().encode("docone", dataModel)
                    KvStore.getInstance().encode("docthree", dataRepose)
                }
            }
            //最新数据
            this.dataRepose = KvStore.getInstance().decodeParcelable(
                "docone",
                DataModel::class.java
            )
        } else {
            // Here each model is checked against its own modelPath, with no second record.
            val dataModel = KvStore.getInstance().decodeParcelable(
                "doctwo",
                DataModel::class.java
            )
            dataModel.log()
            if (dataModel != null) {
                //如果有filter函数移除选中的每一个元素返回true
                val isDelete = dataModel.modelList.removeIf {  !File(it.modelPath).exists()  }
                // removeIf returns true only if something was removed, so an unchanged record is
                // not re-encoded.
                if (isDelete){
                    KvStore.getInstance().encode("doctwo", dataModel)
                }
            }
            //最新数据
            dataRepose = KvStore.getInstance().decodeParcelable(
                "doctwo",
                DataModel::class.java
            )
        }
    }
    /**
     * When the store has no record, dataRepose stays null and the list keeps whatever it showed
     * before.
     */
    private fun loadData(){
        isFileExist()
        if (dataRepose != null) {
            setAdapterModel(dataRepose!!.modelList)
        }
    }
    /**
     * Sets up the list once, for the position given in the arguments; the data is bound later by
     * loadData in onResume.
     */
    @SuppressLint("CheckResult")
    override fun initView(savedInstanceState: Bundle?) {
        // getInt returns 0 when "position" is missing, so a fragment built without newInstance
        // uses layout one.
        arguments?.run {
            position = getInt("position")
        }
        if (position == 0) {
            mBind.rvDocument.setBackgroundColor(getResColor(R.color.white))
            // Layout one: thin grey divider lines with side margins on a white list.
            mBind.rvDocument.linear().divider {
                setColor(getResColor(R.color.grey_e2e)) //分割线颜色
                setMargin(20, 20) //分割线左右外边距大小
                setDivider(0.5f.dp)
            }.setup {

                addType<modelBean>(R.layout.layout_document_one)
                onBind {
                    val data = getModel<modelBean>()
                    //提示下载文档的名字
                    findView<TextView>(R.id.tv_document_one_title).text = data?.modelName
                    //隐藏文档图片
                    findView<View>(R.id.iv_document_one_image).gone()
                    //根据上一级传来的visible显示checkbox
                    val loginOneProtocol = findView<CheckBox>(R.id.cb_login_one_protocol)
                    loginOneProtocol.visible()
                    if (data?.visible == true) {
                        loginOneProtocol.visible()
                    }else{
                        loginOneProtocol.gone()
                    }

                    // Checkbox state always comes from the model, so a recycled row never keeps a
                    // previous row's tick.
                    loginOneProtocol.isChecked = data?.checked == true
                }

                //用于监听点击在 Item 子视图的事件
                onClick(R.id.cb_login_one_protocol,R.id.item_document) {
                    //非管理模式时
                    if (!toggleMode && it == R.id.item_document){
                        //跳转下载文档详情页面
                        val item = getModel<modelBean>()
                        // Outside management mode a row tap opens the download detail page with
                        // the whole model as a parcelable.
                        val intent = Bundle()
                        intent.putParcelable("modelBean", item)
                        toStartActivity(DocumentDownActivity::class.java, intent)
                        //选择状态下
                    }else{
                        // In management mode, or on a checkbox tap, the row's checked flag flips;
                        // setChecked then triggers onChecked.
                        val item = getModel<modelBean>()
                        val isChecked = item.checked
                        // 【实际业务逻辑: 点击不同子视图的选中切换逻辑】
                        val newChecked = if (it == R.id.cb_login_one_protocol || it == R.id.item_document) !isChecked else isChecked
                        setChecked(modelPosition, newChecked)
                    }
                }
                //监听 Item 的选中状态
                onChecked { position, checked, allChecked ->
                    val item = getModel<modelBean>(position)
                    // The flag is kept on the model so onBind redraws it, the record is saved
                    // under "docone", and the activity is told whether every row is now checked.
                    item.checked = checked
                    item.notifyChange()
                    notifyItemChanged(position)
                    //缓存选中状态
                    KvStore.getInstance().encode("docone", dataRepose)
                    //通知全选状态
                    toCheckAllListener!!.onCheckAllListener(allChecked)
                }

                //监听管理模式的切换
                onToggle { position, isToggle, _ ->
                    val item = getModel<modelBean>(position)
                    // The checkbox is shown only while management mode is on. On leaving it, every
                    // selection is cleared.
                    item.visible = isToggle
                    item.notifyChange()
                    notifyItemChanged(position)
                    if (!toggleMode) {
                        // 非Toggle模式退出时, 取消全部选中
                        checkedAll(false)
                    }
                }
            }
            }else if (position == 1) {
            // Layout two: spacing in the same grey as the list background, with an image and a
            // description on each row.
            mBind.rvDocument.setBackgroundColor(getResColor(R.color.grey_faf))
            mBind.rvDocument.linear().divider {
                setDivider(30, true)
                setColor(getResColor(R.color.grey_faf))
            }.setup {
                addType<modelBean>(R.layout.layout_document_two)
                onBind {
                    val data = getModel<modelBean>()
                    findView<TextView>(R.id.tv_document_two_title).text = data?.modelName
                    val tvDocumentTwoIntroduce = findView<TextView>(R.id.tv_document_two_introduce)
                    tvDocumentTwoIntroduce.visible()
                    tvDocumentTwoIntroduce.text = data?.modelDesc
                    // The image URL is the API base URL followed by the model's modelImg.
                    Glide.with(this.itemView)
                        .load(ApiConfig.getBaseUrl() + data?.modelImg)
                        .placeholder(R.drawable.image_placeholder)
                        .into(findView<ImageView>(R.id.iv_document_two_image))
                    val documentTwoProtocol =
                        findView<CheckBox>(R.id.cb_document_two_protocol)
                    if (data?.visible == true) {
                        documentTwoProtocol.visible()
                    }else{
                        documentTwoProtocol.gone()
                    }
                    documentTwoProtocol.isChecked = data?.checked==true
                }
                onClick(
                    R.id.cb_document_two_protocol,
                    R.id.ll_document_two
                ) {
                    // A row tap outside management mode opens the PDF page. downUrl is the local
                    // modelPath, and the description and version are passed empty.
                    if (!toggleMode && it == R.id.ll_document_two) {
                        val item = getModel<modelBean>()
                        val intent = Bundle()
                        intent.putString("modelId", item.modelId.toString())
                        intent.putString("title", item.modelName)
                        intent.putString("productImg", item.modelImg)
                        intent.putString("downDesc", "")
                        intent.putString("downName", item.modelName)
                        intent.putString("downType", "-1")
                        intent.putString("downUrl", item.modelPath)
                        intent.putString("downVersion", "")
                        intent.putString("downModel", "3")
                        toStartActivity(DataPdfActivity::class.java, intent)
                    }else{
                        val isChecked = getModel<modelBean>().checked
                        val newChecked = if (it == R.id.cb_document_two_protocol || it == R.id.ll_document_two) !isChecked else isChecked
                        // Same flip as layout one, keyed by adapterPosition.
                        setChecked(adapterPosition, newChecked)
                    }
                }
                onChecked { position, checked, allChecked ->
                    //获取点击item时的数据
                    val item = getModel<modelBean>(position)
                    // Mirrors layout one's handler but saves under "doctwo".
                    item.checked = checked
                    item.notifyChange()
                    it.bindingAdapter.notifyItemChanged(position)
                    //缓存选中状态
                    KvStore.getInstance().encode("doctwo", dataRepose)
                    //通知全选状态
                    toCheckAllListener!!.onCheckAllListener(allChecked)
                }
                // Same mode switch as layout one: the checkbox follows the mode, and leaving the
                // mode clears all selections.
                onToggle { position, isToggle, checked ->
                    val item = getModel<modelBean>(position)
                    item.visible = isToggle
                    item.notifyChange()
                    it.bindingAdapter.notifyItemChanged(position)
                    if (!toggleMode) {
                        // 非Toggle模式退出时, 取消全部选中
                        checkedAll(false)
                    }
                }
            }
        }
    }

    /**
     * Select-all from the activity. Any exception is swallowed, so a call that cannot reach the
     * adapter has no effect.
     */
    override fun onCheckAllListener(allChecked: Boolean) {
        try {
            mBind.rvDocument.bindingAdapter.checkedAll(allChecked)
        }catch (e:Exception){}

    }

    /**
     * Turns management mode on or off for every row. Failures are swallowed here as well.
     */
    override fun onCheckedListener(allChecked: Boolean) {
        try {
            val adapter = mBind.rvDocument.bindingAdapter
            adapter.toggle(allChecked)
        }catch (e:Exception){}

    }

    /**
     * Reloads from the store without the file-existence pruning of isFileExist. The !! below
     * throws if the key is absent.
     */
    override fun onRefreshListener() {
        if (position == 0) {
            dataRepose = KvStore.getInstance().decodeParcelable(
                "docone",
                DataModel::class.java
            )
        }else{
            dataRepose = KvStore.getInstance().decodeParcelable(
                "doctwo",
                DataModel::class.java
            )
        }
        setAdapterModel(dataRepose!!.modelList)
    }

    /**
     * Runs on every resume, so files deleted while the fragment was hidden drop out of the list.
     */
    override fun onResume() {
        super.onResume()
        loadData()
    }

    /**
     * For position 1 it removes models whose modelPath file is missing, in memory only; the store
     * is not rewritten. For position 0 the list is bound unchanged.
     */
    private fun setAdapterModel(data: ArrayList<modelBean>) {
        if (data.isNotEmpty() && position == 1) {
            val iterator: MutableIterator<modelBean> = data.iterator()
            while (iterator.hasNext()){
                val bean = iterator.next()
                if (!File(bean.modelPath).exists()) {
                    iterator.remove()
                }
            }
        }
        mBind.rvDocument.models = data
    }

    companion object {

        /**
         * Puts the position into the arguments, where initView reads it.
         */
        fun newInstance(position: Int): DocumentFragment {
            val fragment = DocumentFragment()
            val args = Bundle()
            args.putInt("position", position)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Must be called before the user can check an item, since the onChecked handlers dereference
     * this listener with !!.
     */
    fun setToActivityListener(listener: CheckAllListener) {
        this.toCheckAllListener = listener
    }
}
