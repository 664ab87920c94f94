/*
 * Starts ProgramDetailsActivity for a tapped scheme cell, passing scheme_id as the string extra
 * schemeId. It holds no state, so a single companion instance is shared.
 */
package com.garlador.productcenter.ui.main

import android.os.Bundle
import com.drake.brv.BindingAdapter
import com.helper.ext.launchActivity
import com.garlador.productcenter.ui.main.entity.ProgramDataList
import com.garlador.productcenter.ui.program.activity.ProgramDetailsActivity

internal class ProgramItemClick private constructor() : Function2<BindingAdapter.BindingViewHolder, Int, Unit> {
    companion object {
        val instance = ProgramItemClick()
    }

    private fun onProgramClick(holder: BindingAdapter.BindingViewHolder, position: Int) {
        val bean = holder.getModel<ProgramDataList.itemBean>()
        val bundle = Bundle()
        bundle.putString("schemeId", bean.scheme_id.toString())
        launchActivity(ProgramDetailsActivity::class.java, bundle)
    }

    override fun invoke(holder: BindingAdapter.BindingViewHolder, position: Int) {
        onProgramClick(holder, position)
    }
}
