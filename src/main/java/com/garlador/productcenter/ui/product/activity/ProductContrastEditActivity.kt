/*
 * Edits the set of product ids chosen for comparison. The stored id set is sent to the view model,
 * and the returned products fill a list with every row checked. Toggling a row adds or removes its
 * id and refreshes the confirm button's count. Confirming writes the set back to the store.
 */
package com.garlador.productcenter.ui.product.activity

import android.os.Bundle
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.helper.ext.AppUtils
import com.helper.ext.clickNoRepeat
import com.garlador.productcenter.R
import com.garlador.productcenter.app.base.BaseActivity
import com.garlador.productcenter.databinding.ActivityProductContrastEditBinding
import com.garlador.productcenter.ui.main.entity.ProductContrastBean
import com.garlador.productcenter.ui.product.viewmodel.ProductModelViewModel
import com.garlador.productcenter.app.ext.KvStore
import com.garlador.productcenter.app.ext.initBack

class ProductContrastEditActivity: BaseActivity<ProductModelViewModel, ActivityProductContrastEditBinding>() {
    /**
     * Shared by the fetch, the check callback and the confirm button; it is changed in place and
     * saved only on confirm.
     */
    val contrastIdList = KvStore.instance().decodeStringSet("contrastIds", mutableSetOf()) as MutableSet<String>

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack(
            AppUtils.getString(R.string.edit_easy_photos),
            backImg = R.drawable.ic_back,
            onBack = {
                //左按钮点击回调
                finish()
            }, onRight = NoOpToolBarAction, showBack = true
        )
        mBind.brvContrastProductList.linear().setup {
            addType<ProductContrastBean.Duibilist>(R.layout.layout_document_one)
            // Allows several rows to be checked at once rather than a single selection.
            singleMode = false
            onBind(DuibilistBinder)
            // Tapping either the checkbox or the row flips the model's flag and passes it to
            // setChecked, which fires onChecked below.
            onClick(R.id.cb_login_one_protocol,R.id.item_document) { id ->
                var checked = getModel<ProductContrastBean.Duibilist>().checked
                if(id == R.id.cb_login_one_protocol||id == R.id.item_document){
                    checked = !checked
                }
                setChecked(modelPosition, checked)
            }
            onChecked { position, checked, allChecked -> //选中回调
                val model = getModel<ProductContrastBean.Duibilist>(position)
                model.checked = checked
                if(checked){
                    contrastIdList.add(model.product_id!!)
                }else{
                    contrastIdList.remove(model.product_id)
                }
                model.notifyChange()
                notifyItemChanged(position)
                // The label shows how many rows are checked; for example, three checked rows give
                // the string followed by (3).
                mBind.btContactOk.text = AppUtils.getString(R.string.product_contrast_four) + "($checkedCount)"
            }
        }
        mViewModel.getProductContrast(contrastIdList)?.observe(this) {
            mBind.brvContrastProductList.models = it.duibilist
            // Every loaded product starts checked, so onChecked runs for each row and re-adds its
            // id.
            mBind.brvContrastProductList.bindingAdapter.checkedAll(true)
        }

    }

    override fun onBindViewClick() {
        mBind.btContactOk.clickNoRepeat {
            KvStore.instance().encode("contrastIds", contrastIdList)
            // With no ids left, the empty set is still saved and this screen closes without
            // opening the comparison.
            if(contrastIdList.size>0){
                AppUtils.startActivity(ProductContrastActivity::class.java)
            }
            finish()
        }
       mBind.llContrastEditAdd.clickNoRepeat {
           finish()
       }
    }
}
