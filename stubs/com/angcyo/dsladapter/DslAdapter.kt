// Stand-in for angcyo DslAdapter (com.angcyo.dsladapter): a RecyclerView adapter whose rows are DslAdapterItem objects that bind themselves.
package com.angcyo.dsladapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

open class DslAdapter : RecyclerView.Adapter<DslViewHolder>() {
    val adapterItems = mutableListOf<DslAdapterItem>()

    fun clearItems() {
        adapterItems.clear()
        notifyDataSetChanged()
    }

    /** Runs [block] (which adds items) and shows the result. */
    fun render(block: DslAdapter.() -> Unit) {
        block()
        notifyDataSetChanged()
    }

    override fun getItemCount() = adapterItems.size

    override fun getItemViewType(position: Int) = adapterItems[position].itemLayoutId

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        DslViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))

    override fun onBindViewHolder(holder: DslViewHolder, position: Int) = onBindViewHolder(holder, position, mutableListOf())

    override fun onBindViewHolder(holder: DslViewHolder, position: Int, payloads: MutableList<Any>) {
        val item = adapterItems[position]
        item.onItemBind(holder, position, item, payloads)
    }
}

/** Adds [item] to the adapter after applying [config] to it. */
fun <T : DslAdapterItem> DslAdapter.dslItem(item: T, config: T.() -> Unit = {}): T {
    item.config()
    adapterItems.add(item)
    return item
}

open class DslAdapterItem {
    /** The row's layout, also its view type. */
    var itemLayoutId = -1

    open fun onItemBind(itemHolder: DslViewHolder, itemPosition: Int, adapterItem: DslAdapterItem, payloads: List<Any>) {
    }
}

class DslViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun tv(id: Int): TextView? = itemView.findViewById(id)

    fun img(id: Int): ImageView? = itemView.findViewById(id)
}
