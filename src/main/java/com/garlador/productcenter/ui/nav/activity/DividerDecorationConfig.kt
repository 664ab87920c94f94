package com.garlador.productcenter.ui.nav.activity

import com.drake.brv.DefaultDecoration
import com.helper.ext.AppUtils
import com.garlador.productcenter.R

// 评论列表分割线
internal val DividerDecorationConfig: DefaultDecoration.() -> Unit = {
    setColor(AppUtils.getColor(R.color.grey_e2e))
    setDivider(1, true)
}
