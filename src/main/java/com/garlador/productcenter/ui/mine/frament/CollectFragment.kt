/*
 * Shows one of three favourites lists (products, schemes or projects) in one RecyclerView, chosen
 * by an Int position stored in the fragment arguments. initView reads that position and sets up
 * the layout, dividers, binding and click handling for that one model type. lazyLoadData asks
 * ListViewModel for the matching list, and onResume calls it again on every resume.
 * onRequestSuccess observes three LiveData lists and assigns whichever one emits as the
 * RecyclerView models, so initView must have registered the matching type first.
 */
package com.garlador.productcenter.ui.mine.frament

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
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
import com.helper.ext.DensityUtils
import com.garlador.productcenter.R
import com.garlador.productcenter.app.base.BaseFragment
import com.garlador.productcenter.app.util.RoundedCornersTransform
import com.garlador.productcenter.databinding.FragmentCollectBinding
import com.garlador.productcenter.ui.main.entity.ProductDataBean
import com.garlador.productcenter.ui.main.entity.ProgramDataList
import com.garlador.productcenter.ui.mine.viewmodel.ListViewModel
import com.garlador.productcenter.ui.nav.activity.CaseDetailsActivity
import com.garlador.productcenter.ui.nav.entity.CaseDataBean
import com.garlador.productcenter.ui.product.activity.ProductDetailsActivity
import com.garlador.productcenter.ui.program.activity.ProgramDetailsActivity
import com.garlador.productcenter.app.network.ApiConfig

/**
 *  我的-收藏
 */
class CollectFragment : BaseFragment<ListViewModel, FragmentCollectBinding>() {

