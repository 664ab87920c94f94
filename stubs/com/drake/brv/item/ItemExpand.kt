// Stand-in for BRV (com.drake.brv): a model that opens into the rows of its sub-list (BindingViewHolder.expand/collapse).
package com.drake.brv.item

interface ItemExpand {
    var itemExpand: Boolean

    fun getItemSublist(): List<Any?>?
}
