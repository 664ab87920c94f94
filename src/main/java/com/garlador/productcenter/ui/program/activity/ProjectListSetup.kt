/*
 * Configures a BindingAdapter for project rows: Project models map to layout_collect_three,
 * binding is delegated to ProjectBinder, and taps on ll_collect_item go to ProjectClickHandler.
 */
package com.garlador.productcenter.ui.program.activity

import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.garlador.productcenter.R
import com.garlador.productcenter.ui.main.entity.ProgramInfoData
import kotlin.reflect.typeOf

object ProjectListSetup : (BindingAdapter, RecyclerView) -> Unit {
    override fun invoke(setup: BindingAdapter, recyclerView: RecyclerView) {
        // Interface models are registered in the interface pool, concrete models in the type pool
        if (ProgramInfoData.Project::class.java.isInterface) {
            setup.interfacePool[typeOf<ProgramInfoData.Project>()] = { R.layout.layout_collect_three }
        } else {
            // Both branches return layout_collect_three whatever the model or position, so every
            // Project row inflates the same layout.
            setup.typePool[typeOf<ProgramInfoData.Project>()] = { R.layout.layout_collect_three }
        }
        setup.onBind(ProjectBinder)
        setup.onFastClick(R.id.ll_collect_item, block = ProjectClickHandler)
    }
}
