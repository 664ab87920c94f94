package com.garlador.productcenter.ui.nav.fragment

import com.drake.brv.DefaultDecoration
import com.helper.ext.AppUtils
import com.garlador.productcenter.R

/**
 * 白色分割线
 */
val WhiteDividerDecoration: DefaultDecoration.() -> Unit = {
    setColor(AppUtils.getColor(R.color.white))
    setDivider(30, true)
}
