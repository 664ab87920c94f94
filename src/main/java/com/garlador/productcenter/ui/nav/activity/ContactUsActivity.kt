/*
 * Shows one contact category passed in the launching intent: its name heads the toolbar and its
 * children fill a vertical list. Tapping a child row opens ContactDetailsActivity with the
 * category name and that child's id, so the screen depends on the "item" extra being set by its
 * caller.
 */
package com.garlador.productcenter.ui.nav.activity

import android.os.Bundle
import android.widget.TextView
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.helper.ext.launchActivity
import com.garlador.productcenter.R
import com.garlador.productcenter.app.base.BaseActivity
import com.garlador.productcenter.databinding.ActivityContactBinding
import com.garlador.productcenter.ui.nav.entity.ContactDataBeanItem
import com.garlador.productcenter.ui.nav.viewmodel.NavViewModel
import com.garlador.productcenter.app.ext.initBack

class ContactUsActivity : BaseActivity<NavViewModel, ActivityContactBinding>() {

    lateinit var item: ContactDataBeanItem

    var title: String = ""

    override fun initView(savedInstanceState: Bundle?) {

        val bundle = intent.extras
        if (bundle != null) {
            item = bundle.getSerializable("item") as ContactDataBeanItem
        }

        // Kept in a field because the click handler below reads it later, so the detail screen
        // gets the parent category's name rather than the child's.
        title = item.class_name

        mToolbar.initBack(
            title,
            backImg = R.drawable.ic_back,
            onBack = { finish() },
            onRight = {},
            showBack = true
        )

        mBind.recyContact.linear().setup {
            addType<ContactDataBeanItem>(R.layout.item_product)
            onBind {
                val mode = getModel<ContactDataBeanItem>()
                findView<TextView>(R.id.sb_product_item).text = mode.class_name
            }
            onClick(R.id.sb_product_item) {
                val mode = getModel<ContactDataBeanItem>()
                val bundle = Bundle()
                bundle.putString("title", title)
                // The id travels as a String under "classId", so the receiving screen has to read
                // it with getString, not as a number.
                bundle.putString("classId", mode.class_id.toString())
                launchActivity(ContactDetailsActivity::class.java, bundle)
            }
        }
        mBind.recyContact.models = item.children
    }
}
