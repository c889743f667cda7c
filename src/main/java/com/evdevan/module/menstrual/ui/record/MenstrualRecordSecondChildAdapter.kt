/*
 * Shows a list of selectable record items, each with a title and an icon, and toggles an item's
 * selection when it is tapped. The icon gets a highlighted background while the item is selected.
 * The two codes BODY_1101 and SKIN_2001 hand selection to the callback, passing it the list and
 * this adapter. Deselecting either of them redraws the row here and then calls triggerStatistics.
 * Any other item toggles in place and then reports its code through
 * secondChildItemClickUpdate1101_2001. The same list instance given to the base adapter is changed
 * in place and is returned by getDataList.
 */
package com.evdevan.module.menstrual.ui.record

import com.evdevan.module.menstrual.model.MenstrualRecordShowDataModel
import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdevan.module.menstrual.R

/**
 * secondDataList is the list the base adapter displays, so every change made to it here shows up
 * in the rows once they are notified.
 */
class MenstrualRecordSecondChildAdapter(
    private var secondDataList: ArrayList<MenstrualRecordShowDataModel>,
    val mContext: Context,
    private val mISecondChildItemCallBack: ISecondChildItemCallBack
) :
    BaseQuickAdapter<MenstrualRecordShowDataModel, BaseViewHolder>(R.layout.mtl_layout_record_second_child, secondDataList) {
    /**
     * Codes that get their own select and deselect handling in the click listener.
     */
    companion object {
        //无月经
        const val BODY_1101 = "1101"
        //性行为
        const val SKIN_2001 = "2001"
    }
    /**
     * Binds one row. A null item leaves the title null and skips setting the icon.
     */
    override fun convert(helper: BaseViewHolder, item: MenstrualRecordShowDataModel?) {
        helper.getView<TextView>(R.id.tvTitle)?.let {
            it.text = item?.title
        }
        helper.getView<ImageView>(R.id.ivHead)?.let {
            item?.iconId?.let { res ->
                it?.setImageResource(res)
            }
        }
        // A recycled view may still carry the highlight from an earlier row, so the unselected
        // case clears it explicitly with resource 0.
        if (item?.isSelect == true) {
            helper.getView<ImageView>(R.id.ivHead)?.setBackgroundResource(R.drawable.mtl_shape_f34a64)
        } else {
            helper.getView<ImageView>(R.id.ivHead)?.setBackgroundResource(0)
        }

        // The listener is set again on every bind and captures this item. The row index is read
        // from absoluteAdapterPosition at the moment of the click.
        helper.itemView.setOnClickListener {
            if (item?.code == BODY_1101) {
                // When selecting, this row is not redrawn here. The callback receives the list and
                // this adapter and is left to apply the result.
                if (!item.isSelect) {
                    item.isSelect = true
                    secondDataList[helper.absoluteAdapterPosition] = item

                    mISecondChildItemCallBack.secondChildItemClick(item?.code, helper.absoluteAdapterPosition, secondDataList, this@MenstrualRecordSecondChildAdapter)
                } else {
                    item.isSelect = false
                    secondDataList[helper.absoluteAdapterPosition] = item

                    notifyItemChanged(helper.absoluteAdapterPosition)
                    mISecondChildItemCallBack.triggerStatistics()
                }
            } else if (item?.code == SKIN_2001) {
                if (!item.isSelect) {
                    item.isSelect = true
                    secondDataList[helper.absoluteAdapterPosition] = item

                    mISecondChildItemCallBack.secondChildItemClick(item?.code, helper.absoluteAdapterPosition, secondDataList, this@MenstrualRecordSecondChildAdapter)
                } else {
                    item.isSelect = false
                    secondDataList[helper.absoluteAdapterPosition] = item

                    notifyItemChanged(helper.absoluteAdapterPosition)
                    mISecondChildItemCallBack.triggerStatistics()
                }
            } else {
                // The item is read again from the list by the clicked position rather than taken
                // from the bound item.
                var secondItem = secondDataList.get(helper.absoluteAdapterPosition)
                if (secondItem.isSelect) {
                    secondItem.isSelect = false
                } else {
                    secondItem.isSelect = true
                    var clearIndex = -1
                    //判断当前是否为第一项，第一项含有多层次阶梯，且当前选择的不能与第一项的二级选项同步设置选中，
                    // 也不能与无月经这一子分类互选
                    if (secondItem.code.startsWith("11")) {
                        secondDataList.forEachIndexed { index, secondItem ->
                            if (secondItem.code == BODY_1101) {
                                if (secondItem.isSelect) {
                                    secondItem.isSelect = false
                                    secondDataList[index] = secondItem
                                    clearIndex = index
                                }
                            }
                        }
                    } else {
                        // Selecting a code outside the "11" group asks the callback to clear the
                        // selection through set110UnCheck.
                        mISecondChildItemCallBack.set110UnCheck()
                    }

                    // clearIndex is only set when a selected BODY_1101 was cleared, so no extra
                    // redraw happens otherwise.
                    if (clearIndex != -1) {
                        notifyItemChanged(clearIndex)
                    }
                }
                secondDataList[helper.absoluteAdapterPosition] = secondItem
                notifyItemChanged(helper.absoluteAdapterPosition)
                // The update callback fires after both selecting and deselecting, with the current
                // position.
                item?.code?.let {
                    mISecondChildItemCallBack.secondChildItemClickUpdate1101_2001(it, helper.absoluteAdapterPosition)
                }
            }
        }

    }


    interface ISecondChildItemCallBack {
        /**
         * 选中/取消 一级子分类(无月经 / 性行为)
         */
        fun secondChildItemClick(
            code: String?,
            pos: Int,
            dataList: java.util.ArrayList<MenstrualRecordShowDataModel>,
            adapter: MenstrualRecordSecondChildAdapter
        )

        /**
         * 选中/取消 其他指标
         */
        fun secondChildItemClickUpdate1101_2001(code: String?,pos: Int)

        /**
         * 触发统计
         */
        fun triggerStatistics()

        /**
         * 取消110的选中状态
         */
        fun set110UnCheck()
    }

    /**
     * Returns the live list, so changes made by the caller affect this adapter's rows.
     */
    fun getDataList(): ArrayList<MenstrualRecordShowDataModel> {
        return secondDataList
    }
    /**
     * Collects the selected items in list order and returns an empty list when none are selected.
     */
    fun getCheckDataList(): ArrayList<MenstrualRecordShowDataModel>{
        val checkDataList = ArrayList<MenstrualRecordShowDataModel>()
        secondDataList.forEachIndexed { index, secondItem ->
            if (secondItem.isSelect) {
                checkDataList.add(secondItem)
            }
            secondDataList[index] = secondItem
        }
        return checkDataList
    }
    /**
     * Clears every item's selection and redraws all rows at once.
     */
    fun setUncheckAll(){
        secondDataList.forEachIndexed { index, secondItem ->
            secondItem.isSelect = false
            secondDataList[index] = secondItem
        }
        notifyDataSetChanged()
    }


}
