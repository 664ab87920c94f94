/*
 * Returns the same layout id for every item, ignoring data and position.
 */
package com.garlador.productcenter.ui.program.activity

class LayoutProvider2(private val layout: Int) : Function2<Any, Int, Int> {
    override fun invoke(data: Any, position: Int): Int {
        return layout

    }
}
