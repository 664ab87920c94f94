/*
 * Returns its constructor's layout id whatever item or position is passed in.
 */
package com.garlador.productcenter.ui.product.activity

internal class ProductDetailsActivityInitRecyView10AddType2(private val layout: Int) :
    (Any, Int) -> Int {
    override fun invoke(obj: Any, index: Int): Int {
        return layout
    }
}
