// Stand-in for BRV's BindingAdapter (com.drake.brv): a RecyclerView adapter whose item types are model classes mapped to layouts, with onCreate/onBind/onClick hooks and header models.
package com.drake.brv

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

open class BindingAdapter : RecyclerView.Adapter<BindingAdapter.BindingViewHolder>() {

    val typePool = LinkedHashMap<Class<*>, Int>()
    private var onCreate: (BindingViewHolder.(viewType: Int) -> Unit)? = null
    private var onBind: (BindingViewHolder.() -> Unit)? = null
    private val clickListeners = LinkedHashMap<Int, BindingViewHolder.(viewId: Int) -> Unit>()
    val headers = ArrayList<Any?>()

    var models: List<Any?>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    private val all: List<Any?> get() = headers + (models ?: emptyList())

    inline fun <reified M> addType(@LayoutRes layout: Int) {
        typePool[M::class.java] = layout
    }

    fun onCreate(block: BindingViewHolder.(viewType: Int) -> Unit) {
        onCreate = block
    }

    fun onBind(block: BindingViewHolder.() -> Unit) {
        onBind = block
    }

    fun onClick(@IdRes vararg id: Int, block: BindingViewHolder.(viewId: Int) -> Unit) {
        for (i in id) clickListeners[i] = block
    }

    fun addHeader(model: Any?, index: Int = -1, animation: Boolean = false) {
        // The animation argument is ignored, and every call ends in notifyDataSetChanged. BRV
        // instead notifies just the inserted item when animation is true.
        if (index < 0 || index > headers.size) headers.add(model) else headers.add(index, model)
        notifyDataSetChanged()
    }

    @Suppress("UNCHECKED_CAST")
    fun <M> getModel(position: Int): M = all[position] as M

    override fun getItemCount(): Int = all.size

    /** The view type is the layout registered for the model's class (or a superclass/interface). */
    override fun getItemViewType(position: Int): Int {
        val model = all[position] ?: throw IllegalStateException("Null model at $position")
        typePool[model.javaClass]?.let { return it }
        for ((type, layout) in typePool) if (type.isInstance(model)) return layout
        throw IllegalStateException("No addType for " + model.javaClass.name)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val holder = BindingViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))
        // as BRV does, the holder knows its view type in onCreate (RecyclerView sets it only after this returns)
        RecyclerView.ViewHolder::class.java.getDeclaredField("mItemViewType").apply { isAccessible = true }.setInt(holder, viewType)
        onCreate?.invoke(holder, viewType)
        for ((id, block) in clickListeners) {
            // Each click goes straight to the block with no throttling, whereas BRV's onClick
            // drops repeated clicks that arrive within its click-throttle interval.
            holder.itemView.findViewById<View>(id)?.setOnClickListener { holder.block(id) }
        }
        return holder
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        holder._data = all[position]
        onBind?.invoke(holder)
    }

    inner class BindingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var _data: Any? = null
        var viewBinding: ViewBinding? = null

        val adapter: BindingAdapter get() = this@BindingAdapter

        @Suppress("UNCHECKED_CAST")
        fun <M> getModel(): M = _data as M

        /** The item's ViewBinding of type B, made once from itemView through B.bind(View). */
        inline fun <reified B : ViewBinding> getBinding(): B {
            (viewBinding as? B)?.let { return it }
            val binding = B::class.java.getMethod("bind", View::class.java).invoke(null, itemView) as B
            viewBinding = binding
            return binding
        }
    }
}
