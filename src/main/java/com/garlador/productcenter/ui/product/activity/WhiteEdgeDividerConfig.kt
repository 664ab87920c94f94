package com.garlador.productcenter.ui.product.activity

import com.drake.brv.DefaultDecoration
import com.helper.ext.AppUtils
import com.garlador.productcenter.R

/** 白色边缘分隔线：带首尾可见 */
val WhiteEdgeDividerConfig: DefaultDecoration.() -> Unit = {
    startVisible = true
    endVisible = true
    setDivider(10, true)
    setColor(AppUtils.getColor(R.color.white))
}
