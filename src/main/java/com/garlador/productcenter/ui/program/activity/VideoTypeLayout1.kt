/*
 * Maps any model and position to one fixed layout resource id.
 */
package com.garlador.productcenter.ui.program.activity

class VideoTypeLayout1(private val layout: Int) : (Any, Int) -> Int {
    override fun invoke(p1: Any, p2: Int): Int {
        return layout
    }
}
