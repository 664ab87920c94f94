/*
 * Styles the decoration for the product grid: grey_faf colour, a 10 dp gap and GRID orientation,
 * so gaps appear between rows and between columns. It has no state, so one shared instance is
 * used.
 */
package com.garlador.productcenter.ui.main

import com.drake.brv.DefaultDecoration
import com.drake.brv.annotaion.DividerOrientation
import com.helper.ext.colorOf
import com.garlador.productcenter.R

internal class GridDividerConfig private constructor() : Function1<DefaultDecoration, Unit> {

    companion object {
        val instance = GridDividerConfig()
    }

    fun configureDivider(divider: DefaultDecoration) {
        divider.setColor(colorOf(R.color.grey_faf))
        // The true flag makes 10 a dp value rather than pixels.
        divider.setDivider(10, true)
        // 设置分割线方向
        divider.orientation = DividerOrientation.GRID
    }

    override fun invoke(divider: DefaultDecoration) {
        configureDivider(divider)
    }
}
