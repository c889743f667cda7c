/*
 * Binds each top-level record group to a row whose title is looked up by the group's key k, and
 * whose nested list is driven by a new MenstrualRecordChildAdapter that gets this adapter as its
 * button callback. Each such child adapter is kept in childAdapterList. On widgetClick, the
 * childItemAdapterMap entries of all kept child adapters are merged. The checkDataList of entries
 * with keys "20", "11", "12", "13", "14" and "30" are then gathered and passed to numberChage.
 */
package com.evdevan.xunoversea.mibrofit.view.user.menstrual.record

import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdevan.xunoversea.mibrofit.R

class MenstualRecordAdapter(
    var dataList: List<MenstualRecordModel>,
    var mICheckNumberChangeCallBack: ICheckNumberChangeCallBack,
    var chooseCode: String = ""
    ) :
    BaseQuickAdapter<MenstualRecordModel, BaseViewHolder>(
        R.layout.layout_menstual_record_item,
        dataList
    ),IChildButtonCallBack {

    private val menstualRecordTypeMap = getMenstualRecordType()
    /**
     * A linked map keeps the order in which keys were first merged; a later putAll for the same
     * key replaces the earlier adapter.
     */
    private val allMenstualRecordSecondChildAdapterMap = linkedMapOf<String,MenstrualRecordSecondChildAdapter>()
    private val childAdapterList = ArrayList<MenstrualRecordChildAdapter>()

    override fun convert(helper: BaseViewHolder, item: MenstualRecordModel?) {
        val tvTitle = helper.getView<TextView>(R.id.tvTitle)
        val mRecyclerView = helper.getView<RecyclerView>(R.id.mRecyclerView)

        // Four columns by default; keys "2" and "3" use five, and this count is handed to the
        // child adapter.
        var spanCount = 4
        if (item?.k!!.isNotEmpty()) {
            tvTitle.text = menstualRecordTypeMap[item.k]
            // 类型 "2" 和 "3" 每行显示 5 条数据
            if (item.k == "2" || item.k == "3"){
                spanCount = 5
            }
        } else {
            // The title is cleared explicitly because recycled rows would otherwise keep an old
            // title.
            tvTitle.text = ""
        }
        // The clicks on the title and ivMore are reported through BaseQuickAdapter's item child
        // click listener.
        helper.addOnClickListener(R.id.tvTitle)
        helper.addOnClickListener(R.id.ivMore)

        val mMenstualRecordChildAdapter =
            MenstrualRecordChildAdapter(item.v,mContext,item.k,this,chooseCode,spanCount)
        mRecyclerView.layoutManager = LinearLayoutManager(mContext)
        mRecyclerView.adapter = mMenstualRecordChildAdapter
        childAdapterList.add(mMenstualRecordChildAdapter)
    }

    override fun widgetClick() {
        getCheckDataAndCallBack()
    }

    private fun getCheckDataAndCallBack(){
        val checkDataList = ArrayList<MenstrualRecordShowDataModel>()
        for (item in childAdapterList){
            allMenstualRecordSecondChildAdapterMap.putAll(item.childItemAdapterMap)
        }
        // mapKeys only serves as iteration here; its resulting map is discarded.
        allMenstualRecordSecondChildAdapterMap.mapKeys {
            when(it.key){
                "20", "11", "12", "13", "14", "30"->{
                    checkDataList.addAll(it.value.checkDataList)
                }
                else->{}
            }
        }
        // The list is rebuilt on every click, so the callback receives the whole gathered set,
        // which can be empty.
        mICheckNumberChangeCallBack.numberChage(checkDataList)
    }
}
