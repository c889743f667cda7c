/*
 * Shows a list of selectable symptom entries, each with a title and an icon, and puts a highlight
 * background behind selected items. Tapping an item toggles its selection. Items with codes 1101
 * and 2001 hand a new selection to the callback, passing the list and this adapter; deselecting
 * them is redrawn here, then triggerStatistics runs. Every other item toggles and redraws here,
 * then reports its code and position through secondChildItemClickUpdate1101_2001.
 */
package com.evdevan.xunoversea.mibrofit.view.user.menstrual.record

import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdevan.xunoversea.mibrofit.R

/**
 * The constructor list is the one that clicks mutate and that checkDataList, setUncheckAll and
 * dataList read; the callback receives every click outcome.
 */
class MenstrualRecordSecondChildAdapter(
    var secondDataList: ArrayList<MenstrualRecordShowDataModel>,
    mContext: Context,
    mISecondChildItemCallBack: ISecondChildItemCallBack
) :
    BaseQuickAdapter<MenstrualRecordShowDataModel, BaseViewHolder>(
        R.layout.layout_menstual_record_item_second_child,
        secondDataList
    ) {

    val mContext: Context = mContext
    val mISecondChildItemCallBack: ISecondChildItemCallBack = mISecondChildItemCallBack

    /**
     * Click handling compares item.code against these codes to pick its branch.
     */
    companion object{
        const val BODY_1101 = "1101"
        const val SKIN_2001 = "2001"

    }
    /**
     * Implemented by the host. secondChildItemClick gets new 1101/2001 selections,
     * triggerStatistics follows their deselection, and set110UnCheck runs when an item outside the
     * "11" codes becomes selected.
     */
    interface ISecondChildItemCallBack{
        fun secondChildItemClick(
            code: String,
            pos: Int,
            dataList: ArrayList<MenstrualRecordShowDataModel>,
            adapter: MenstrualRecordSecondChildAdapter
        )
        fun secondChildItemClickUpdate1101_2001(code: String,pos:Int)
        fun triggerStatistics()
        fun set110UnCheck()
    }

    /**
     * Bound again whenever a row is reused, so the background is cleared with 0 when unselected;
     * otherwise a recycled view would keep the old highlight. The listener is replaced on each
     * bind and captures this row's item.
     */
    override fun convert(helper: BaseViewHolder, item: MenstrualRecordShowDataModel?) {
        helper.getView<TextView>(R.id.tvTitle)?.text = item?.title
        val ivHead = helper.getView<ImageView>(R.id.ivHead)
        item?.iconId?.let { ivHead?.setImageResource(it) }
        if (item != null && item.isSelect) {
            ivHead?.setBackgroundResource(R.mipmap.icon_menstual_choose)
        } else{
            ivHead?.setBackgroundResource(0)
        }

        helper.itemView.setOnClickListener {
            // Selecting marks the item but calls no notifyItemChanged here; the redraw is left to
            // the callback, which receives this adapter.
            if (item?.code == BODY_1101) {
                 if (!item.isSelect) {
                    item.isSelect =true
                     secondDataList[helper.adapterPosition] = item
                     mISecondChildItemCallBack.secondChildItemClick(
                         item.code,
                         helper.adapterPosition,
                         secondDataList,
                         this
                     )
                }else{
                    item.isSelect = false
                     secondDataList[helper.adapterPosition] = item
                     notifyItemChanged(helper.adapterPosition)
                    mISecondChildItemCallBack.triggerStatistics()
                }
            } else if (item?.code == SKIN_2001) {
                 if (!item.isSelect) {
                     item.isSelect = true
                     secondDataList[helper.adapterPosition] = item
                     mISecondChildItemCallBack.secondChildItemClick(
                         item.code,
                         helper.adapterPosition,
                         secondDataList,
                         this
                     )
                }else{
                     item.isSelect = false
                     secondDataList[helper.adapterPosition] = item
                     notifyItemChanged(helper.adapterPosition)
                    mISecondChildItemCallBack.triggerStatistics()
                }
            } else {
                // Reads the model at the current adapter position rather than using the captured
                // item, so the toggle applies to whatever row sits there now.
                var model = secondDataList[helper.adapterPosition]
                 var pos = -1
                if (model.isSelect) {
                    model.isSelect = false

                } else{
                     model.isSelect = true
                    // 1101 never reaches this branch. For example, tapping an unselected "1102"
                    // clears a selected "1101" at index 0, then redraws index 0 and the tapped
                    // row.
                    if(model.code.startsWith("11")){
                        // only one of the "11" items can be selected together with 1101: unselect 1101
                        secondDataList.forEachIndexed { index, item ->
                           if(item.code.equals("1101") && item.isSelect){
                               item.isSelect = false
                               secondDataList[index] = item
                               pos = index
                            }
                        }
                    }else{
                        mISecondChildItemCallBack.set110UnCheck()
                     }
                    // pos stays -1 when no selected 1101 was found, so no extra row is redrawn.
                    if(pos != -1){
                        notifyItemChanged(pos)
                    }
                 }
                secondDataList[helper.adapterPosition] = model
                notifyItemChanged(helper.adapterPosition)
                // Runs for both selecting and deselecting.
                item?.code?.let {
                    mISecondChildItemCallBack.secondChildItemClickUpdate1101_2001(it,helper.adapterPosition)
                }
            }
        }
    }

    /**
     * Builds a new list on every read, holding the selected items in list order, or an empty list
     * if none are selected. Writing each item back to its own index leaves the list as it was.
     */
    val checkDataList: ArrayList<MenstrualRecordShowDataModel> get() {
        var checkList = arrayListOf<MenstrualRecordShowDataModel>()
        secondDataList.forEachIndexed { index, item ->
            if (item.isSelect) checkList.add(item)
            secondDataList[index] = item
        }
        return checkList
    }
    /**
     * Clears every flag and redraws all rows without notifying the callback.
     */
    fun setUncheckAll(){
        secondDataList.forEachIndexed { index, item ->
            item.isSelect = false
            secondDataList[index] = item
        }
        notifyDataSetChanged()
    }

    /**
     * Returns the adapter's own list, not a copy, so a caller's edits change adapter state.
     */
    val dataList: ArrayList<MenstrualRecordShowDataModel> get() {
        return secondDataList
    }


}
