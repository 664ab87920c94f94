/*
 * Runs a product search screen that keeps a keyword history and fans search results out to five
 * tabbed pages. initView loads the history from KvStore into a two-row flex tag list, builds or
 * reuses the five page fragments and links the tab strip to the ViewPager2. Pressing Enter or
 * tapping the search button calls startSearchList, which swaps the history panel for the results
 * panel, records a new keyword and asks MainViewModel to search. When the key is cleared, the swap
 * is undone. The searchList observer in onRequestSuccess uses the lateinit fragment fields, so
 * initView must have assigned them first.
 */
package com.garlador.productcenter.ui.main

import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.databinding.Observable
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.angcyo.tablayout.delegate2.ViewPager2Delegate
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.divider
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.google.android.flexbox.FlexboxLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.helper.ext.AppUtils
import com.helper.ext.clickNoRepeat
import com.helper.ext.dp
import com.helper.ext.hide
import com.helper.ext.isGone
import com.helper.ext.isVisible
import com.helper.ext.setVisible
import com.helper.ext.show
import com.garlador.productcenter.R
import com.garlador.productcenter.app.base.BaseActivity
import com.garlador.productcenter.databinding.ActivitySearchBinding
import com.garlador.productcenter.ui.main.viewmodel.MainViewModel
import com.garlador.productcenter.app.ext.KvStore
import com.lxj.xpopup.XPopup

class SearchActivity : BaseActivity<MainViewModel, ActivitySearchBinding>() {
    interface SearchListener {
        fun onSearchListener(index: Int, item: Any)
    }

    override fun showToolBar(): Boolean = false

    /**
     * index follows the tab the user picks; selectIndex is the page opened first, read from the
     * "current" extra.
     */
    var index: Int = 0
    var selectIndex: Int = 0
    /**
     * The order of these titles sets both the tab order and the page count, so position i pairs
     * with fragmentList[i].
     */
    private val titles = arrayOf(
        AppUtils.getString(R.string.search_integrate),
        AppUtils.getString(R.string.mine_collect_one),
        AppUtils.getString(R.string.mine_collect_two),
        AppUtils.getString(R.string.mine_collect_three),
        AppUtils.getString(R.string.home_nav_contact)
    )

    private lateinit var one: SearchAllFragment
    private lateinit var two: SearchFragment
    private lateinit var three: SearchFragment
    private lateinit var four: SearchFragment
    private lateinit var five: SearchFragment
    var fragmentList: MutableList<Fragment> = mutableListOf()

    /**
     * Holds keywords in the order they were added, and the contains check in startSearchList keeps
     * duplicates out.
     */
    private val searchhis = arrayListOf<String>()

