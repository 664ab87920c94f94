/*
 * Builds the same 10 dp grey_faf GRID divider as GridDividerConfig for the scheme grid.
 */
package com.garlador.productcenter.ui.main

import com.drake.brv.DefaultDecoration
import com.drake.brv.annotaion.DividerOrientation
import com.helper.ext.colorOf
import com.garlador.productcenter.R

internal class StartGridDividerConfig private constructor() : Function1<DefaultDecoration, Unit> {

    companion object {
        val instance = StartGridDividerConfig()
    }

    fun configureDivider(divider: DefaultDecoration) {
        divider.setColor(colorOf(R.color.grey_faf))
        divider.setDivider(10, true)
        // 设置分割线方向
        divider.orientation = DividerOrientation.GRID
        // startVisible also draws the divider along the grid's start edge, not only between cells.
        divider.startVisible = true
    }

    override fun invoke(divider: DefaultDecoration) {
        configureDivider(divider)
    }
}
