/*
 * Shows two tabs of saved documents, each a DocumentFragment in a ViewPager2 kept in step with a
 * tab layout. The lists live in KvStore under "docone" and "doctwo", and "docthree" holds file
 * entries linked by modelId to items in the first list. The manage control shows selection
 * controls and tells the current fragment to show checkboxes. The select-all box and the
 * fragments' callbacks keep isAll matching the box. Delete removes checked items and their files,
 * writes the lists back and refreshes the fragment. Leaving manage mode, switching tabs or
 * stopping the screen clears the checkbox and check flags.
 */
package com.garlador.productcenter.ui.mine.activity

import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.angcyo.tablayout.delegate2.ViewPager2Delegate
import com.gyf.immersionbar.ImmersionBar
import com.helper.ext.AppUtils
import com.helper.ext.clickNoRepeat
import com.helper.ext.hide
import com.helper.ext.show
import com.hjq.bar.TitleBar
import com.garlador.productcenter.R
import com.garlador.productcenter.app.base.BaseActivity
import com.garlador.productcenter.data.response.DataModel
import com.garlador.productcenter.data.response.DataRepose
import com.garlador.productcenter.databinding.ActivityDocumentBinding
import com.garlador.productcenter.ui.mine.frament.DocumentFragment
import com.garlador.productcenter.ui.mine.viewmodel.ListViewModel
import com.hjq.bar.OnTitleBarListener
import com.garlador.productcenter.app.ext.KvStore
import java.io.File

class DocumentActivity : BaseActivity<ListViewModel, ActivityDocumentBinding>() {
    /**
     * Mirrors the select-all box for the current tab; the box click, the fragment callbacks,
     * delete and leaving manage mode all set it.
     */
    var isAll=false
    /**
     * Resolved when the activity is constructed; its size sets the pager's page count and the
     * number of tab views.
     */
    val titles:Array<String> = arrayOf(AppUtils.getString(R.string.mine_document_one),AppUtils.getString(R.string.mine_document_two))
    /**
     * The adapter hands out these same two instances, and every listener call below targets them.
     * After a recreation they are the pager's restored fragments, which it keeps under "f" + item id.
     */
    val one by lazy { (supportFragmentManager.findFragmentByTag("f0") ?: DocumentFragment.newInstance(0)) as DocumentFragment }
    val two by lazy { (supportFragmentManager.findFragmentByTag("f1") ?: DocumentFragment.newInstance(1)) as DocumentFragment }
    /**
     * Lets the first selection callback, fired when the tabs are first set up, move the pager
     * without resetting manage mode.
     */
    var isfirst=true
    var fragmentList: MutableList<Fragment> = mutableListOf()

    //删除文件与文件集合
    private fun delFile():Boolean{

        try {
            val docs: DataModel?
            if (mBind.tbDocument.currentItemIndex==0||mBind.tbDocument.currentItemIndex==-1){
                docs= KvStore.get().decodeParcelable("docone",DataModel::class.java)
            }else{
                docs= KvStore.get().decodeParcelable("doctwo",DataModel::class.java)

            }
            docs?.let {
                // An explicit iterator lets items be removed during the loop without a
                // ConcurrentModificationException.
                val iterator = docs.modelList.iterator()
                while (iterator.hasNext()){
                    val next = iterator.next()
                    if (next.checked) {
                        if (mBind.tbDocument.currentItemIndex==0||mBind.tbDocument.currentItemIndex==-1){
                            // Decoded again for each checked item, so it holds the removals
                            // already saved for earlier items.
                            val doclist = KvStore.get().decodeParcelable("docthree", DataRepose::class.java)
                            val thrList=doclist!!.doclist.iterator()
                            while (thrList.hasNext()){
                                val thr = thrList.next()
                                if (AppUtils.isSame(next.modelId, thr.modelId)) {
                                    val file=File(thr.docPath)
                                    if (file.exists()){
                                        file.delete()
                                    }
                                    thrList.remove()
                                }
                            }
                            iterator.remove()
                            KvStore.get().encode("docone", docs)
                            KvStore.get().encode("docthree", doclist)
                        }else{
                            val file=File(next.modelPath)
                            if (file.exists()){
                                file.delete()
                            }
                            iterator.remove()
                            KvStore.get().encode("doctwo", docs)
                        }
                    }
                }
                // After deletion, nothing is checked any more, so the select-all state is cleared
                // and the fragment reloads from the store.
                isAll=false
                if (mBind.tbDocument.currentItemIndex==0||mBind.tbDocument.currentItemIndex==-1){
                    one.onRefreshListener()
                    if (mBind.cbDocumentAll.isChecked){
                        mBind.cbDocumentAll.isChecked=false
                        one.onCheckAllListener(false)
                    }
                }else{
                    two.onRefreshListener()
                    if (mBind.cbDocumentAll.isChecked){
                        mBind.cbDocumentAll.isChecked=false
                        two.onCheckAllListener(false)
                    }
                }
            }
        }catch (e:Exception){
            return false
        }
        return true
    }


