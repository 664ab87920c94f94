/*
 * Styles the case list divider as a 0.5dp grey_e2e line; 15.5f.toInt() truncates, so both margins
 * are 15.
 */
package com.garlador.productcenter.ui.nav.activity

import com.drake.brv.DefaultDecoration
import com.helper.ext.AppUtils
import com.helper.ext.dp
import com.garlador.productcenter.R

object DividerStyle : ((DefaultDecoration) -> Unit) {
    override fun invoke(divider: DefaultDecoration) {
        divider.apply {
            setColor(AppUtils.getColor(R.color.grey_e2e))
            setDivider((0.5f).dp)
            setMargin(15.5f.toInt(), 15.5f.toInt(), true)
        }
    }
}
