/*
 * Shows one combined search result split into four sections: products, schemes, cases and
 * smart-sale categories. initView sets up one RecyclerView per section with BRV. Each gets a grid
 * or linear layout, a divider, a view binder and a click handler that opens a detail activity with
 * string extras in a Bundle. Through SearchActivity.SearchListener, onSearchListener receives a
 * SearchDataBean, picks the empty or success state, shows or hides each header and list pair and
 * assigns the list models. initView must run before results arrive, because assigning models
 * relies on the adapters that setup installs.
 */
package com.garlador.productcenter.ui.main

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.divider
import com.drake.brv.utils.grid
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.helper.ext.AppUtils
import com.helper.ext.dp
import com.helper.ext.DensityUtils
import com.helper.ext.hide
import com.helper.ext.show
import com.garlador.productcenter.R
import com.garlador.productcenter.app.base.BaseFragment
import com.garlador.productcenter.app.util.RoundedCornersTransform
import com.garlador.productcenter.databinding.FragmentSearchAllBinding
import com.garlador.productcenter.ui.main.entity.ProductDataBean
import com.garlador.productcenter.ui.main.entity.ProgramDataList
import com.garlador.productcenter.ui.main.entity.SearchDataBean
import com.garlador.productcenter.ui.main.viewmodel.MainViewModel
import com.garlador.productcenter.ui.nav.activity.CaseDetailsActivity
import com.garlador.productcenter.ui.nav.activity.ContactDetailsActivity
import com.garlador.productcenter.ui.nav.entity.CaseDataBean
import com.garlador.productcenter.ui.product.activity.ProductDetailsActivity
import com.garlador.productcenter.ui.program.activity.ProgramDetailsActivity
import com.garlador.productcenter.app.network.ApiConfig

/**
 * 全部搜索结果Fragment
 * 用于在搜索活动中显示全部分类的搜索结果
 */
class SearchAllFragment : BaseFragment<MainViewModel, FragmentSearchAllBinding>(), SearchActivity.SearchListener {

    override fun initView(savedInstanceState: Bundle?) {
        // 初始化产品 RecyclerView
        mBind.recySearchProduct.grid(2).divider {
            setColor(AppUtils.getColor(R.color.grey_faf))
            // Cells in the two-column grid are 10 apart, and the true flag makes that width dp
            // rather than pixels.
            setDivider(10, true)
            orientation = DividerOrientation.GRID
        }.setup {
            // 配置每个项的布局类型
            addType<ProductDataBean.Children> { R.layout.layout_collect_one }
            // 单独绑定每个项的数据
            onBind {
                // 获取当前项的数据模型
                val model = getModel<ProductDataBean.Children>()
                // 绑定产品名称到文本视图
                findView<TextView>(R.id.tv_product_name).text = model.product_name
                // 绑定产品特征到文本视图
                findView<TextView>(R.id.tv_product_feature).text = model.product_feature
                // 绑定产品图片到图片视图
                val pic = findView<ImageView>(R.id.iv_product_image)
                Glide.with(this@SearchAllFragment)
                    .asBitmap()
                    .load(model.get_image_list.firstOrNull()?.let { ApiConfig.getBaseUrl() + it.product_img })  // 基础地址 + 图片相对路径
                    .placeholder(R.drawable.image_placeholder)
                    .into(pic)
            }
            // 绑定点击事件，使项可点击
            onFastClick(R.id.ll_collect_one) {
                val model = getModel<ProductDataBean.Children>()
                // 跳转到产品详情页面，传递产品ID
                val bundle = Bundle()
                // The product ID is sent as a String under "productId", so the detail screen must
                // read it as a String, not a number.
                bundle.putString("productId", model.product_id.toString())
                AppUtils.startActivity(ProductDetailsActivity::class.java, bundle)
            }
        }

        // 初始化方案 RecyclerView
        mBind.recySearchScheme.grid(2).divider {
            setColor(AppUtils.getColor(R.color.grey_faf))
            setDivider(10, true)
            orientation = DividerOrientation.GRID
            // startVisible also draws the divider before the first row and column, so the scheme
            // grid gets a leading gap that the product grid lacks.
            startVisible = true
        }.setup {
            addType<ProgramDataList.itemBean> { R.layout.layout_collect_two }
            onBind {
                val model = getModel<ProgramDataList.itemBean>()
                val iv = findView<ImageView>(R.id.iv_collect_two_image)
                // This request is tied to the item view rather than the fragment. CenterCrop runs
                // before the rounding, so corners are cut from the cropped image. Only the top
                // corners are rounded by 4dp, because both bottom flags are false.
                Glide.with(itemView).asBitmap().load(ApiConfig.getBaseUrl()+model.scheme_image).placeholder(
                    R.drawable.image_placeholder).apply(
                    RequestOptions().transform(
                        CenterCrop(),
                        RoundedCornersTransform(context, DensityUtils.dpToPxFloat(4f), leftBottom = false, rightBottom = false)

                    )
                ).into(iv)
                findView<TextView>(R.id.tv_collect_two_name).text  = model.scheme_title
            }
            // 绑定点击事件，使简单列表项可点击
            onFastClick(R.id.ll_collect_two) {
                val model = getModel<ProgramDataList.itemBean>()
                val bundle = Bundle()
                bundle.putString("schemeId", model.scheme_id.toString())
                AppUtils.startActivity(ProgramDetailsActivity::class.java, bundle)
            }
        }


        // 初始化案例 RecyclerView
        mBind.recySearchCase.linear().divider {
            setColor(AppUtils.getColor(R.color.grey_e2e))
            setDivider(0.5f.dp)
        }.setup {
            addType<CaseDataBean.CaseBean> { R.layout.layout_collect_three }
            onBind {
                val model = getModel<CaseDataBean.CaseBean>()
                val tv_collect_three_title = findView<TextView>(R.id.tv_collect_three_title)
                tv_collect_three_title.text = model.project_title//标题

                val tv_collect_three_time = findView<TextView>(R.id.tv_collect_three_time)
                tv_collect_three_time.text = model.add_time//时间

                val iv = findView<ImageView>(R.id.iv_collect_three_photo)
                // Unlike the scheme cards, RoundedCorners rounds all four corners, using the dp_4
                // dimension converted to whole pixels.
                Glide.with(this@SearchAllFragment).load(ApiConfig.getBaseUrl()+model.project_img).transform(
                    CenterCrop(), RoundedCorners(
                        AppUtils.getDimen(
                            R.dimen.dp_4).toInt())).placeholder(R.drawable.image_placeholder).into(iv)//图片
            }
            //具体案例点击事件
            onFastClick(R.id.ll_collect_item) {
                val model = getModel<CaseDataBean.CaseBean>()
                val bundle = Bundle()
                // The path is built from the project ID: project_id 12 gives "/iproject/12". The
                // same ID also goes out as "catId", and "image" carries the full image URL.
                bundle.putString("url","/iproject/"+ model.project_id)
                bundle.putString("catId",model.project_id.toString())
                bundle.putString("image", ApiConfig.getBaseUrl()+model.project_img)
                AppUtils.startActivity(CaseDetailsActivity::class.java, bundle)
            }
        }


        // 初始化智能销售 RecyclerView
        mBind.recySearchSmartsale.linear().setup {
            // This list is linear with no divider, and each row shows only class_name.
            addType<SearchDataBean.smartSaleBean> { R.layout.item_product }
            onBind {
                val searchDataBean = getModel<SearchDataBean.smartSaleBean>()
                val textView = findView<TextView>(R.id.sb_product_item)
                textView.text = searchDataBean.class_name
            }

            // 绑定点击事件，使简单列表项可点击
            onFastClick(R.id.ll_item_product) {
                val model = getModel<SearchDataBean.smartSaleBean>()
                val bundle = Bundle()
                // The title and class ID are passed to ContactDetailsActivity, with the class ID
                // sent as a String.
                bundle.putString("title",model.title)
                bundle.putString("classId",model.class_id.toString())
                AppUtils.startActivity(ContactDetailsActivity::class.java, bundle)
            }
        }
    }

