/*
 * Shows a three-tab favorites screen. The screen has a toolbar with a back action, a ViewPager2
 * whose pages are CollectFragment instances made with indexes 0 to 2, and a tab strip of plain
 * TextViews built from three title strings. ViewPager2Delegate links the pager and the tab strip,
 * so titles and fragmentList must stay in the same order.
 */
package com.garlador.productcenter.ui.mine.activity

import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.angcyo.tablayout.delegate2.ViewPager2Delegate
import com.helper.base.BaseViewModel
import com.helper.ext.AppUtils
import com.garlador.productcenter.R
import com.garlador.productcenter.app.base.BaseActivity
import com.garlador.productcenter.databinding.ActivityFavoriteBinding
import com.garlador.productcenter.ui.mine.frament.CollectFragment
import com.garlador.productcenter.app.ext.initBack

/**
 * 我的收藏页
 */
class FavoriteActivity : BaseActivity<BaseViewModel, ActivityFavoriteBinding>() {

    /**
     * Filled in initView in the same order as titles. The adapter reads pages from it by position,
     * so it needs at least titles.size entries.
     */
    var fragmentList = mutableListOf<Fragment>()
    /**
     * Read once when the activity object is built; its size sets both the page count and the
     * number of tabs.
     */
    private val titles = arrayOf(
        AppUtils.getString(R.string.mine_collect_one),
        AppUtils.getString(R.string.mine_collect_two),
        AppUtils.getString(R.string.mine_collect_three),
    )

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack(
            AppUtils.getString(R.string.mine_user_collect),
            null,
            R.drawable.ic_back,
            null,
            {
                finish()
            },
            {})
        fragmentList.add(CollectFragment.newInstance(0))
        fragmentList.add(CollectFragment.newInstance(1))
        fragmentList.add(CollectFragment.newInstance(2))
        mBind.vpCollect.adapter =
            object : FragmentStateAdapter(supportFragmentManager, lifecycle) {
                override fun getItemCount(): Int {
                    // The page count comes from titles, not fragmentList. With three titles,
                    // positions 0, 1 and 2 map to fragmentList[0], [1] and [2].
                    return titles.size
                }

                override fun createFragment(position: Int): Fragment {
                    return fragmentList[position]
                }
            }
        // Adds one centered TextView per title in array order, so tab i labels page i.
        titles.forEach {
            mBind.tbCollect.addView(TextView(this).apply {
                text = it
                gravity = Gravity.CENTER
            })
        }
        mBind.vpCollect.apply {
            // Ties the tab strip to the pager, so selecting a tab or swiping a page updates the
            // other.
            ViewPager2Delegate.install(this, mBind.tbCollect)
        }
    }
}
