/*
 * Shows a side-by-side comparison of the products whose ids are saved in the key-value store under
 * "contrastIds". A horizontal header list shows each product's name and image. A vertical list
 * shows one row per parameter, and each row holds its own horizontal list of values, one per
 * product, inside a scroll view. The header scroll view and the scroll views of every row bound so
 * far are kept in step, so scrolling any one moves the rest to the same x offset. Row data is
 * built from the view model's result, and the holder list is cleared just before the rows are set.
 */
package com.garlador.productcenter.ui.product.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garlador.productcenter.app.network.ApiConfig
import com.bumptech.glide.Glide
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.helper.ext.AppUtils
import com.helper.ext.dp
import com.garlador.productcenter.R
import com.garlador.productcenter.app.base.BaseActivity
import com.garlador.productcenter.databinding.ActivityProductContrastBinding
import com.garlador.productcenter.ui.main.entity.ContrastItemEntity
import com.garlador.productcenter.ui.main.entity.ProductContrastBean
import com.garlador.productcenter.ui.product.viewmodel.ProductModelViewModel
import com.garlador.productcenter.ui.widget.CustomHorizontalScrollView
import com.garlador.productcenter.app.ext.KvStore
import com.garlador.productcenter.app.ext.initBack

class ProductContrastActivity : BaseActivity<ProductModelViewModel, ActivityProductContrastBinding>() {

    /**
     * Holders of parameter rows registered during binding, each added at most once. Scroll
     * listeners walk this list to move every row's scroll view to the same offset.
     */
    val mViewHolderList: ArrayList<BindingAdapter.BindingViewHolder> = ArrayList()

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack(
            titleStr = AppUtils.getString(R.string.product_contrast_three),
            rightText = AppUtils.getString(R.string.edit_easy_photos),
            backImg = R.drawable.ic_back,
            onBack = { finish() },
            onRight = {
                AppUtils.startActivity(ProductContrastEditActivity::class.java)
                finish()
            },
            showBack = true
        )
        // Falls back to an empty set when nothing is stored. The set is passed to the view model
        // as it is.
        val contrastIds = KvStore.mmkv().decodeStringSet("contrastIds", LinkedHashSet<String>()) as MutableSet<String>

        // Header list, one cell per product, with dividers before the first and after the last
        // cell.
        mBind.brvTabRight.linear(RecyclerView.HORIZONTAL).divider {
            endVisible = true
            startVisible = true
            setColor(AppUtils.getColor(R.color.grey_e2e))
            setDivider(0.5f.dp)
        }.setup {
            addType<ProductContrastBean.Duibilist>(R.layout.item_product_contrast_top)
            onBind {
                val data = getModel<ProductContrastBean.Duibilist>()
                findView<TextView>(R.id.tv_item_product_contrast_title).text = data.product_name
                val view = findView<ImageView>(R.id.iv_item_product_contrast_image)
                // The image path is appended to the API base URL, and the placeholder shows until
                // it loads.
                Glide.with(itemView).load(ApiConfig.baseUrl + data.image)
                    .placeholder(R.drawable.image_placeholder).into(view)
            }
        }

