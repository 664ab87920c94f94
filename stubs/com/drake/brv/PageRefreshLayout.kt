// Stand-in for BRV (com.drake.brv): the paging refresh layout over the served SmartRefreshLayout kernel (page index, addData, hasMore).
package com.drake.brv

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.bindingAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.simple.SimpleComponent

open class PageRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SmartRefreshLayout(context, attrs) {

    /** The page to request: 1 on refresh, then one more after each addData. */
    var index = 1

    private var refreshBlock: (PageRefreshLayout.() -> Unit)? = null
    private var loadMoreBlock: (PageRefreshLayout.() -> Unit)? = null

    init {
        setRefreshHeader(StateText(context))
        setRefreshFooter(StateText(context))
        setOnRefreshListener {
            index = 1
            refreshBlock?.invoke(this)
        }
        setOnLoadMoreListener { (loadMoreBlock ?: refreshBlock)?.invoke(this) }
    }

    fun onRefresh(block: PageRefreshLayout.() -> Unit): PageRefreshLayout {
        refreshBlock = block
        return this
    }

    fun onLoadMore(block: PageRefreshLayout.() -> Unit): PageRefreshLayout {
        loadMoreBlock = block
        return this
    }

    /** Reloads from page 1 through the onRefresh block. */
    fun refresh() {
        index = 1
        refreshBlock?.invoke(this)
    }

    /** Shows [data] as page [index] (page 1 replaces the list, later pages append), then advances the index. */
    fun addData(data: List<Any?>?, hasMore: BindingAdapter.() -> Boolean = { true }) {
        val adapter = findList(this)?.bindingAdapter ?: throw IllegalStateException("PageRefreshLayout holds no RecyclerView")
        if (index == 1) adapter.models = data else adapter.addModels(data)
        index++
        finishRefresh()
        if (adapter.hasMore()) {
            setNoMoreData(false)
            finishLoadMore()
        } else finishLoadMoreWithNoMoreData()
    }

    private fun findList(view: View): RecyclerView? = when (view) {
        is RecyclerView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findList(view.getChildAt(it)) }
        else -> null
    }

    /** Header and footer: a line of text saying what the layout is doing. */
    private class StateText(context: Context) : SimpleComponent(TextView(context).apply {
        gravity = Gravity.CENTER
        setPadding(0, 30, 0, 30)
    }), RefreshHeader, RefreshFooter {
        override fun onStateChanged(layout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
            (mWrappedView as TextView).text = when {
                newState.isOpening -> "…"
                newState.isDragging -> "↓"
                else -> ""
            }
        }

        override fun setNoMoreData(noMoreData: Boolean): Boolean {
            (mWrappedView as TextView).text = if (noMoreData) "—" else ""
            return true
        }
    }
}
