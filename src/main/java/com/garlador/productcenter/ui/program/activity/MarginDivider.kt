/*
 * Draws a thin grey divider of width dp(0.5F), inset by 15 at both start and end, with true
 * marking the margins as dp.
 */
package com.garlador.productcenter.ui.program.activity

import com.drake.brv.DefaultDecoration
import com.helper.ext.AppUtils
import com.helper.ext.dp
import com.garlador.productcenter.R

object MarginDivider : Function1<DefaultDecoration, Unit> {
    override fun invoke(div: DefaultDecoration) {
        // 自定义分割线
        div.setColor(
            AppUtils.getColor(R.color.grey_e2e)
        )
        div.setDivider(dp(0.5F))
        div.setMargin(15, 15, true)
    }
}
