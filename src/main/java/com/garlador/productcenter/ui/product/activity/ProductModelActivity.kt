/*
 * Shows one category's products as an expandable two-column grid, where category rows span the
 * full width and product rows sit in pairs, and lets the user mark products for comparison.
 * initView reads the title and catId extras, clears the stored comparison set, configures the grid
 * and adapter, and then starts the load through onLoadRetry. onRequestSuccess observes productData
 * and hands the list to the adapter, while onRequestError shows the error page. The in-memory
 * contrastIds set is written to KvStore under the "contrastIds" key on every toggle and is read
 * back in onResume, so the selection survives trips to child screens.
 */
package com.garlador.productcenter.ui.product.activity

import android.os.Bundle
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.drake.brv.layoutmanager.HoverGridLayoutManager
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.helper.base.BaseHelper
import com.helper.ext.AppUtils
import com.helper.ext.clickNoRepeat
import com.helper.ext.log
import com.garlador.productcenter.R
import com.garlador.productcenter.app.base.BaseActivity
import com.garlador.productcenter.databinding.ActivityProductModelBinding
import com.garlador.productcenter.ui.main.entity.ProductDataBean
import com.garlador.productcenter.ui.product.viewmodel.ProductModelViewModel
import com.garlador.productcenter.app.network.LoadStatus
import com.garlador.productcenter.app.network.ApiConfig
import com.garlador.productcenter.app.ext.KvStore
import com.garlador.productcenter.app.ext.initBack

/**
 * 产品型号列表页：按分类展示产品并支持多选对比。
 */
