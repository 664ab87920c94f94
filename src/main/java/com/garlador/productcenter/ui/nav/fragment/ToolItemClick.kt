package com.garlador.productcenter.ui.nav.fragment

import com.drake.brv.BindingAdapter
import com.garlador.productcenter.ui.main.entity.ToolDownItem

/**
 * 点击工具条目时请求权限并下载
 */
internal fun ToolItemClick(fragment: DataManageFragment): BindingAdapter.BindingViewHolder.(Int) -> Unit = {
    val itemData = getModel<ToolDownItem>()
    fragment.requestXXPermission(itemData.cn_url)
}
