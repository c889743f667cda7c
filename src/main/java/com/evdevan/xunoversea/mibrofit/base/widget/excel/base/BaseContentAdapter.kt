/*
 * Holds the table's rows as ITableContent items and serves them to a RecyclerView. refreshData
 * replaces the whole list and triggers a full rebind. onBindViewHolder fetches each row through
 * getItem and passes it to the subclass's convert. Subclasses can build holders with
 * createViewHolder, which calls the holder's View constructor by reflection.
 */
package com.evdevan.xunoversea.mibrofit.base.widget.excel.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evdevan.xunoversea.mibrofit.base.adapter.holder.BaseHolder

/**
 *@Description 单元格适配器基类
 */
abstract class BaseContentAdapter<T, VH : BaseHolder<ITableContent<T>>> : RecyclerView.Adapter<VH>() { //源数据列表，每个数据就是一行
    protected var tableContentList: MutableList<ITableContent<T>> = ArrayList()

    /**
     * 刷新数据
     * @param listData 数据源
     */
    fun refreshData(listData: List<ITableContent<T>>) {
        // Clearing first makes this a replacement, not an append; notifyDataSetChanged then
        // rebinds every visible row.
        tableContentList.clear()
        tableContentList.addAll(listData)
        notifyDataSetChanged()
    }

    /**
     * 数据绑定
     */
    protected abstract fun convert(helper: VH, item: ITableContent<T>?)
    override fun onBindViewHolder(holder: VH, position: Int) {
        convert(holder, getItem(position))
    }

    override fun getItemCount(): Int {
        return tableContentList.size
    }

    /**
     * 获取索引对应的实体数据
     * @param position 索引
     * @return 实体数据
     */
    fun getItem(position: Int): ITableContent<T>? {
        // Out-of-range positions, such as -1 or size, return null instead of throwing, so convert
        // must handle a null item.
        return if (position >= 0 && position < tableContentList.size) {
            tableContentList[position]
        } else null
        //返回数组个体
    }

    /**
     * 创建ViewHolder实例
     * @param view 视图
     * @return ViewHolder实例
     */
    protected inline fun <reified T: VH> createViewHolder(view: View): T {
        return try {
            // Works only if the concrete holder class declares a constructor taking exactly one
            // View; any reflection failure is rethrown as RuntimeException.
            T::class.java.let { it.getDeclaredConstructor(View::class.java).newInstance(view)!! }
        } catch (e: Exception) {
            throw RuntimeException("无法创建 ViewHolder 实例", e)
        }
    }
}
