/*
 * Supplies a do-nothing handler for the toolbar's right-side click.
 */
package com.garlador.productcenter.ui.login.activity

import com.garlador.productcenter.ui.widget.CustomToolBar

object EmptyToolBarAction {
    fun onToolbarClick(it: CustomToolBar) {

    }
}
