/*
 * Shows a list of past feedback entries, each with its time and text. initView sets up the toolbar
 * and the list adapter first, then asks NavViewModel to load the history. Once a request succeeds,
 * onRequestSuccess watches feedbackList and pushes each non-empty result into the list.
 */
package com.garlador.productcenter.ui.nav.activity

import android.os.Bundle
import android.widget.TextView

import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.helper.ext.dp2px
import com.helper.ext.getColorExt
import com.helper.ext.getStringExt
import com.garlador.productcenter.R
import com.garlador.productcenter.app.base.BaseActivity
import com.garlador.productcenter.databinding.ActivityContactBinding
import com.garlador.productcenter.ui.nav.entity.FeedbackHisBeanItem
import com.garlador.productcenter.ui.nav.viewmodel.NavViewModel
import com.garlador.productcenter.app.ext.initBack

/**
 * 反馈历史
 */
class FeedbackHisActivity : BaseActivity<NavViewModel, ActivityContactBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        // The finish() lambda closes this screen, and the empty lambda does nothing.
        mToolbar.initBack(
            getStringExt(R.string.nav_feedback_history),
            "",
            R.drawable.ic_back,
            null,
            { finish() },
            {},
            true
        )

        mBind.recyContact.linear().divider {
            setColor(getColorExt(R.color.grey_e2e))
            setMargin(15, 15)
            // The divider is 0.5 dp, converted to pixels for the current screen density.
            setDivider(dp2px(0.5f))
            endVisible = true
        }.setup {
            addType<FeedbackHisBeanItem>(R.layout.item_feedback_his)
            onBind {
                val model = getModel<FeedbackHisBeanItem>()
                findView<TextView>(R.id.tv_item_feedback_time).text = model.addtime
                findView<TextView>(R.id.tv_item_feedback_text).text = model.wenti
            }
        }

        // The load starts only after the adapter is set up, so the results always have a list to
        // go into.
        mViewModel.getFeedbackHis()
    }

    override fun onRequestSuccess() {
        super.onRequestSuccess()
        mViewModel.feedbackList.observe(this, { result ->
            if (result.isNotEmpty()) {
                // Assigning models replaces the whole data set, so an empty result leaves the
                // earlier rows on screen.
                mBind.recyContact.models = result
            }
        })
    }

}
