/*
 * Registers layout_collect_three as the row layout for CaseBean models, then attaches
 * CaseItemBinder for binding and CaseItemClick for taps on ll_collect_item.
 */
package com.garlador.productcenter.ui.nav.activity

import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.garlador.productcenter.R
import com.garlador.productcenter.ui.nav.entity.CaseDataBean
import java.lang.reflect.Modifier
import kotlin.reflect.typeOf
import kotlin.reflect.typeOf

object ListSetup : ((BindingAdapter, RecyclerView) -> Unit) {
    override fun invoke(setup: BindingAdapter, it: RecyclerView) {
        // A Java interface type goes into interfacePool and any other type into typePool, so
        // CaseBean's layout is found either way.
        if (Modifier.isInterface(CaseDataBean.CaseBean::class.java.modifiers)) {
            setup.interfacePool[typeOf<CaseDataBean.CaseBean>()] = { R.layout.layout_collect_three }
        } else {
            setup.typePool[typeOf<CaseDataBean.CaseBean>()] = { R.layout.layout_collect_three }
        }
        setup.onBind(CaseItemBinder)
        setup.onClick(R.id.ll_collect_item, block = CaseItemClick)
    }
}