    override fun initView(savedInstanceState: Bundle?) {
        //初始化搜索历史
        val histories = KvStore.getInstance().decodeStringSet("searchhis")
        // A missing or empty stored set leaves the history empty, which later shows tvSearchHis
        // instead of the tag list.
        if (!histories.isNullOrEmpty()) {
            searchhis.addAll(histories)
        }
        //设置清除搜索关键字后刷新历史记录
        mViewModel.searchKey.addOnPropertyChangedCallback(object :
            Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                // Only when the results panel is showing does clearing the keyword return to the
                // history panel, so typing a non-empty key never hides results.
                if (mViewModel.searchKey.get().isEmpty()) {
                    if (mBind.llSearchView.isVisible()) {
                        mBind.llSearchView.hide()
                        mBind.llSearchHis.show()
                    }
                }
            }
        })
        mBind.viewModel = mViewModel
        // Requires extras holding "current"; without any extras the !! throws.
        selectIndex = intent.extras!!.getInt("current")
        //搜索历史断层布局
        val layoutManager = FlexboxLayoutManager(this)
        // Caps the history tags at two rows, however many keywords are stored.
        layoutManager.maxLine = 2
        mBind.recySearchHis.layoutManager = layoutManager
        mBind.recySearchHis.divider {
            setDivider(5, true)
            orientation = DividerOrientation.VERTICAL
        }.setup {
            addType<String>(R.layout.item_search_flex_tag)
            onBind {
                val textView = findView<TextView>(R.id.tv_item_search_his)
                textView.text = getModel<String>()
            }
            // A tap only fills in the keyword; the search still waits for Enter or the search
            // button.
            onClick(R.id.tv_item_search_his) {
                mViewModel.searchKey.set(getModel<String>())
            }
        }
        mBind.recySearchHis.models = searchhis
        // Exactly one of the empty placeholder and the tag list is visible, chosen by whether any
        // history exists.
        mBind.tvSearchHis.setVisible(searchhis.isEmpty())
        mBind.recySearchHis.setVisible(!searchhis.isEmpty())

        val fm = supportFragmentManager
        // FragmentStateAdapter tags its fragments "f" plus the item id, which is the position by
        // default, so after recreation these lookups reuse the restored instances and the fields
        // point at the pages on screen.
        one = fm.findFragmentByTag("f0") as? SearchAllFragment ?: SearchAllFragment()
        two = fm.findFragmentByTag("f1") as? SearchFragment ?: SearchFragment().getInstance(1)
        three = fm.findFragmentByTag("f2") as? SearchFragment ?: SearchFragment().getInstance(2)
        four = fm.findFragmentByTag("f3") as? SearchFragment ?: SearchFragment().getInstance(3)
        five = fm.findFragmentByTag("f4") as? SearchFragment ?: SearchFragment().getInstance(4)

        fragmentList.add(one)
        fragmentList.add(two)
        fragmentList.add(three)
        fragmentList.add(four)
        fragmentList.add(five)

        // Adds one centered TextView tab per title, in the same order as the pages.
        for (item in titles) {
            val textView = TextView(this)
            textView.text = item
            textView.gravity = Gravity.CENTER
            textView.setPadding(10.dp, 0, 10.dp, 0)
            mBind.tbSearchTab.addView(textView)
        }
        mBind.vpSearchPage.adapter = object : FragmentStateAdapter(this.supportFragmentManager, this.lifecycle) {
            override fun getItemCount(): Int = titles.size

            override fun createFragment(position: Int): Fragment = fragmentList[position]
        }
        // With a limit of 5, all five pages are created up front.
        mBind.vpSearchPage.offscreenPageLimit = 5
        ViewPager2Delegate.install(mBind.vpSearchPage, mBind.tbSearchTab)
        // Opens the requested page without a scroll animation.
        mBind.vpSearchPage.setCurrentItem(selectIndex, false)
    }

    override fun onBindViewClick() {
        super.onBindViewClick()
        mBind.ivSearchBack.setOnClickListener {
            finish()
        }
        //监听键盘搜索键
        mBind.searchEditText.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
                // Reacting only to ACTION_UP means one key press starts one search, and returning
                // true consumes the Enter key.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                    startSearchList()
                    return true
                }
                return false
            }
        })
        mBind.tbSearchTab.configTabLayoutConfig {
            //手指选择后回调
            onSelectIndexChange = { _, selectIndexList, _, _ ->
                //取出第一个选中的位置
                val select = selectIndexList.first()
                index = select
                mBind.vpSearchPage.setCurrentItem(index)
            }
        }
        //删除搜索历史
        mBind.ivSearchHisDel.clickNoRepeat {
            // Confirming clears the in-memory list and the stored key, then refreshes the list and
            // shows the empty placeholder.
            XPopup.Builder(this)
                .isDestroyOnDismiss(true)
                .asConfirm("",
                    AppUtils.getString(R.string.search_his_del),
                    AppUtils.getString(R.string.cancel_easy_photos),
                    AppUtils.getString(R.string.mine_define),
                    {
                        //清除
                        searchhis.clear()
                        KvStore.getInstance().removeValueForKey("searchhis")
                        mBind.recySearchHis.adapter!!.notifyDataSetChanged()
                        mBind.tvSearchHis.setVisible(searchhis.isEmpty())
                        mBind.recySearchHis.setVisible(!searchhis.isEmpty())
                    },
                    {

                    }, false, R.layout.layout_password_dialog
                ).show()
        }
        mBind.tvSearch.clickNoRepeat {
            startSearchList()
        }
    }

    /**
     * 搜索
     */
    private fun startSearchList() {
        // An empty keyword does nothing, so neither the panels nor the history change.
        if (mViewModel.searchKey.get().isNotEmpty()) {
            //隐藏历史记录，显示内容列表
            if (mBind.llSearchView.isGone()) {
                mBind.llSearchView.show()
                mBind.llSearchHis.hide()
            }

            //保存搜索历史
            if (!searchhis.contains(mViewModel.searchKey.get())) {
                searchhis.add(mViewModel.searchKey.get())
                val set =searchhis.toMutableSet()
                KvStore.getInstance().encode("searchhis", set)
                mBind.recySearchHis.adapter!!.notifyDataSetChanged()
                mBind.tvSearchHis.setVisible(searchhis.isEmpty())
                mBind.recySearchHis.setVisible(!searchhis.isEmpty())
            }
            // The search runs whether or not the keyword was already in the history.
            mViewModel.searchList()
        }
    }

    override fun onRequestSuccess() {
        super.onRequestSuccess()
        // Each emission goes to all five pages, each tagged with its position from 0 to 4.
        mViewModel.searchList.observe(this) {
            //将搜索内容过滤后分发到Fragment对应的列表
            one.onSearchListener(0, it)
            two.onSearchListener(1, it)
            three.onSearchListener(2, it)
            four.onSearchListener(3, it)
            five.onSearchListener(4, it)
        }
    }

    override fun onResume() {
        super.onResume()
        // Pads tbSearch below the status bar, and this is reapplied every time the screen resumes.
        val baseImmersionBar = ImmersionBar.with(this, false)
        baseImmersionBar.titleBar(mBind.tbSearch)
        baseImmersionBar.init()
    }
}
