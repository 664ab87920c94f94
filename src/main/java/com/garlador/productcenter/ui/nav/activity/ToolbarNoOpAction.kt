package com.garlador.productcenter.ui.nav.activity

import com.garlador.productcenter.ui.widget.CustomToolBar

// Toolbar右侧按钮点击不做处理
internal val ToolbarNoOpAction: (CustomToolBar) -> Unit = { }
