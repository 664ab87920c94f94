/*
 * Shows the product categories for the catId passed in the launching intent as a tab strip linked
 * to a ViewPager2 of per-category fragments. initView reads catId, sets up the toolbar and asks
 * NavViewModel to load products. Once onRequestSuccess runs, the productData observer fills the
 * title and id lists, adds one TextView tab per title and sets a pager adapter. Errors show a
 * toast and the error UI.
 */
package com.garlador.productcenter.ui.nav.activity

import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.angcyo.tablayout.delegate2.ViewPager2Delegate
import com.helper.ext.getStringExt
import com.helper.ext.dp
import com.helper.ext.showToast
import com.garlador.productcenter.R
import com.garlador.productcenter.app.base.BaseActivity
import com.garlador.productcenter.databinding.ActivityDataProductBinding
import com.garlador.productcenter.ui.nav.fragment.DataProductFragment
import com.garlador.productcenter.ui.nav.viewmodel.NavViewModel
import com.garlador.productcenter.app.network.LoadStatus
import com.garlador.productcenter.app.ext.initBack

class DataProductActivity : BaseActivity<NavViewModel, ActivityDataProductBinding>(){

    /**
     * Parallel to catIdList: index i in both lists describes the same category, and titles.size
     * sets the page count.
     */
    val titles = ArrayList<String>()
    val catIdList = ArrayList<Int>()
    var catId = ""
    /**
     * Caches fragments by page position so each position maps to one fragment instance.
     */
    var fragmentList = mutableMapOf<Int, Fragment>()
    override fun initView(savedInstanceState: Bundle?) {
        // The !! throws if the intent has no extras, and toString turns a missing "catId" into the
        // text "null".
        catId = intent.extras!!.getString("catId").toString()
        mToolbar.initBack(
            titleStr = getStringExt(R.string.mine_document_one),
            backImg = R.drawable.ic_back,
            onBack = {
                finish()
            },
            onRight = {},
            showBack = true
        )

        mViewModel.getProduct(catId)
    }

    override fun onRequestError(loadStatus: LoadStatus) {
        showToast(loadStatus.errorMessage)
        showErrorUi()
    }

    override fun onRequestSuccess() {
        super.onRequestSuccess()
        mViewModel.productData.observe(this){
            showSuccessUi()

            // Entries are appended to the lists, so each emission adds to what is already there.
            for (bean in it) {
                titles += bean.cat_name
                catIdList += bean.cat_id
            }

            titles.forEach { item ->
                mBind.tbDataProduct.addView(TextView(this).apply {
                    this.text = item
                    this.gravity = Gravity.CENTER
                    this.setPadding(15.dp, 0, 15.dp, 0)
                })
            }

            mBind.vpDataProduct.adapter = object : FragmentStateAdapter(supportFragmentManager, lifecycle) {
                override fun getItemCount(): Int {
                    return titles.size
                }

                override fun createFragment(position: Int): Fragment {
                    // Fragments are created once per page and reused
                    if (!fragmentList.containsKey(position)) {
                        // For example, position 2 gets a fragment built from catIdList[2].
                        fragmentList[position] = DataProductFragment.newInstance(catIdList[position])
                    }

                    return fragmentList[position]!!

                }
            }

            // Binds the tab strip and the pager so that selecting a tab and swiping pages stay in
            // step.
            ViewPager2Delegate.install(mBind.vpDataProduct, mBind.tbDataProduct)
        }
    }
}
