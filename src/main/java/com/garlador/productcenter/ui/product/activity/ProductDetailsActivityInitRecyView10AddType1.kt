/*
 * Returns the layout id given at construction for every item and position, ignoring both
 * arguments.
 */
package com.garlador.productcenter.ui.product.activity

internal class ProductDetailsActivityInitRecyView10AddType1(private val layout: Int) :
    (Any, Int) -> Int {
    override fun invoke(obj: Any, index: Int): Int {
        return layout
    }
}
