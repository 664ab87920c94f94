/*
 * Light grey half-dp divider, converted to pixels first because setDivider gets no dp flag here.
 */
package com.garlador.productcenter.ui.product.activity

import com.drake.brv.DefaultDecoration
import com.helper.ext.AppUtils
import com.helper.ext.dp2px
import com.garlador.productcenter.R

val ThinHalfDividerConfig: DefaultDecoration.() -> Unit = {
    setColor(AppUtils.getColor(R.color.grey_e2e))
    setDivider(0.5f.dp2px())
}
