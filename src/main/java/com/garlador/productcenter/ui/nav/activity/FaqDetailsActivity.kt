/*
 * Shows one help entry on a detail screen, choosing by the "type" extra between a FAQ item and an
 * ECU fault item, each read as a parcelable from the launching intent. Both branches set the same
 * toolbar, then fill a title view and a body view, removing "<p>" and turning "</p>" into line
 * breaks.
 */
package com.garlador.productcenter.ui.nav.activity

import android.os.Bundle

import com.helper.base.BaseViewModel
import com.helper.ext.getResString
import com.garlador.productcenter.R
import com.garlador.productcenter.app.base.BaseActivity
import com.garlador.productcenter.databinding.ActivityFaqDetailsBinding
import com.garlador.productcenter.ui.nav.entity.EcuDataBean
import com.garlador.productcenter.ui.nav.entity.FaqDataBean

import com.garlador.productcenter.app.ext.initBack

class FaqDetailsActivity: BaseActivity<BaseViewModel,ActivityFaqDetailsBinding>() {
    var type: Int=0
    var title: String = ""
    override fun initView(savedInstanceState: Bundle?) {
    // The launching intent must carry extras, because the !! throws before anything is shown when
    // there are none.
    val extras = intent.extras!!
    type = extras.getInt("type")
        // A missing "type" key reads as 0 and so falls into the FAQ branch. Any other value shows
        // an ECU item.
        if (type == 0) {
        title = getString(R.string.faq_title)
            // The back callback does nothing, so the right icon is what closes the screen.
            mToolbar.initBack(
        title,
        rightImg = R.drawable.ic_back,
        onRight = { this.finish() },
        onBack = { },
        showBack = true)
        var faqBean: FaqDataBean.FaqItemBean? =
            extras.getParcelable<FaqDataBean.FaqItemBean>("faq")
        // If the parcelable is absent, both views keep their layout text.
        faqBean?.let { item ->
            mBind.tvDetailsTitle.text = item.faqs_title
            // Drop opening paragraph tags and turn closing ones into line breaks
            val content = item.faqs_ans.replace("<p>", "").replace("</p>", "\n")
            mBind.tvDetailsText.text = content
        }
            }else{
        title = getString(R.string.home_nav_ecu)
            mToolbar.initBack(
        title,
        rightImg = R.drawable.ic_back,
        onRight = { this.finish() },
        onBack = { },
        showBack = true)
        var ecuBean: EcuDataBean.EcuItemBean? =
            extras.getParcelable<EcuDataBean.EcuItemBean>("ecu")
        ecuBean?.let { item ->
            mBind.tvDetailsTitle.text =
                "SPN:" + item.spn + " FMI:" + item.fmi + " " + item.title + "-" + item.company
            // The question section is always added. The reaction and answer sections are added
            // only when they are non-blank, each after a blank line. For example, a blank reaction
            // gives header one and the question, then a blank line, header three and the answer.
            val contentBuild = StringBuilder()
            contentBuild.append(getResString(R.string.nav_ecu_one) + "\n" + item.ques.replace("<p>", "").replace("</p>", "\n"))
            if (!item.reaction.isNullOrBlank()) {
                contentBuild.append("\n\n" + getResString(R.string.nav_ecu_two) + "\n" + item.reaction.replace("<p>", "").replace("</p>", "\n"))

            }
            if (!item.ans.isNullOrBlank()) {
                contentBuild.append("\n\n" + getResString(R.string.nav_ecu_three) + "\n" + item.ans.replace("<p>", "").replace("</p>", "\n"))
            }
            mBind.tvDetailsText.text = contentBuild
        }
            }
    }

}
