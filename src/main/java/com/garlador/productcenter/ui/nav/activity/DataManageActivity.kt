/*
 * Shows five document categories as tabs over a swipeable pager, with one DataManageFragment per
 * tab. The same titles array drives both the tab labels and the page count, so tab i lines up with
 * page i and that fragment receives i as its position. Tabs are added as plain TextViews first,
 * and then the delegate links tab selection with page scrolling.
 */
package com.garlador.productcenter.ui.nav.activity

import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.angcyo.tablayout.delegate2.ViewPager2Delegate
import com.helper.base.BaseViewModel
import com.helper.ext.dpToPx
import com.helper.ext.getStringExt
import com.garlador.productcenter.R
import com.garlador.productcenter.app.base.BaseActivity
import com.garlador.productcenter.databinding.ActivityDataManageBinding
import com.garlador.productcenter.ui.nav.fragment.DataManageFragment
import com.garlador.productcenter.app.ext.initBack

class DataManageActivity : BaseActivity<BaseViewModel, ActivityDataManageBinding>() {

    /**
     * Order matters here: each title's index is the position passed to
     * DataManageFragment.newInstance, so reordering entries changes which category each tab loads.
     */
    private val titles = arrayOf(
        getStringExt(R.string.mine_document_one),
        getStringExt(R.string.mine_document_two),
        getStringExt(R.string.mine_document_three),
        getStringExt(R.string.mine_document_four),
        getStringExt(R.string.mine_document_five)
    )

    override fun initView(savedInstanceState: Bundle?) {

        mToolbar.initBack(
            getStringExt(R.string.home_nav_data),
            backImg = R.drawable.ic_back,
            onBack = { finish() },
            onRight = {},
            showBack = true
        )

        for (item in titles) {
            mBind.tbDataManage.addView(
                TextView(this).apply {
                    text = item
                    gravity = Gravity.CENTER
                    setPadding(dpToPx(15), 0, dpToPx(15), 0)
                }
            )
        }

        // FragmentStateAdapter creates pages on demand and can destroy off-screen ones, so each
        // page is rebuilt from its position number alone.
        mBind.vpDataManage.adapter = object : FragmentStateAdapter(
            this.supportFragmentManager,
            this.lifecycle
        ) {

            override fun createFragment(position: Int): Fragment {
                return DataManageFragment.newInstance(position)
            }

            override fun getItemCount(): Int {
                return titles.size
            }
        }

        ViewPager2Delegate.install(mBind.vpDataManage, mBind.tbDataManage)
    }
}
