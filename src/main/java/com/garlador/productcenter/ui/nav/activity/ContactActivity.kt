/*
 * Shows a list of contact categories and opens a detail screen for the tapped one. initView sets
 * up the toolbar and a vertical list of ContactDataBeanItem rows, then asks NavViewModel for the
 * data. On success, an observer on contactUsListData fills the list; on failure, a toast and the
 * error UI appear.
 */
package com.garlador.productcenter.ui.nav.activity

import android.os.Bundle
import android.widget.TextView
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.helper.ext.getStringExt
import com.helper.ext.toStartActivity
import com.helper.ext.toast
import com.garlador.productcenter.R
import com.garlador.productcenter.app.base.BaseActivity
import com.garlador.productcenter.databinding.ActivityContactBinding
import com.garlador.productcenter.ui.nav.entity.ContactDataBeanItem
import com.garlador.productcenter.ui.nav.viewmodel.NavViewModel
import com.garlador.productcenter.app.network.LoadStatus
import com.garlador.productcenter.app.ext.initBack

class ContactActivity : BaseActivity<NavViewModel, ActivityContactBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack(
            titleStr = getStringExt(R.string.nav_contact),
            backImg = R.drawable.ic_back,
            onBack = { finish() },
            onRight = {},
            showBack = true
        )
        mBind.recyContact.linear().setup {
            addType<ContactDataBeanItem>(R.layout.item_product)
            onBind {
                val model = getModel<ContactDataBeanItem>()
                // Each row shows only the item's class_name.
                findView<TextView>(R.id.sb_product_item).text = model.class_name
            }
            onClick(R.id.sb_product_item) {
                val model = getModel<ContactDataBeanItem>()
                val bundle = Bundle()
                // The whole item travels under the key "item", so ContactUsActivity must read that
                // key, and ContactDataBeanItem must stay Serializable.
                bundle.putSerializable("item", model)
                toStartActivity(
                    ContactUsActivity::class.java,
                    bundle
                )
            }
        }
        // This call does not fill the list itself; rows appear only through the contactUsListData
        // observer below.
        mViewModel.getContactUsList()
    }

    override fun onRequestError(loadStatus: LoadStatus) {
        toast(loadStatus.errorMessage)
        showErrorUi()
    }

    override fun onRequestSuccess() {
        mViewModel.contactUsListData.observe(this) {
            showSuccessUi()
            // Assigning models replaces every row with the latest list.
            mBind.recyContact.models = it
        }
    }
}
