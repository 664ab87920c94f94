package com.garlador.productcenter.ui.product.activity

import com.drake.brv.DefaultDecoration
import com.drake.brv.annotaion.DividerOrientation
import com.helper.ext.AppUtils
import com.garlador.productcenter.R

/** 灰色网格 10dp 分隔线 */
val GreyGridDividerConfig: DefaultDecoration.() -> Unit = {
    setColor(AppUtils.getColor(R.color.grey_faf))
    setDivider(10, true)
    orientation = DividerOrientation.GRID
    startVisible = true
}
