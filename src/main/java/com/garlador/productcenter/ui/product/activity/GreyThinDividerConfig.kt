package com.garlador.productcenter.ui.product.activity

import com.drake.brv.DefaultDecoration
import com.helper.ext.AppUtils
import com.garlador.productcenter.R

/** 灰色细线分隔线 */
val GreyThinDividerConfig: DefaultDecoration.() -> Unit = {
    setColor(AppUtils.getColor(R.color.grey_e2e))
    setDivider(1, true)
}
