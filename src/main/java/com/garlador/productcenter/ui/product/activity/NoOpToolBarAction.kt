/*
 * Toolbar callback that does nothing, passed where a right-button handler is required.
 */
package com.garlador.productcenter.ui.product.activity

import com.garlador.productcenter.ui.widget.CustomToolBar

val NoOpToolBarAction: (CustomToolBar) -> Unit = {/* 空实现 */}
