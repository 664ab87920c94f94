/*
 * Scrolls the program details scroll view to the section that belongs to a selected tab. The
 * handler reads the first selected view's tag, measures the section title's top minus topHeight,
 * and posts the scroll so it runs later on the view's message queue instead of inside the tab
 * callback.
 */
package com.garlador.productcenter.ui.program.activity

import android.view.View
import com.angcyo.tablayout.DslTabLayoutConfig

/**
 * Description: Tab标签点击滚动处理类
 */
class TabSelectHandler(
    private val activity: ProgramDetailsActivity,
    private val topHeight: Int,
    private val configTabLayoutConfig: DslTabLayoutConfig
) : (View?, List<View>, Boolean, Boolean) -> Unit {

    override fun invoke(
        tabItem: View?,
        selectViewList: List<View>,
        reselect: Boolean,
        it: Boolean
    ) {
        // Nothing happens unless the last flag is true.
        if (!it) return
        // Assumes the list holds at least one view; an empty list throws.
        val tab = selectViewList[0]
        // The tag is matched against Int constants; any other tag, including a non-Int one, does
        // nothing.
        when (tab.tag) {
            // Tag 0 returns to the very top rather than to a section title.
            0 -> activity.mBind.svProgram.post { scrollToTop(configTabLayoutConfig, activity) }
            1 -> {
                // The offset is measured before posting; e.g. a title at top 1200 with topHeight
                // 150 scrolls to 1050, leaving the title topHeight pixels below the view's top
                // edge.
                val anchorY = activity.mBind.tvProgramCase.top - topHeight
                activity.mBind.svProgram.post { scrollToCaseSection(configTabLayoutConfig, activity, anchorY) }
            }
            2 -> {
                val anchorY = activity.mBind.tvProgramProducts.top - topHeight
                activity.mBind.svProgram.post { scrollToProductsSection(configTabLayoutConfig, activity, anchorY) }
            }
            3 -> {
                val anchorY = activity.mBind.tvProgramVideo.top - topHeight
                activity.mBind.svProgram.post { scrollToVideoSection(configTabLayoutConfig, activity, anchorY) }
            }
        }
    }

    companion object {
        private fun scrollToTop(configTabLayoutConfig: DslTabLayoutConfig, activity: ProgramDetailsActivity) {
            activity.mBind.svProgram.scrollTo(0, 0)
        }

        private fun scrollToCaseSection(configTabLayoutConfig: DslTabLayoutConfig, activity: ProgramDetailsActivity, anchorY: Int) {
            activity.mBind.svProgram.scrollTo(0, anchorY)
        }

        private fun scrollToProductsSection(configTabLayoutConfig: DslTabLayoutConfig, activity: ProgramDetailsActivity, anchorY: Int) {
            activity.mBind.svProgram.scrollTo(0, anchorY)
        }

        private fun scrollToVideoSection(configTabLayoutConfig: DslTabLayoutConfig, activity: ProgramDetailsActivity, anchorY: Int) {
            activity.mBind.svProgram.scrollTo(0, anchorY)
        }
    }
}
