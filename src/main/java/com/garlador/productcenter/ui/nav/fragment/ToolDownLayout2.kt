/*
 * Always yields its constructor's layout id, regardless of model or position.
 */
package com.garlador.productcenter.ui.nav.fragment

class ToolDownLayout2(private val layout: Int) : Function2<Any, Int, Int> {
    override fun invoke(p1: Any, p2: Int) = layout
}
