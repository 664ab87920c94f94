/*
 * Styles list dividers as 0.5 dp lines in the grey_e2e colour; one shared instance is passed to
 * the divider setup of the downloaded-document list.
 */
package com.garlador.productcenter.ui.mine.activity

import com.drake.brv.DefaultDecoration
import com.helper.ext.dp
import com.helper.ext.getColorExt
import com.garlador.productcenter.R

//设置分割线，默认颜色和样式
class DividerStyle private constructor() : (DefaultDecoration) -> Unit {
    companion object {
        val instance = DividerStyle()
    }

    override fun invoke(decoration: DefaultDecoration) {
        decoration.apply {
            setColor(getColorExt(R.color.grey_e2e))
            setDivider(0.5f.dp)
        }
    }
}