    //是否显示多选框
    private fun docVisible(){
        if (mBind.tbDocument.currentItemIndex!=0&&mBind.tbDocument.currentItemIndex!=-1){
            val doctwo = KvStore.get().decodeParcelable("doctwo",DataModel::class.java)
            doctwo?.let {
                two.onCheckAllListener(false)
                two.onCheckedListener(false)
                it.modelList.forEach { t->
                    t.visible=false
                    t.checked=false
                }
                KvStore.get().encode("doctwo",it)
            }

        }else{
            val docone = KvStore.get().decodeParcelable("docone",DataModel::class.java)
            docone?.let {
                one.onCheckAllListener(false)
                one.onCheckedListener(false)
                it.modelList.forEach { t->
                    t.visible=false
                    t.checked=false
                }
                KvStore.get().encode("docone",it)
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        fragmentList.add(one)
        fragmentList.add(two)
        //设置适配器
        mBind.vpDocument.adapter = object : FragmentStateAdapter(supportFragmentManager, lifecycle) {
            override fun getItemCount()=titles.size
            override fun createFragment(position: Int)= fragmentList[position]
        }

        titles.forEach {
            mBind.tbDocument.addView(TextView(this).apply {
                text = it
                gravity = Gravity.CENTER
            })
        }

        // Links pager and tab layout, so swiping changes the tab and tapping a tab fires
        // onSelectIndexChange.
        ViewPager2Delegate.install(mBind.vpDocument,mBind.tbDocument)

    }

    override fun onBindViewClick() {
        super.onBindViewClick()
        mBind.tbTop.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                finish()
            }
        })

        mBind.tbDocument.configTabLayoutConfig {
            // Apart from the first call, the fragment at index (any nonzero index counts as tab
            // two) hides checkboxes and clears checks, and the bar goes back to the manage button.
            // The pager then moves to the first selected index.
            onSelectIndexChange = { index, selectIndexList, userSelectState, reselect ->
                val toIndex = selectIndexList.first()
                if (!isfirst){
                    if (index==0){
                        one.onCheckedListener(false)
                        one.onCheckAllListener(false)
                    }else{
                        two.onCheckedListener(false)
                        two.onCheckAllListener(false)
                    }
                    mBind.tvDocumentManage.show()
                    mBind.llDocumentManage.hide()
                    mBind.llDocumentAll.hide()
                    isAll=false
                }
                isfirst=false
                mBind.vpDocument.setCurrentItem(toIndex)
            }
        }
        // Enters manage mode: the manage button gives way to the action row and select-all box,
        // and the current fragment shows its checkboxes.
        mBind.tvDocumentManage.clickNoRepeat{
            mBind.tvDocumentManage.hide()
            mBind.llDocumentManage.show()
            mBind.llDocumentAll.show()
            if (mBind.tbDocument.currentItemIndex==0){
                one.onCheckedListener(true)
            }else{
                two.onCheckedListener(true)
            }
        }

        // Leaves manage mode and also clears the stored flags through docVisible, so the list
        // shows no checkboxes when it reloads.
        mBind.llDocumentManage.clickNoRepeat{
            mBind.tvDocumentManage.show()
            mBind.llDocumentManage.hide()
            mBind.llDocumentAll.hide()
            isAll=false
            docVisible()
        }
        mBind.cbDocumentAll.setOnClickListener {
            // Uses isAll rather than the box's own toggle. For example, with isAll false the box
            // is set checked, the fragment is told true, and isAll becomes true.
            mBind.cbDocumentAll.isChecked=!isAll
            if (mBind.tbDocument.currentItemIndex==0){
                one.onCheckAllListener(!isAll)
            }else{
                two.onCheckAllListener(!isAll)
            }
            isAll=!isAll
        }
        // When a fragment's own selection changes the select-all state, this callback updates the
        // box and isAll, so the next box click flips from the right state.
        one.setToActivityListener(object : DocumentFragment.CheckAllListener {
            override fun onCheckAllListener(check: Boolean) {
                mBind.cbDocumentAll.isChecked = check
                isAll = check
            }
        })
        two.setToActivityListener(object:DocumentFragment.CheckAllListener{
            override fun onCheckAllListener(check: Boolean) {
                mBind.cbDocumentAll.isChecked=check
                isAll=check
            }
        })

        // The result of delFile picks the message: the success text when it returns true, the
        // failure text otherwise.
        mBind.tvDocumentDel.setOnClickListener {
            if (delFile()){
                AppUtils.showSuccess(AppUtils.getString(R.string.data_del))
            }else{
                AppUtils.showError(AppUtils.getString(R.string.data_fail))
            }
        }

    }
    /**
     * The base toolbar stays hidden; this screen uses its own tbTop title bar, whose left click
     * finishes.
     */
    override fun showToolBar(): Boolean {
        return false
    }


    override fun onResume() {
        super.onResume()
        // Applied on every resume, with tbTop as the title bar, so the bar's status-bar padding is
        // set up again when the screen comes back.
        val barApi = ImmersionBar
            .with(this,false)
            .titleBar(mBind.tbTop)
        barApi.init()
    }

    /**
     * Callback shapes for reloading a list, showing checkboxes and setting select-all.
     */
    interface RefreshListener{
        fun onRefreshListener()
    }

    interface CheckedListener{
        fun onCheckedListener(check:Boolean)
    }
    interface CheckAllListener{
        fun onCheckAllListener(check:Boolean)
    }

    /**
     * Clears checkbox and check flags in the store whenever the screen stops, so the current tab's
     * lists reload without stale selections.
     */
    override fun onStop() {
        super.onStop()
        docVisible()
    }
}