        mBind.brvContrastProductList.linear().divider {
            endVisible = true
            startVisible = true
            setColor(AppUtils.getColor(R.color.grey_e2e))
            setDivider(0.5f.dp)
        }.setup {
            addType<ContrastItemEntity>(R.layout.item_product_contrast_parameter)
            onBind {
                val model = getModel<ContrastItemEntity>()
                findView<TextView>(R.id.tv_item_product_contrast_left_title).text = model.leftTitle
                // Each bind sets up the row's inner horizontal list again before giving it that
                // row's values.
                val mCommonAdapter = findView<RecyclerView>(R.id.rv_item_product_contrast_right).linear(RecyclerView.HORIZONTAL).divider {
                    endVisible = true
                    startVisible = true
                    setColor(AppUtils.getColor(R.color.grey_e2e))
                    setDivider(0.5f.dp)
                }.setup {
                    addType<String>(R.layout.item_product_contrast_parameter_item)
                    onBind {
                        val data = getModel<String>()
                        findView<TextView>(R.id.tv_item_product_contrast_title).text = data
                    }
                }
                mCommonAdapter.models = model.rightDatas
                // A recycled holder is already listed, so it is not added twice. A newly added row
                // scrolls, after layout through post, to the header's current offset so its
                // columns line up with the products above.
                if (!mViewHolderList.contains(this)) {
                    mViewHolderList.add(this)
                    val rowScroll = findView<CustomHorizontalScrollView>(R.id.hor_item_product_contrast_scrollview)
                    rowScroll.post { rowScroll.scrollTo(mBind.horScrollview.scrollX, 0) }
                }

                //参数滚动
                findView<CustomHorizontalScrollView>(R.id.hor_item_product_contrast_scrollview).setOnCustomScrollChangeListener(object : CustomHorizontalScrollView.ScrollChangeListener {
                    override fun onScrolled(listener: CustomHorizontalScrollView, l: Int, t: Int, oldl: Int, oldt: Int) {
                        for (i in mViewHolderList) {
                            // Skips the row that raised the event, which is already at offset l.
                            // The header then follows the same offset.
                            if (i != this@onBind) {
                                i.findView<CustomHorizontalScrollView>(R.id.hor_item_product_contrast_scrollview).scrollTo(l, 0)
                            }
                        }
                        mBind.horScrollview.scrollTo(l, 0)
                    }
                })
            }
        }

        // If the view model returns null, nothing is observed and both lists stay empty.
        mViewModel.getProductContrast(contrastIds)?.observe(this) {
            mBind.brvTabRight.models = it.duibilist

            val mListData = ArrayList<ContrastItemEntity>()
            // Each parameter item becomes one row, with one value per product in duibilist order,
            // so column i matches header cell i. For example, with two products where the first
            // maps item 7 to "5kg" and the second has an empty list, row 7 becomes ["5kg", "/"].
            it.parameterItemList.forEach { item ->
                val itemEntity = ContrastItemEntity()
                itemEntity.leftTitle = item.item_title
                val list = ArrayList<String>()
                it.duibilist.forEach { jtem ->
                    // "/" marks a product without a value for this parameter
                    if (jtem.parameterList!!.isNotEmpty()) {
                        // Keyed by the item id as a string. If the same id appears twice, the
                        // later value wins.
                        val map: MutableMap<String, String> = LinkedHashMap()
                        jtem.parameterList.forEach {
                            map[it.item_id.toString()] = it.para_value
                        }
                        val value = map[item.item_id.toString()]
                        if (value != null) {
                            list.add(value)
                        } else {
                            list.add("/")
                        }
                    } else {
                        list.add("/")
                    }
                }
                itemEntity.rightDatas = list
                mListData.add(itemEntity)
            }
            // Drops holders registered for the previous rows. Binding the new models registers
            // them again.
            mViewHolderList.clear()
            mBind.brvContrastProductList.models = mListData
        }
    }

    override fun onBindViewClick() {
        mBind.horScrollview.setOnCustomScrollChangeListener(object : CustomHorizontalScrollView.ScrollChangeListener {
            override fun onScrolled(listener: CustomHorizontalScrollView, l: Int, t: Int, oldl: Int, oldt: Int) {
                // A header scroll moves every registered row to the same x offset.
                for (i in mViewHolderList.indices) {
                    mViewHolderList[i].findView<CustomHorizontalScrollView>(R.id.hor_item_product_contrast_scrollview).scrollTo(l, 0)
                }
            }
        })
    }

    /**
     * Only calls the superclass; nothing is reloaded on resume.
     */
    override fun onResume() {
        super.onResume()
    }

}
