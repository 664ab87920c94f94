/*
 * Sets up the hairline divider for the case list: grey_e2e colour, with 0.5 dp converted to pixels
 * by the dp extension. It holds no state, so one companion instance is shared.
 */
package com.garlador.productcenter.ui.main

import com.drake.brv.DefaultDecoration
import com.helper.ext.colorOf
import com.helper.ext.dp
import com.garlador.productcenter.R

// 普通分割线单例
internal class ThinDividerConfig private constructor() : Function1<DefaultDecoration, Unit> {
    companion object {
        val instance: ThinDividerConfig = ThinDividerConfig()
    }

    fun configureDivider(divider: DefaultDecoration) {
        divider.setColor(colorOf(R.color.grey_e2e))
        divider.setDivider(0.5f.dp)
    }

    override fun invoke(divider: DefaultDecoration) {
        configureDivider(divider)
    }
}
