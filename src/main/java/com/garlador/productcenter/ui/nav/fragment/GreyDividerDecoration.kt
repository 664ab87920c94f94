package com.garlador.productcenter.ui.nav.fragment

import com.drake.brv.DefaultDecoration
import com.helper.ext.AppUtils
import com.helper.ext.DensityUtils
import com.garlador.productcenter.R

/**
 * 灰色分割线
 */
val GreyDividerDecoration: DefaultDecoration.() -> Unit = {
    setColor(AppUtils.getColor(R.color.grey_e2e))
    setDivider(DensityUtils.dpToPx(0.5f))
    setMargin(20, 20, true)
}
