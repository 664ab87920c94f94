/*
 * Returns the one layout id it holds and ignores the model and position.
 */
package com.garlador.productcenter.ui.product.activity

class ParameterInterfaceLayout(private val layout: Int) : (Any, Int) -> Int {
    override fun invoke(p1: Any, p2: Int): Int = layout
}
