/*
 * Builds a new blue HighlightSpan for each matched text. Clicking that span runs
 * AgreementClickAction.onClick, which opens the agreement page.
 */
package com.garlador.productcenter.ui.login.activity

import com.drake.spannable.span.HighlightSpan
import com.helper.ext.AppUtils
import com.garlador.productcenter.R

object AgreementSpanFactory {
    fun invoke(it: MatchResult): Any? {
        return HighlightSpan(
            AppUtils.getColor(R.color.blue_005),
            onClick = AgreementClickAction::onClick
        )
    }
}
