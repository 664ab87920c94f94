/*
 * Light grey half-dp line, converted to pixels because no dp flag is passed, inset 15dp at both
 * ends.
 */
package com.garlador.productcenter.ui.product.activity

import com.drake.brv.DefaultDecoration
import com.helper.ext.AppUtils
import com.helper.ext.dp2px
import com.garlador.productcenter.R

val MarginDividerConfig: DefaultDecoration.() -> Unit = {
    setColor(AppUtils.getColor(R.color.grey_e2e))
    setDivider(0.5f.dp2px())
    setMargin(15, 15, true)
}
