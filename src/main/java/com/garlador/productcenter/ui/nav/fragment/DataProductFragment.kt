/*
 * Shows the products of one class id in a linear RecyclerView and opens a detail screen when a row
 * is tapped. newInstance stores the id in the fragment's arguments, initView reads it back and
 * sets up the list, and lazyLoadData asks NavViewModel for that id's products. On success the
 * fragment observes productListData and hands its list to the adapter; on error it shows the error
 * page. Each row shows the product name and its first image, whose path is appended to the API
 * base URL.
 */
package com.garlador.productcenter.ui.nav.fragment

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.drake.brv.BindingAdapter
import com.drake.brv.DefaultDecoration
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.helper.base.BaseHelper
import com.helper.ext.colorOf
import com.helper.ext.dp2px
import com.helper.ext.toStartActivity
import com.garlador.productcenter.R
import com.garlador.productcenter.app.base.BaseFragment
import com.garlador.productcenter.databinding.FragmentDataManageBinding
import com.garlador.productcenter.ui.nav.activity.DataProductDetailsActivity
import com.garlador.productcenter.ui.nav.entity.productSeriesBean
import com.garlador.productcenter.ui.nav.entity.productSeriesBean.productSeries
import com.garlador.productcenter.ui.nav.viewmodel.NavViewModel
import com.garlador.productcenter.app.network.LoadStatus
import com.garlador.productcenter.app.network.ApiConfig

class DataProductFragment :  BaseFragment<NavViewModel, FragmentDataManageBinding>() {

    /**
     * Stays 0 when no arguments were given, so the request is then sent with "0".
     */
    private var classId: Int= 0

    companion object {
        fun newInstance(classId: Int): DataProductFragment {
            val fragment = DataProductFragment()
            val bundle = Bundle()
            bundle.putInt("classId", classId)
            fragment.arguments = bundle
            return fragment
        }
    }


    override fun initView(savedInstanceState: Bundle?) {

        // Must run before lazyLoadData, which sends classId as a string, for example 12 becomes
        // "12".
        arguments?.let {
            classId = it.getInt("classId")
        }

        // divider and setup receive the two objects below as plain function values.
        mBind.rcyDataManage.linear().divider(DividerConfig).setup(SetupAction)

    }

    override fun lazyLoadData() {
        mViewModel.getProductList(classId.toString())
    }

    override fun onRequestError(loadStatus: LoadStatus) {
        super.onRequestError(loadStatus)
        BaseHelper.ErrorPageHelper.show(this)
    }


    /**
     * Each call registers another observer with this fragment as lifecycle owner.
     */
    override fun onRequestSuccess() {
        mViewModel.productListData.observe(this){
            showSuccessUi()
            // An empty list leaves the previously shown models in place instead of clearing them.
            if (it.list.isNotEmpty())
                mBind.rcyDataManage.models = it.list

        }

    }

    /**
     * Draws grey 0.5dp lines with a margin of 20 on each side, and endVisible adds a line after
     * the last row.
     */
    object DividerConfig : (DefaultDecoration) -> Unit {
        override fun invoke(p1: DefaultDecoration) {
            p1.apply {
                endVisible = true
                setColor(colorOf(R.color.grey_e2e))
                setMargin(20, 20)
                setDivider(dp2px(0.5f))
            }
        }
    }

    object SetupAction : (BindingAdapter, RecyclerView) -> Unit {
        override fun invoke(p1: BindingAdapter, p2: RecyclerView) {
            p1.addType<productSeries>(R.layout.layout_document_one)
            p1.onBind {
                val data = getModel<productSeries>()
                findView<TextView>(R.id.tv_document_one_title).text =
                    data.product_name

                // When the product has no images the load target is null, so only the placeholder
                // is shown.
                Glide.with(itemView)
                    .load(data.get_image_list.firstOrNull()?.let { "${ApiConfig.getBaseUrl()}${it.product_img}" })
                    .placeholder(R.drawable.image_placeholder)
                    .into(findView<ImageView>(R.id.iv_document_one_image))
            }
            p1.onClick(R.id.item_document) {
                val data = getModel<productSeries>()

                val bundle = Bundle()
                bundle.putString("productId",data.product_id.toString())
                bundle.putString("title",data.product_name)
                // This extra is null when the product has no images.
                bundle.putString("product_img", data.get_image_list.firstOrNull()?.product_img)
                toStartActivity(DataProductDetailsActivity::class.java,bundle)

            }
        }

    }

}
