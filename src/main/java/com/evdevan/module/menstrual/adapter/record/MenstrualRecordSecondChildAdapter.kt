/*
 * Shows one group's codes as a grid of icon-and-title cells, marks selected cells with a
 * background, and turns taps into selection changes on the list it was given. BODY_1101 and
 * SKIN_2001 work as exclusive options, and selecting one hands off to the parent callback to clear
 * the rest. Codes starting with BLEED_VOL_DATA or PAIN_DATA allow one choice per grid, and all
 * other codes toggle freely. After a change the adapter redraws the affected cells and calls back,
 * so the parent can clear conflicting choices in other grids and notify its host.
 */
package com.evdevan.module.menstrual.adapter.record

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.evdevan.module.common.adapter.MibroBaseListAdapter
import com.evdevan.module.menstrual.R
import com.evdevan.module.menstrual.model.MenstrualRecordShowDataModel

/**
 * getDataList returns secondDataList itself, so edits the parent makes through that list change
 * the models this class reads on its next tap or bind.
 */
class MenstrualRecordSecondChildAdapter(
    private var secondDataList: ArrayList<MenstrualRecordShowDataModel>,
    val mContext: Context,
    private val mISecondChildItemCallBack: ISecondChildItemCallBack
) :
    MibroBaseListAdapter<MenstrualRecordShowDataModel>(
        R.layout.mtl_layout_record_second_child,
        secondDataList
    ) {

    /**
     * MenstrualRecordChildAdapter implements this to clear conflicting choices in other grids and
     * to notify its own host.
     */
    interface ISecondChildItemCallBack {
        fun secondChildItemClick(
            code: String,
            pos: Int,
            dataList: ArrayList<MenstrualRecordShowDataModel>,
            adapter: MenstrualRecordSecondChildAdapter
        )

        fun set110UnCheck()

        fun triggerStatistics()

        fun secondChildItemClickUpdate1101_2001(code: String, pos: Int)
    }

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: MenstrualRecordShowDataModel?
    ) {
        item?.let {
            holder.getView<TextView>(R.id.tvTitle).text = it.title
            val view = holder.getView<ImageView>(R.id.ivHead)
            val iconId = it.iconId
            if (iconId != null) {
                view.setImageResource(iconId)
            }

            // Selection is shown only through the icon's background; resource 0 removes it.
            if (it.isSelect) {
                view.setBackgroundResource(R.drawable.mtl_shape_f34a64)
            } else {
                view.setBackgroundResource(0)
            }
            // The listener captures the bound model but reads bindingAdapterPosition at tap time
            // to find its slot in secondDataList.
            holder.itemView.setOnClickListener { _ ->
                val code = it.code
                // Selecting BODY_1101 leaves the redraw to secondChildItemClick, which refreshes
                // this grid and clears the others; deselecting redraws just this cell and reports
                // through triggerStatistics.
                if (code == BODY_1101) {
                    // 1101 是点击列表状态更新逻辑
                    if (!it.isSelect) {
                        it.isSelect = true
                        secondDataList[holder.bindingAdapterPosition] = it
                        // 点击后，更新列表状态同时 其他所有列表都取消选中
                        mISecondChildItemCallBack.secondChildItemClick(
                            it.code,
                            holder.bindingAdapterPosition,
                            secondDataList,
                            this
                        )
                    } else {
                        it.isSelect = false
                        secondDataList[holder.bindingAdapterPosition] = it
                        notifyItemChanged(holder.bindingAdapterPosition)
                        mISecondChildItemCallBack.triggerStatistics()
                    }
                } else if (code == SKIN_2001) {
                    // 2001 是点击列表状态更新逻辑
                    if (!it.isSelect) {
                        // Same flow as the BODY_1101 branch above.
                        it.isSelect = true
                        secondDataList[holder.bindingAdapterPosition] = it
                        // 点击后，更新列表状态同时 其他所有列表都取消选中
                        mISecondChildItemCallBack.secondChildItemClick(
                            it.code,
                            holder.bindingAdapterPosition,
                            secondDataList,
                            this
                        )
                    } else {
                        it.isSelect = false
                        secondDataList[holder.bindingAdapterPosition] = it
                        notifyItemChanged(holder.bindingAdapterPosition)
                        mISecondChildItemCallBack.triggerStatistics()
                    }
                    // 体征、肤质逻辑
                } else if (isBleedVolCode(it.code) ||
                    isPainCode(it.code)
                ) {
                    // 经量、疼痛状态，只能单选
                    handleSingleSelect(holder.bindingAdapterPosition)
                } else {
                    handleMultiSelect(holder.bindingAdapterPosition, it.code)
                }
            }
        }
    }

    /**
     * 可多选
     */
    private fun handleMultiSelect(selectPos: Int, code: String) {
        // Toggles the tapped cell. Selecting a code with the BODY_DATA_WHOLE prefix clears any
        // selected BODY_1101 in this same list. Selecting any other code asks the parent to clear
        // cell 0 of the BODY_DATA_WHOLE grid. Deselecting changes no other cell here.
        var nameSrcItem = secondDataList[selectPos]
        // A value of -1 means no BODY_1101 cell was cleared; if several matched, only the last
        // index is redrawn.
        var uncheckPoss = -1
        if (nameSrcItem.isSelect) {
            nameSrcItem.isSelect = false
        } else {
            nameSrcItem.isSelect = true

            if (nameSrcItem.code.startsWith(MenstrualRecordChildAdapter.BODY_DATA_WHOLE)) {
                // 选中【11】体征后，需要取消【1101】
                secondDataList.forEachIndexed { index, dd ->
                    if (dd.code == BODY_1101 && dd.isSelect) {
                        dd.isSelect = false
                        secondDataList[index] = dd
                        uncheckPoss = index
                    }
                }
            } else {
                // 取消组合选中的 【1101】
                mISecondChildItemCallBack.set110UnCheck()
            }

        }
        // 记录选中的数据
        secondDataList[selectPos] = nameSrcItem
        if (uncheckPoss != -1) {
            notifyItemChanged(uncheckPoss)
        }
        notifyItemChanged(selectPos)

        // This call runs on both select and deselect, so the parent also clears cell 0 of the grid
        // for the tapped code's prefix and then calls widgetClick.
        mISecondChildItemCallBack.secondChildItemClickUpdate1101_2001(code, selectPos)

    }

    /**
     * 只能单选的经量逻辑
     */
    private fun handleSingleSelect(selectPos: Int) {
        // Tapping the selected cell clears it. Tapping another cell selects it and clears all
        // others in this list: with cell 1 selected, a tap on cell 3 leaves only cell 3 selected.
        // Either way the parent is told through triggerStatistics.
        var nameSrcItem = secondDataList[selectPos]
        if (nameSrcItem.isSelect) {
            nameSrcItem.isSelect = false
            secondDataList[selectPos] = nameSrcItem
            notifyItemChanged(selectPos)
        } else {
            secondDataList.forEachIndexed { index, model ->
                model.isSelect = index == selectPos
                secondDataList[index] = model
            }
            // A full redraw, since any cell may have changed.
            notifyDataSetChanged()
        }
        mISecondChildItemCallBack.triggerStatistics()

    }

    /**
     * Returns a new list of the selected models in display order, or an empty list when none is
     * selected. The elements are the objects this grid holds, so changing them changes its state.
     */
    fun getCheckDataList(): ArrayList<MenstrualRecordShowDataModel> {
        val resultList = ArrayList<MenstrualRecordShowDataModel>()
        secondDataList.forEachIndexed { index, model ->
            if (model.isSelect) {
                resultList.add(model)
            }
            secondDataList[index] = model
        }
        return resultList
    }

    /**
     * The parent reads and resets cell 0 through this live list.
     */
    fun getDataList(): ArrayList<MenstrualRecordShowDataModel> {
        return secondDataList
    }

    /**
     * Clears every cell and redraws the whole grid; the parent calls this on the BODY_DATA_HEAD,
     * BODY_DATA_ABDOMEN and BODY_DATA_OTHER grids when an exclusive code is chosen.
     */
    fun setUncheckAll() {
        secondDataList.forEachIndexed { index, model ->
            model.isSelect = false
            secondDataList[index] = model
        }
        notifyDataSetChanged()
    }

    companion object {
        /**
         * Choosing either exclusive code clears other choices through the parent; choosing a
         * conflicting code later clears it in turn.
         */
        const val BODY_1101 = "1101"
        const val SKIN_2001 = "2001"

        /**
         * 是不是经量的父级协议
         */
        private fun isBleedVolCode(code: String): Boolean {
            // This is a prefix match, so each code beginning with BLEED_VOL_DATA is single-select.
            return code.startsWith(MenstrualRecordChildAdapter.BLEED_VOL_DATA) //以40开头
        }

        private fun isPainCode(code: String): Boolean {
            // Codes beginning with PAIN_DATA are single-select as well.
            return code.startsWith(MenstrualRecordChildAdapter.PAIN_DATA)
        }

    }
}
