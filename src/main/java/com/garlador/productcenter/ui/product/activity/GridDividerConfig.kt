package com.garlador.productcenter.ui.product.activity

import com.drake.brv.DefaultDecoration
import com.drake.brv.annotaion.DividerOrientation

/** 网格 10dp 分隔线 */
val GridDividerConfig: DefaultDecoration.() -> Unit = {
    setDivider(10, true)
    orientation = DividerOrientation.GRID
}
