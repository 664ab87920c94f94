/*
 * Maps every item and position to the one layout id it holds.
 */
package com.garlador.productcenter.ui.product.activity

internal class VideoTypeLayout(private val layout: Int) :
    (Any, Int) -> Int {
    override fun invoke(obj: Any, index: Int): Int {
        return layout
    }
}
