/*
 * Shows one row per record type, each with a title and a nested list run by a
 * MenstrualRecordChildAdapter. The adapter is that child adapter's IChildButtonCallBack, so a
 * click inside any row calls widgetClick. That call goes through every cached child adapter and
 * merges their second-level adapters into one map keyed by string code. It then gathers the
 * checked items of the accepted codes, passes them to ICheckNumberChangeCallBack.numberChage and
 * returns them. Child adapters must be cached during binding before a click can count their
 * choices.
 */
package com.evdevan.module.menstrual.adapter.record

import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.evdevan.module.common.adapter.MibroBaseListAdapter
import com.evdevan.module.menstrual.R
import com.evdevan.module.menstrual.model.MenstrualRecordShowDataModel
import com.evdevan.module.menstrual.model.MenstualRecordModel
import com.evdevan.module.menstrual.utils.getMenstrualRecordType

class MenstualRecordAdapter(
    var dataList: List<MenstualRecordModel>, var mICheckNumberChangeCallBack: ICheckNumberChangeCallBack,var chooseCode:String=""
) : MibroBaseListAdapter<MenstualRecordModel>(R.layout.mtl_record_item, dataList),IChildButtonCallBack {
    /**
     * Looked up with item.k for the row title; a key missing from this map sets the title to null,
     * which a TextView shows as empty.
     */
    private val menstualRecordTypeMap: Map<String, String> = getMenstrualRecordType()
    /**
     * Emptied and refilled on each getCheckDataAndCallBack call; when two child adapters share a
     * key, the one merged later wins.
     */
    private val allMenstualRecordSecondChildAdapterMap: MutableMap<String, MenstrualRecordSecondChildAdapter> = mutableMapOf() // 子选项的adapter集合map
    /**
     * Child adapters of every row bound so far, keyed by adapter position. A row's adapter is
     * kept when the row scrolls off, so its choices still count and show again when it returns.
     */
    private val childAdapterMap: MutableMap<Int, MenstrualRecordChildAdapter> = mutableMapOf()

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: MenstualRecordModel?) {
            if (item != null) {
                val tvTitle = holder.getView<TextView>(R.id.tvTitle)
                val recyclerView = holder.getView<RecyclerView>(R.id.mRecyclerView)
                //数据填充
                val size: Int
                if (item.k.isNotEmpty()) {
                    tvTitle.text = menstualRecordTypeMap[item.k]
                    // k "2" or "3" gives 5 and any other non-empty k gives 4, so "2" → 5 and "7" →
                    // 4; an empty k also falls back to 4. The value is passed on as the child
                    // adapter's last argument.
                    size = if (item.k == "2" || item.k == "3") {
                        5
                    } else {
                        4
                    }
                } else {
                    tvTitle.text = ""
                    size = 4
                }
                // A row bound again reuses the child adapter built on its first bind, which
                // holds the choices made in it.
                val childAdapter = childAdapterMap[position] ?:
                    MenstrualRecordChildAdapter(
                        item.v,
                        holder.itemView.context,
                        item.k,
                        this,
                        chooseCode,
                        size
                    )
                recyclerView.layoutManager = LinearLayoutManager(holder.itemView.context)
                recyclerView.adapter = childAdapter
                // The adapter is looked up by the bind position but stored under
                // bindingAdapterPosition; when that is NO_POSITION nothing is stored, and the next
                // bind of the row builds a new adapter.
                val bindingAdapterPosition = holder.bindingAdapterPosition
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    childAdapterMap[bindingAdapterPosition] = childAdapter
                }
            }
    }
    /**
     * Each click in any child list rebuilds the whole checked list and reports it.
     */
    override fun widgetClick() {
        getCheckDataAndCallBack()
    }

    /**
     * Merges the second-level adapters of every cached child adapter, keeps only the listed codes,
     * reports the result to the callback and returns it.
     */
    fun getCheckDataAndCallBack(): ArrayList<MenstrualRecordShowDataModel> {
        val checkNumbersDataList: ArrayList<MenstrualRecordShowDataModel> = ArrayList()
        // Clearing first stops entries from an earlier call from staying in the result.
        allMenstualRecordSecondChildAdapterMap.clear()
        for (childAdapter in childAdapterMap.values) {
            val items = childAdapter.getChildItemAdapterMap()
            allMenstualRecordSecondChildAdapterMap.putAll(items)
        }
        // Codes outside the list below add nothing, even if they hold checked items.
        for (mutableEntry in allMenstualRecordSecondChildAdapterMap) {
                val key = mutableEntry.key;
                val value = mutableEntry.value;
                //检测数据
                when (key) {
                    //子项多选数据
                    "11",
                    "12",
                    "13",
                    "14",
                    "20",
                    "30",
                    "40",
                    "50"
                    -> {
                        //add all到最终结果
                        checkNumbersDataList.addAll(value.getCheckDataList())
                    }
                }

        }
        // Called on every pass, so an empty list is reported too; the caller gets the same list
        // instance.
        mICheckNumberChangeCallBack.numberChage(checkNumbersDataList)
        return checkNumbersDataList
    }
}