class ProductModelActivity : BaseActivity<ProductModelViewModel, ActivityProductModelBinding>() {
    private var strTitle = ""
    private var catId = ""
    /**
     * Assigned in initView before the adapter binds any row, and replaced by the stored set on
     * every onResume; the toolbar's right action and every product-row bind read it.
     */
    lateinit var contrastIds: MutableSet<String>
    override fun initView(savedInstanceState: Bundle?) {
        val extras = intent.extras
        // Calling toString on a null-safe result gives the text "null" when the extras or the key
        // are missing, so strTitle and catId are never Kotlin null.
        strTitle = extras?.getString("title").toString()
        catId = extras?.getString("catId").toString()
        // 初始化标题栏：左侧返回，右侧在已选对比产品时进入对比页。
        mToolbar.initBack(
            strTitle,
            AppUtils.getString(R.string.product_contrast),
            R.drawable.ic_back,
            onBack = { finish() },
            onRight = {
                if (contrastIds.isNotEmpty()) {
                    // The comparison page opens only when at least one product id is selected, and
                    // no extras are passed to it.
                    AppUtils.startActivity(ProductContrastActivity::class.java)
                }
            },
            showBack = true
        )
        // 每次进入页面先清空持久化的对比产品ID列表。
        KvStore.getInstance().removeValueForKey("contrastIds")
        // The stored key is removed first so the onResume that follows decodes nothing and falls
        // back to an empty set.
        contrastIds = mutableSetOf<String>()
        val gridLayoutManager: GridLayoutManager = HoverGridLayoutManager(this, 2)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // With a span count of 2, a category followed by three products lays out as a
            // full-width category row, then two products on one line, then the third product
            // alone.
            override fun getSpanSize(position: Int): Int =
                if (mBind.rcyProductModel.bindingAdapter.getItemViewType(position) == R.layout.item_product_model){
                    // 分类行占满整行，产品行占半行。
                    2
                }else{
                    1
                }
        }
        mBind.rcyProductModel.layoutManager= gridLayoutManager
        mBind.rcyProductModel.setup {
            // 同一时刻只展开一个分类。
            singleExpandMode = true
            // 注册分类项与产品项的布局类型。
            addType<ProductDataBean> {
                return@addType R.layout.item_product_model
            }
            addType<ProductDataBean.Children> {
                return@addType R.layout.item_product_model_item
            }
            // Each bind is chosen by the layout id registered for the model's class in addType, so
            // the two branches below match the two registered types.
            onBind {
                when (itemViewType) {
                    R.layout.item_product_model -> {
                        findView<TextView>(R.id.tv_product_model_item).text =
                            getModel<ProductDataBean>().cat_name
                        val imageView = findView<ImageView>(R.id.iv_product_model_item)
                        // 箭头旋转角度随展开状态切换，作为分类展开提示。
                        if (getModel<ProductDataBean>().itemExpand)
                            // Rotation is set to an absolute angle, 90 when expanded and 0
                            // otherwise, over 1000 ms. Repeated rebinds therefore settle on the
                            // same angle and do not accumulate.
                            ViewCompat.animate(imageView)
                                .setDuration(1000)
                                .setInterpolator(DecelerateInterpolator())
                                .rotation(90F).start()
                        else
                            ViewCompat.animate(imageView)
                                .setDuration(1000)
                                .setInterpolator(DecelerateInterpolator())
                                .rotation(0F)
                                .start()
                    }

                    R.layout.item_product_model_item -> {
                        findView<TextView>(R.id.tv_product_model_name).text =
                            getModel<ProductDataBean.Children>().product_name
                        findView<TextView>(R.id.tv_product_model_abb).text =
                            getModel<ProductDataBean.Children>().product_feature
                        val tvContrast = findView<TextView>(R.id.tv_product_model_contrast)
                        // 根据产品是否已加入对比切换按钮文字与样式。
                        if (contrastIds.isNotEmpty()){
                            // Membership is checked against the product id converted to a string,
                            // the same form used when ids are added or removed on click.
                            if (contrastIds.contains(getModel<ProductDataBean.Children>().product_id.toString())){
                                tvContrast.text = AppUtils.getString(R.string.product_contrast_two)
                                tvContrast.setTextColor(AppUtils.getColor(R.color.gray_6600))
                                tvContrast.background = getDrawable(R.drawable.pruduct_contrast_true_bg)
                            }else{
                                tvContrast.text = AppUtils.getString(R.string.product_contrast_one)
                                tvContrast.setTextColor(AppUtils.getColor(R.color.blue_005))
                                tvContrast.background = getDrawable(R.drawable.pruduct_contrast_false_bg)
                            }
                        }
                        // An empty get_image_list makes index 0 throw. The catch then clears the
                        // ImageView so a recycled row does not keep another product's picture.
                        try {
                            // 加载当前产品的首图作为列表缩略图。
                            Glide.with(itemView)
                                .load(
                                    ApiConfig.imageBaseUrl() +
                                            getModel<ProductDataBean.Children>().get_image_list[0].product_img
                                )
                                .placeholder(R.drawable.image_placeholder) // 占位图
                                .into(findView<ImageView>(R.id.iv_product_model_photo))
                        }catch (_: Exception){
                            Glide.with(itemView).clear(findView<ImageView>(R.id.iv_product_model_photo))
                        }
                        // 切换当前产品的对比状态并同步更新持久化对比列表。
                        tvContrast.clickNoRepeat{
                            // Toggles membership of this product's id; for example, with the set
                            // {"12"}, clicking product 12 removes it, leaves an empty set and
                            // switches the button to the unselected text and colour.
                            if (contrastIds.contains(getModel<ProductDataBean.Children>().product_id.toString())){
                                contrastIds.remove(getModel<ProductDataBean.Children>().product_id.toString())
                                tvContrast.text = AppUtils.getString(R.string.product_contrast_one)
                                tvContrast.setTextColor(AppUtils.getColor(R.color.blue_005))
                                tvContrast.background = getDrawable(R.drawable.pruduct_contrast_false_bg)
                            }else{
                                contrastIds.add(getModel<ProductDataBean.Children>().product_id.toString())
                                tvContrast.text = AppUtils.getString(R.string.product_contrast_two)
                                tvContrast.setTextColor(AppUtils.getColor(R.color.gray_6600))
                                tvContrast.background = getDrawable(R.drawable.pruduct_contrast_true_bg)
                            }
                            // The whole set is re-encoded after every toggle, using the same key
                            // that initView removes and onResume decodes.
                            KvStore.getInstance().encode("contrastIds", contrastIds)
                            contrastIds.log()
                        }
                    }
                }
            }
            // A click on the product row reads the model as ProductDataBean.Children and passes
            // its id as a string under "productId".
            onClick(R.id.item_product_model) {
                // 跳转到产品详情页。
                val bundle = Bundle()
                bundle.putString("productId", getModel<ProductDataBean.Children>().product_id.toString())
                AppUtils.startActivity(ProductDetailsActivity::class.java, bundle)
            }
            onClick(R.id.ll_product_model_item) {
                // 切换当前分类的展开状态。
                if (getModel<ProductDataBean>().itemExpand) {
                    // Because singleExpandMode is on, expanding this category also collapses any
                    // other open one.
                    collapse()
                } else {
                    expand()
                }
                // A full refresh rebinds every category row, so each arrow animates to match its
                // new itemExpand value.
                notifyDataSetChanged()
            }
        }
        // Issues the first request once the adapter is set up, so results bind into a configured
        // list.
        onLoadRetry()
    }

    override fun onLoadRetry() {
        // 进入页面或点击重试时重新请求当前分类下的产品列表。
        mViewModel.getProduct(catId)
    }

    override fun onRequestError(loadStatus: LoadStatus) {
        super.onRequestError(loadStatus)
        // The error page is shown after the base class has handled the failed status.
        BaseHelper.ErrorPageHelper.show(this@ProductModelActivity)
    }

    override fun onRequestSuccess() {
        super.onRequestSuccess()
        mViewModel.productData.observe(this@ProductModelActivity){
            // 产品数据返回后切换到成功态并绑定到 RecyclerView。
            showSuccessUi()
            // An empty result still switches to the success state but leaves the adapter's current
            // models in place.
            if (it.isNotEmpty()) mBind.rcyProductModel.models = it
        }
    }

    override fun onResume() {
        super.onResume()
        // 页面恢复时重新读取持久化对比列表，确保从子页面返回后对比状态仍然正确。
        contrastIds = KvStore.getInstance().decodeStringSet("contrastIds", mutableSetOf<String>()) as MutableSet<String>
        // Rebinds every row so that each comparison button reflects the set that was just read.
        mBind.rcyProductModel.bindingAdapter.notifyDataSetChanged()
    }
}
