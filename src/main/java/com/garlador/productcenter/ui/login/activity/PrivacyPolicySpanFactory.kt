/*
 * Builds a new blue HighlightSpan for each matched text. Clicking that span runs
 * PrivacyPolicyClickAction.onClick, which opens the privacy policy page.
 */
package com.garlador.productcenter.ui.login.activity

import com.drake.spannable.span.HighlightSpan
import com.helper.ext.AppUtils
import com.garlador.productcenter.R

object PrivacyPolicySpanFactory {
    fun invoke(it: MatchResult): Any? {
        return HighlightSpan(
            AppUtils.getColor(R.color.blue_005),
            onClick = PrivacyPolicyClickAction::onClick
        )
    }
}
