/*
 * Shows product categories as a list. Both lazyLoadData and onLoadRetry request categories through
 * the view model with "0". Once a request succeeds, the fragment observes productData and binds it
 * to the RecyclerView, with each row showing cat_name. Tapping a row opens ProductModelActivity
 * for that category, and the search bar opens SearchActivity. A failed request shows a toast with
 * the message and then the error UI.
 */
package com.garlador.productcenter.ui.main.fragment

import android.os.Bundle
import android.widget.TextView
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.gyf.immersionbar.ImmersionBar
import com.helper.ext.AppUtils
import com.garlador.productcenter.R
import com.garlador.productcenter.app.base.BaseFragment
import com.garlador.productcenter.databinding.FragmentProductBinding
import com.garlador.productcenter.ui.main.SearchActivity
import com.garlador.productcenter.ui.main.entity.ProductDataBean
import com.garlador.productcenter.ui.main.viewmodel.FrontPageViewModel
import com.garlador.productcenter.ui.product.activity.ProductModelActivity
import com.garlador.productcenter.app.network.LoadStatus

class ProductFragment :
    BaseFragment<FrontPageViewModel, FragmentProductBinding>() {
    override fun onBindViewClick() {
        super.onBindViewClick()

        mBind.tbProductSearch.setOnClickListener {
            // SearchActivity is always started with the int extra "current" set to 1 from this
            // screen.
            AppUtils.startActivity(SearchActivity::class.java, Bundle().apply {
                putInt("current", 1)
            })
        }
    }

    /**
     * Repeats the lazyLoadData request with the same "0" argument, so the two calls must change
     * together.
     */
    override fun onLoadRetry() {
        mViewModel.getProduct("0")
    }

    override fun onRequestError(loadStatus: LoadStatus) {
        AppUtils.toast(loadStatus.message)
        showErrorUi()
    }

    override fun onRequestSuccess() {
        super.onRequestSuccess()
        // Each emission switches to the content UI and replaces all list models with the new list.
        mViewModel.productData.observe(this) {
            showSuccessUi()
            mBind.rcyProduct.models = it
        }
    }

    override fun onResume() {
        super.onResume()
        // titleBar makes room for the status bar above the search bar, and it is set up again on
        // every resume.
        ImmersionBar.with(this, false).titleBar(mBind.tbProductSearch).init()

    }

    override fun initView(savedInstanceState: Bundle?) {
        mBind.rcyProduct.linear().setup {
            // Only ProductDataBean has a registered row layout, so the models must be of that
            // type.
            addType<ProductDataBean> { R.layout.item_product }
            onBind {
                findView<TextView>(R.id.sb_product_item).text = getModel<ProductDataBean>().cat_name
            }
            onClick(R.id.sb_product_item) {
                AppUtils.startActivity(
                    ProductModelActivity::class.java,
                    Bundle().apply {
                        putString("title", getModel<ProductDataBean>().cat_name)
                        // cat_id is sent as a String, so the receiver has to read it with
                        // getString.
                        putString("catId", getModel<ProductDataBean>().cat_id.toString())
                    })
            }
        }
    }

    override fun lazyLoadData() {
        mViewModel.getProduct("0")
    }
}
