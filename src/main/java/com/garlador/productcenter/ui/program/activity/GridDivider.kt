/*
 * Styles a grid divider 10 wide in a light grey; the true argument makes setDivider read that
 * width as dp.
 */
package com.garlador.productcenter.ui.program.activity

import com.drake.brv.DefaultDecoration
import com.drake.brv.annotaion.DividerOrientation
import com.helper.ext.AppUtils
import com.garlador.productcenter.R

object GridDivider : Function1<DefaultDecoration, Unit> {
    override fun invoke(div: DefaultDecoration) {
        // 自定义分割线
        div.setColor(
            AppUtils.getColor(R.color.grey_f9f)
        )
        div.setDivider(10, true)
        div.orientation = DividerOrientation.GRID
    }
}
