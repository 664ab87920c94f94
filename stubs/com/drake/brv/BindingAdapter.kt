// Stand-in for BRV (com.drake.brv): the multi-type RecyclerView adapter with item clicks, check/toggle modes and expandable groups.
package com.drake.brv

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.item.ItemExpand
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlin.reflect.typeOf

open class BindingAdapter : RecyclerView.Adapter<BindingAdapter.BindingViewHolder>() {

    /** Model type to layout id, for classes (exact match) and interfaces (instance match). */
    val typePool = mutableMapOf<KType, Any.(Int) -> Int>()
    val interfacePool = mutableMapOf<KType, Any.(Int) -> Int>()

    inline fun <reified M> addType(@LayoutRes layout: Int) = addType<M> { layout }

    inline fun <reified M> addType(noinline block: Any.(Int) -> Int) {
        if (M::class.java.isInterface) interfacePool[typeOf<M>()] = block else typePool[typeOf<M>()] = block
    }

    private var bindBlock: (BindingViewHolder.() -> Unit)? = null
    private val clickListeners = mutableMapOf<Int, Pair<BindingViewHolder.(Int) -> Unit, Boolean>>()
    private var checkedBlock: (BindingAdapter.(Int, Boolean, Boolean) -> Unit)? = null
    private var toggleBlock: (BindingAdapter.(Int, Boolean, Boolean) -> Unit)? = null

    /** Least time in ms between two handled [onClick] taps. */
    var clickThrottle: Long = 500
    private var lastClickTime = 0L

    fun onBind(block: BindingViewHolder.() -> Unit) {
        bindBlock = block
    }

    fun onClick(@IdRes vararg id: Int, block: BindingViewHolder.(viewId: Int) -> Unit) {
        id.forEach { clickListeners[it] = block to true }
    }

    fun onFastClick(@IdRes vararg id: Int, block: BindingViewHolder.(viewId: Int) -> Unit) {
        id.forEach { clickListeners[it] = block to false }
    }

    fun @receiver:IdRes Int.onFastClick(block: BindingViewHolder.(viewId: Int) -> Unit) = onFastClick(this, block = block)

    // ---- models

    private var data: MutableList<Any?>? = null

    var models: List<Any?>?
        get() = data
        set(value) {
            // The list is copied as given. BRV's setter also spreads the sublists of groups
            // already marked expanded into the rows.
            data = value?.toMutableList()
            checkedPositions.clear()
            notifyDataSetChanged()
        }

    /** Appends [list] and shows the new rows. */
    fun addModels(list: List<Any?>?) {
        if (list.isNullOrEmpty()) return
        val current = data ?: mutableListOf<Any?>().also { data = it }
        val start = current.size
        current.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    @Suppress("UNCHECKED_CAST")
    fun <M> getModel(position: Int): M = data!![position] as M

    override fun getItemCount() = data?.size ?: 0

    override fun getItemViewType(position: Int): Int {
        val model = getModel<Any>(position)
        typePool.entries.firstOrNull { classOf(it.key) == model.javaClass }?.let { return it.value(model, position) }
        interfacePool.entries.firstOrNull { classOf(it.key).isInstance(model) }?.let { return it.value(model, position) }
        throw IllegalStateException("No addType for ${model.javaClass.name} (position $position)")
    }

    private fun classOf(type: KType) = (type.classifier as KClass<*>).javaObjectType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return BindingViewHolder(view).apply {
            clickListeners.forEach { (id, listener) ->
                itemView.findViewById<View>(id)?.setOnClickListener {
                    val now = System.currentTimeMillis()
                    if (listener.second) {
                        if (now - lastClickTime < clickThrottle) return@setOnClickListener
                        lastClickTime = now
                    }
                    listener.first(this, id)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        holder.boundModel = getModel(position)
        bindBlock?.invoke(holder)
    }

    // ---- check mode

    private val checkedPositions = linkedSetOf<Int>()

    /** When true, checking one item unchecks the others. */
    var singleMode = false

    val checkedCount get() = checkedPositions.size

    fun onChecked(block: BindingAdapter.(position: Int, checked: Boolean, allChecked: Boolean) -> Unit) {
        checkedBlock = block
    }

    fun setChecked(position: Int, checked: Boolean) {
        if (checked == (position in checkedPositions)) return
        if (checked && singleMode) checkedPositions.toList().forEach { setChecked(it, false) }
        if (checked) checkedPositions.add(position) else checkedPositions.remove(position)
        checkedBlock?.invoke(this, position, checked, checkedCount == itemCount)
    }

    fun checkedAll(checked: Boolean = true) {
        if (checked) {
            if (singleMode) return
            (0 until itemCount).forEach { setChecked(it, true) }
        } else checkedPositions.toList().forEach { setChecked(it, false) }
    }

    fun <M> getCheckedModels(): List<M> = checkedPositions.sorted().map { getModel<M>(it) }

    // ---- toggle (edit) mode

    var toggleMode = false
        private set

    fun onToggle(block: BindingAdapter.(position: Int, toggleMode: Boolean, end: Boolean) -> Unit) {
        toggleBlock = block
    }

    /** Switches the edit mode and reports it for every item; `end` is true for the last one. */
    fun toggle(toggleMode: Boolean = !this.toggleMode) {
        if (toggleMode == this.toggleMode) return
        this.toggleMode = toggleMode
        val count = itemCount
        for (position in 0 until count) toggleBlock?.invoke(this, position, toggleMode, position == count - 1)
    }

    // ---- expandable groups

    /** When true, expanding a group collapses the one that is open. */
    var singleExpandMode = false

    internal fun expand(position: Int) {
        val group = getModel<Any?>(position) as? ItemExpand ?: return
        if (group.itemExpand) return
        var at = position
        if (singleExpandMode) {
            data.orEmpty().withIndex().filter { it.index != position && (it.value as? ItemExpand)?.itemExpand == true }
                .map { it.index }.reversed().forEach { if (it < at) at -= collapse(it) else collapse(it) }
        }
        group.itemExpand = true
        val sub = group.getItemSublist().orEmpty()
        // Only the direct sublist is inserted, so nested groups already marked expanded show no
        // rows; BRV flattens those as well.
        data!!.addAll(at + 1, sub)
        notifyItemChanged(at)
        notifyItemRangeInserted(at + 1, sub.size)
    }

    /** Closes the group at [position] and returns how many rows went away. */
    internal fun collapse(position: Int): Int {
        val group = getModel<Any?>(position) as? ItemExpand ?: return 0
        if (!group.itemExpand) return 0
        var count = 0
        group.getItemSublist().orEmpty().forEach { sub ->
            val index = position + 1 + count
            if ((sub as? ItemExpand)?.itemExpand == true) count += collapse(index)
            count++
        }
        group.itemExpand = false
        repeat(count) { data!!.removeAt(position + 1) }
        notifyItemChanged(position)
        notifyItemRangeRemoved(position + 1, count)
        return count
    }

    inner class BindingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val context: Context = itemView.context
        internal var boundModel: Any? = null

        val modelPosition get() = layoutPosition

        @Suppress("UNCHECKED_CAST")
        fun <M> getModel(): M = boundModel as M

        fun <V : View> findView(@IdRes id: Int): V = itemView.findViewById<V>(id)!!

        /**
         * Returns nothing and takes no scroll or depth options here, while BRV's holder expand and
         * collapse accept them and return the number of rows changed.
         */
        fun expand() = this@BindingAdapter.expand(modelPosition)

        fun collapse() {
            this@BindingAdapter.collapse(modelPosition)
        }
    }
}
