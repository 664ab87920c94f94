/*
 * Same 10 dp grid divider as GridDivider but in another grey, and startVisible also draws the
 * divider along the start edge.
 */
package com.garlador.productcenter.ui.program.activity

import com.drake.brv.DefaultDecoration
import com.drake.brv.annotaion.DividerOrientation
import com.helper.ext.AppUtils
import com.garlador.productcenter.R

object GridStartDivider : Function1<DefaultDecoration, Unit> {
    override fun invoke(div: DefaultDecoration) {
        // 自定义分割线
        div.setColor(
            AppUtils.getColor(R.color.grey_faf)
        )
        div.setDivider(10, true)
        div.orientation = DividerOrientation.GRID
        div.startVisible = true
    }
}
