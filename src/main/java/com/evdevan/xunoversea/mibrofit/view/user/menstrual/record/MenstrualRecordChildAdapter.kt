/*
 * Shows one row per body, skin or mood group in the menstrual-record screen, each row holding a
 * grid of selectable option codes. For every bound row, convert looks up the title, builds a
 * nested MenstrualRecordSecondChildAdapter from the row's codes with labels, icons and
 * preselection from chooseCode, and stores it in a map under firstKey plus the row key. The nested
 * adapters call back into this class on clicks. It uses that map to clear selections across
 * groups, so picking "1101" or "2001" clears other choices and picking any other option clears
 * item 0 of that group. Most callbacks end by forwarding to mIChildButtonCallBack.widgetClick().
 */
package com.evdevan.xunoversea.mibrofit.view.user.menstrual.record

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdevan.xunoversea.mibrofit.R
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil

/**
 * firstKey is the parent group prefix, chooseCode is a comma-separated list of codes to show as
 * already selected, and spanCount sets the number of grid columns for each nested list.
 */
class MenstrualRecordChildAdapter(
    var dataList: MutableList<MenstualRecordChildModel>?,
    var mContext: Context,
    var firstKey: String?,
    var mIChildButtonCallBack: IChildButtonCallBack,
    var chooseCode:String="",
    var spanCount:Int
) : BaseQuickAdapter<MenstualRecordChildModel, BaseViewHolder>(
    R.layout.layout_menstual_record_item_child
, dataList), MenstrualRecordSecondChildAdapter.ISecondChildItemCallBack {

    /**
     * Map keys formed as firstKey plus a row key, e.g. firstKey "1" and row key "2" give "12", the
     * head group.
     */
    companion object{
        const val MOOD_DATA = "30" //心情

        const val SKIN_DATA = "20" //皮肤

        const val BODY_DATA_WHOLE = "11" //身体全部

        const val BODY_DATA_HEAD = "12" //身体头
        const val BODY_DATA_ABDOMEN = "13" //身体腹部
        const val BODY_DATA_OTHER = "14" //身体其他
    }

    /**
     * Loaded once at construction, so titles and labels stay fixed for this adapter's lifetime.
     */
    private val menstualRecordBotyTypeMap = getMenstualRecordBotyType()

    private val menstualRecordBodyWholeDataMap = getMenstualRecordBodyWholeData()
    private val menstualRecordBodyWholeIconDataMap = getMenstualRecordBodyWholeIconData()


    /**
     * Holds the latest nested adapter per combined key; rebinding a row replaces its entry.
     */
    private val chileItemAdapterMap: MutableMap<String,MenstrualRecordSecondChildAdapter> = mutableMapOf()

    /**
     * Returns the same mutable map object, not a copy, so callers see and can change live entries.
     */
    val childItemAdapterMap: MutableMap<String,MenstrualRecordSecondChildAdapter> get() = chileItemAdapterMap

    /**
     * A null item creates no nested adapter, which leaves rvSecondChild with whatever adapter it
     * already had.
     */
    override fun convert(helper: BaseViewHolder, item: MenstualRecordChildModel?) {
        val childItemTitle = menstualRecordBotyTypeMap[item?.k]
        var chileItemAdapter:MenstrualRecordSecondChildAdapter? = null

        val tvTitle = helper.getView<TextView>(R.id.tvTitle)
        val viewLine = helper.getView<View>(R.id.viewLine)
        val rvSecondChild = helper.getView<RecyclerView>(R.id.rvSecondChild)

        XunLogUtil.e("item.k=${item?.k}")
        // A row key of "0" maps to an empty title, so that row is shown without a heading or
        // divider line.
        if(childItemTitle!=null&&childItemTitle.isNotEmpty()){
            tvTitle?.text = childItemTitle
            tvTitle?.visibility = View.VISIBLE
            viewLine?.visibility = View.VISIBLE
            if(childItemTitle==""){
                tvTitle?.visibility = View.GONE
                viewLine?.visibility = View.GONE
            }

        }else{
            tvTitle?.visibility = View.GONE
            viewLine?.visibility = View.GONE
            tvTitle?.text = ""
        }

        // A null firstKey is written out as the text "null" by the string template.
        val firstBigCode = "${firstKey}${item?.k}"

        item?.let {
            val vList  = it.v

            vList?.let { valueList ->
                val chileItemDataList:ArrayList<MenstrualRecordShowDataModel> = arrayListOf()
                var cList= arrayListOf<String>()

                // For example "1101,1203" becomes ["1101","1203"]; an empty chooseCode leaves
                // every option unselected.
                if(chooseCode.isNotEmpty()){
                    if(chooseCode.contains(",")){
                        cList = chooseCode.split(",")as ArrayList<String>
                    }else{
                        cList.add(chooseCode)
                    }
                }

                for(n in valueList){
                    val title = menstualRecordBodyWholeDataMap[n]
                    val icon =  menstualRecordBodyWholeIconDataMap[n]
                    var checkBigFlag = false
                    // An option starts selected when its code equals any entry in the chooseCode
                    // list.
                    cList.forEach { e->
                        if(e==n){
                            checkBigFlag = true //有默认选中的
                        }
                    }
                    chileItemDataList.add(MenstrualRecordShowDataModel(title,icon,n,checkBigFlag))
                }


                // Passing this adapter as the callback routes the nested grid's clicks to the
                // methods below.
                chileItemAdapter = MenstrualRecordSecondChildAdapter(chileItemDataList,mContext,this@MenstrualRecordChildAdapter)
            }
        }


        // A new GridLayoutManager is attached on each bind.
        chileItemAdapter?.let{
            val chileItemLayoutManager = GridLayoutManager(mContext,spanCount)
            rvSecondChild.layoutManager = chileItemLayoutManager
            rvSecondChild.adapter = chileItemAdapter
            chileItemAdapterMap.set(firstBigCode,chileItemAdapter!!)
        }




    }

    //点击某个选项
    override fun secondChildItemClick(
        code: String,
        pos: Int,
        dataList: ArrayList<MenstrualRecordShowDataModel>,
        adapter: MenstrualRecordSecondChildAdapter
    ){
        //身体全部的点击
        if(code == "1101" || code == "2001"){//身体全部
            // Returning here also skips widgetClick, so the outer callback is not told about this
            // click.
            if(chileItemAdapterMap.isEmpty()){
                return
            }
            // Index 0 keeps its state and every later option in the same list is deselected.
            dataList.forEachIndexed { index, e->
                if(code=="1101" || code == "2001"){//全部选中
                    if(index != 0){ //清除其他的
                        val bean = e
                        bean.isSelect = false
                        dataList[index] = bean
                    }
                }else{
                    //清除所有的
                    val bean = e
                    bean.isSelect = false
                    dataList[index] = bean
                }
            }

            adapter.notifyDataSetChanged()

            // Walks every stored adapter and clears all selections in the head, abdomen and other
            // groups ("12", "13", "14").
            val secondAdapterMap = chileItemAdapterMap.mapKeys {//清空所有的
                when(it.key){
                    BODY_DATA_HEAD->{
                        it.value.setUncheckAll()
                    }
                    BODY_DATA_ABDOMEN->{
                        it.value.setUncheckAll()
                    }
                    BODY_DATA_OTHER->{
                        it.value.setUncheckAll()
                    }
                }


            }






        }


        mIChildButtonCallBack.widgetClick()

    }
    /**
     * Clicks on "1101" or "2001" do nothing here and do not call widgetClick.
     */
    override fun secondChildItemClickUpdate1101_2001(code: String,pos: Int){

        if(code == "1101" || code == "2001"){//身体全部

        }else{//非身体全部
            // For example "1102" starts with "11", so item 0 of the whole-body group is
            // deselected.
            if(code.startsWith(BODY_DATA_WHOLE)){ //身体全部

                var secondAdapter = chileItemAdapterMap[BODY_DATA_WHOLE]
                var dataList = secondAdapter?.dataList
                var bean:MenstrualRecordShowDataModel? = null
                // Reads item 0 without a size check, so the stored list must not be empty.
                dataList?.let{ list->
                    bean = list[0]
                }
                bean?.let {b->
                    if(b.isSelect){
                        b.isSelect = false
                        dataList?.set(0,b)
                        secondAdapter?.notifyItemChanged(0)
                    }
                }
            }else if(code.startsWith(SKIN_DATA)){ //皮肤的
                // Codes starting with "20" deselect item 0 of the skin group in the same way.
                var secondAdapter = chileItemAdapterMap[SKIN_DATA]
                var dataList = secondAdapter?.dataList
                var bean:MenstrualRecordShowDataModel? = null
                dataList?.let{ list->
                    bean = list[0]
                }
                bean?.let {b->
                    if(b.isSelect){
                        b.isSelect = false
                        dataList?.set(0,b)
                        secondAdapter?.notifyItemChanged(0)
                    }
                }

            }

            // Codes matching neither prefix change nothing but still reach widgetClick.
            mIChildButtonCallBack.widgetClick()
        }
    }

    /**
     * Deselects item 0 of the whole-body group if that adapter exists, then notifies only that
     * row.
     */
    override fun set110UnCheck() {
        if(chileItemAdapterMap[BODY_DATA_WHOLE] != null){ //取消1101
            chileItemAdapterMap[BODY_DATA_WHOLE]?.let{ secondAdapter->

                var dataList = secondAdapter?.dataList
                var bean:MenstrualRecordShowDataModel? = null
                dataList?.let{ list->
                    bean = list[0]
                }

                bean?.let {b->
                    if(b.isSelect){
                        b.isSelect = false
                        dataList?.set(0,b)
                        secondAdapter?.notifyItemChanged(0)
                    }
                }

            }

        }

        // Runs even when no whole-body adapter is stored.
        mIChildButtonCallBack.widgetClick()
    }

    /**
     * Forwards straight to the outer callback without changing any selection.
     */
    override fun triggerStatistics(){
        mIChildButtonCallBack.widgetClick()
    }


}