    /**
     * The index i is not read. bean must be a SearchDataBean, or the cast below throws
     * ClassCastException.
     */
    override fun onSearchListener(i: Int, bean: Any) {
        val searchDataBean = bean as SearchDataBean
        // The empty state is used only when all four lists are null or empty. One non-empty list,
        // for example products with two entries and the rest null, is enough for the success
        // state.
        if (searchDataBean.products.isNullOrEmpty() && searchDataBean.scheme.isNullOrEmpty() && searchDataBean.project.isNullOrEmpty() && searchDataBean.smartsale.isNullOrEmpty()){
            showEmptyUi()
        }else{
            showSuccessUi()
        }

        // Each section's header and list are shown or hidden together, so no header appears
        // without its list. A hidden list keeps whatever models it last had.
        if (!searchDataBean.products.isNullOrEmpty()){
            mBind.tvSearchProduct.show()
            mBind.recySearchProduct.show()
            // bean is smart-cast to SearchDataBean by the earlier as cast, which is why
            // bean.products compiles here.
            mBind.recySearchProduct.models = bean.products
        }else{
            mBind.tvSearchProduct.hide()
            mBind.recySearchProduct.hide()
        }
        // The scheme section follows the same rule, showing only when the scheme list has at least
        // one item.
        if (!searchDataBean.scheme.isNullOrEmpty()){
            mBind.tvSearchScheme.show()
            mBind.recySearchScheme.show()
            mBind.recySearchScheme.models = bean.scheme
        }else{
            mBind.tvSearchScheme.hide()
            mBind.recySearchScheme.hide()
        }
        // Cases come from the project field, and their rows use CaseDataBean.CaseBean.
        if (!searchDataBean.project.isNullOrEmpty()){
            mBind.tvSearchCase.show()
            mBind.recySearchCase.show()
            mBind.recySearchCase.models = bean.project
        }else{
            mBind.tvSearchCase.hide()
            mBind.recySearchCase.hide()
        }
        // Smart-sale entries fill the last section, and their header is hidden along with the list
        // when none are returned.
        if (!searchDataBean.smartsale.isNullOrEmpty()){
            mBind.tvSearchSmartsale.show()
            mBind.recySearchSmartsale.show()
            mBind.recySearchSmartsale.models = bean.smartsale
        }else{
            mBind.tvSearchSmartsale.hide()
            mBind.recySearchSmartsale.hide()
        }

    }
}