    /**
     * Stores position under the key "position", which initView reads back; a fragment created
     * without this factory keeps position 0 and so shows products.
     */
    companion object {
        fun newInstance(position: Int): CollectFragment {
            val fragment = CollectFragment()
            val bundle = Bundle()
            bundle.putInt("position", position)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * 0 means products, 1 schemes and 2 projects; any other value leaves the list unconfigured and
     * loads nothing.
     */
    var position = 0

    override fun initView(savedInstanceState: Bundle?) {
        // With null arguments position stays 0.
        arguments?.let {
            position = it.getInt("position")
        }
        // Each branch registers exactly one model type with setup, so the list later assigned in
        // onRequestSuccess must hold that type for its rows to bind.
        when (position) {
            0 ->
                //产品
                mBind.rvCollect.apply {
                    // The 15dp side padding is set only in the two grid branches; branch 2 sets
                    // none.
                    setPadding(
                        DensityUtils.dpToPx(15f), 0, DensityUtils.dpToPx(15f), 0
                    )
                    // Two-column grid whose dividers are 10 dp (the true flag, unlike branch 2's
                    // pixel value), and startVisible also draws dividers before the first row and
                    // column.
                    grid(2).divider {
                        setColor(AppUtils.getColor(R.color.grey_faf))
                        setDivider(10, true)
                        orientation = DividerOrientation.GRID
                        startVisible = true
                    }.setup {
                        addType<ProductDataBean.Children>(R.layout.layout_collect_one)
                        onBind {
                            // getModel returns the bound item cast to the type registered above.
                            val model = getModel<ProductDataBean.Children>()
                            findView<TextView>(R.id.tv_product_name).text = model.product_name
                            findView<TextView>(R.id.tv_product_feature).text = model.product_feature
                            // This takes the first image only; a product with an empty
                            // get_image_list loads no image.
                            Glide.with(itemView).load(model.get_image_list.firstOrNull()?.let { ApiConfig.getBaseUrl() + it.product_img })
                                .placeholder(R.drawable.image_placeholder)
                                .into(findView<ImageView>(R.id.iv_product_image))
                        }
                        // The click target is the item container ll_collect_one; product_id is
                        // passed as a String under "productId".
                        onFastClick(R.id.ll_collect_one) {
                            val bundle = Bundle()
                            bundle.putString("productId", getModel<ProductDataBean.Children>().product_id.toString())
                            AppUtils.startActivity(ProductDetailsActivity::class.java, bundle)
                        }
                    }
                }

            1 ->
                //方案
                mBind.rvCollect.apply {
                    setPadding(
                        DensityUtils.dpToPx(15f), 0, DensityUtils.dpToPx(15f), 0
                    )
                    // The background matches the divider colour, so the gaps between cards look
                    // like plain background; only this branch sets it.
                    setBackgroundColor(AppUtils.getColor(R.color.grey_faf))
                    grid(2).divider {
                        setColor(AppUtils.getColor(R.color.grey_faf))
                        setDivider(10, true)
                        orientation = DividerOrientation.GRID
                        startVisible = true
                    }.setup {
                        addType<ProgramDataList.itemBean>(R.layout.layout_collect_two)
                        onBind {
                            val model = getModel<ProgramDataList.itemBean>()
                            // The image is center-cropped and then passed through
                            // RoundedCornersTransform with a 4dp radius, with rightBottom and
                            // leftBottom set to false.
                            Glide.with(itemView).asBitmap().load(ApiConfig.getBaseUrl() + model.scheme_image).placeholder(R.drawable.image_placeholder)
                                .apply(
                                    RequestOptions()
                                        .transform(
                                            CenterCrop(),
                                            RoundedCornersTransform(
                                                context, DensityUtils.dpToPxFloat(4f), rightBottom = false, leftBottom = false
                                            )
                                        )
                                ).into(findView<ImageView>(R.id.iv_collect_two_image))
                            // The title is set after the image request is queued; the order does
                            // not matter, because Glide loads asynchronously.
                            findView<TextView>(R.id.tv_collect_two_name).text = model.scheme_title
                        }
                        onFastClick(R.id.ll_collect_two) {
                            val bundle = Bundle()
                            // scheme_id is passed as a String under "schemeId".
                            bundle.putString("schemeId", getModel<ProgramDataList.itemBean>().scheme_id.toString())
                            AppUtils.startActivity(ProgramDetailsActivity::class.java, bundle)
                        }

                    }
                }
            2 ->
                    //工程
                    mBind.rvCollect.apply {
                        // A single-column list on white, unlike the grey grid branches.
                        setBackgroundColor(AppUtils.getColor(R.color.white))
                        linear().divider {
                            setColor(AppUtils.getColor(R.color.grey_e2e))
                            // The 0.5dp value is converted to pixels here and passed without a dp
                            // flag, giving a hairline divider.
                            setDivider(DensityUtils.dpToPx(0.5f))
                            // Insets each divider by 15 on both ends (dp, per the true flag).
                            setMargin(15, 15, true)
                        }.setup {
                            addType<CaseDataBean.CaseBean>(R.layout.layout_collect_three)
                            onBind {
                                val model = getModel<CaseDataBean.CaseBean>()
                                findView<TextView>(R.id.tv_collect_three_title).text = model.project_title
                                findView<TextView>(R.id.tv_collect_three_time).text = model.ymd
                                // MultiTransformation applies CenterCrop first and then
                                // RoundedCorners, with the radius taken from the dp_4 dimension in
                                // pixels.
                                Glide.with(itemView).load(ApiConfig.getBaseUrl() + model.project_img)
                                    .transform(
                                        MultiTransformation(
                                            CenterCrop(), RoundedCorners(AppUtils.getDimension(R.dimen.dp_4).toInt())
                                        )
                                    )
                                    .placeholder(R.drawable.image_placeholder)
                                    .into(findView<ImageView>(R.id.iv_collect_three_photo))
                            }
                            onFastClick(R.id.ll_collect_item) {
                                val model = getModel<CaseDataBean.CaseBean>()
                                val bundle = Bundle()
                                // CaseDetailsActivity receives the page URL, the project id under
                                // the key "catId", and the full image URL built the same way as in
                                // onBind.
                                bundle.putString("url", model.urlinfo)
                                bundle.putString("catId", model.project_id.toString())
                                bundle.putString("image", ApiConfig.getBaseUrl() + model.project_img)
                                AppUtils.startActivity(CaseDetailsActivity::class.java, bundle)
                            }
                        }
                    }
            }

    }

    /**
     * Only the request that matches position is made; for example, position 2 calls only
     * getProjectGemList.
     */
    override fun lazyLoadData() {
        super.lazyLoadData()
        when (position) {
            0 -> mViewModel.getProductGemList()
            1 -> mViewModel.getScheGemList()
            2 -> mViewModel.getProjectGemList()

        }

    }

    /**
     * All three LiveData are observed whatever the position, and each one replaces the models of
     * the same rvCollect. Only the list whose type was registered in initView can bind, so only
     * the request started in lazyLoadData should feed this fragment.
     */
    override fun onRequestSuccess() {
        super.onRequestSuccess()
        mViewModel.apply {
            // The fragment itself is the lifecycle owner, so updates stop reaching the list once
            // the fragment is destroyed.
            caseList.observe(this@CollectFragment) { list ->
                mBind.rvCollect.models = list
            }

            programList.observe(this@CollectFragment) { list ->

                mBind.rvCollect.models = list
            }

            listData.observe(this@CollectFragment){ list ->

                mBind.rvCollect.models = list
            }


        }
    }


    /**
     * Calling lazyLoadData here refetches the list every time the fragment comes back to the
     * foreground, not only on the first load.
     */
    override fun onResume() {
        super.onResume()
        lazyLoadData()

    }


}
