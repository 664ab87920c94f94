/*
 * Yields the stored layout id for any item and any position.
 */
package com.garlador.productcenter.ui.product.activity

internal class ProductInterfaceLayout(private val layout: Int) :
    (Any, Int) -> Int {
    override fun invoke(obj: Any, index: Int): Int {
        return layout
    }
}
