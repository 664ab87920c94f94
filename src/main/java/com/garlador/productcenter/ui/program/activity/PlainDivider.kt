/*
 * Draws a 1 dp divider in the same grey as MarginDivider, with no margins or grid orientation set.
 */
package com.garlador.productcenter.ui.program.activity

import com.drake.brv.DefaultDecoration
import com.helper.ext.AppUtils
import com.garlador.productcenter.R

object PlainDivider : Function1<DefaultDecoration, Unit> {
    override fun invoke(divider: DefaultDecoration) {
        // 自定义分割线
        divider.setColor(
            AppUtils.getColor(R.color.grey_e2e)
        )
        divider.setDivider(1, true)
    }
}
