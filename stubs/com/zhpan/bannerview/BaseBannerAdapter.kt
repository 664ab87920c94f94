// Stand-in for zhpan BannerViewPager (com.zhpan.bannerview): the adapter and view holder of the banner's pages.
package com.zhpan.bannerview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class BaseBannerAdapter<T> : RecyclerView.Adapter<BaseViewHolder<T>>() {
    private val pages = mutableListOf<T>()

    fun setData(list: List<T>?) {
        pages.clear()
        list?.let { pages.addAll(it) }
        notifyDataSetChanged()
    }

    abstract fun getLayoutId(viewType: Int): Int

    abstract fun bindData(holder: BaseViewHolder<T>, data: T, position: Int, pageSize: Int)

    /**
     * The list size only; when looping over two or more pages, the library reports a far larger
     * count.
     */
    override fun getItemCount() = pages.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        BaseViewHolder<T>(LayoutInflater.from(parent.context).inflate(getLayoutId(viewType), parent, false))

    override fun onBindViewHolder(holder: BaseViewHolder<T>, position: Int) = bindData(holder, pages[position], position, pages.size)
}

class BaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun <V : View> findViewById(id: Int): V = itemView.findViewById<V>(id)!!
}
