/*
 * Binds each outer record group into a titled row holding a grid of selectable codes. It builds
 * one MenstrualRecordSecondChildAdapter per group and keeps it in a map keyed by firstKey followed
 * by the group's k. Initial selections come from chooseCode, a comma-separated list matched
 * exactly against each code. The grids report taps back through ISecondChildItemCallBack. This
 * class then uses that map to clear conflicting choices in other grids, so BODY_1101 or SKIN_2001
 * and the other codes that clash with them do not stay selected together. Most paths end with
 * mIChildButtonCallBack.widgetClick so the host can react.
 */
package com.evdevan.module.menstrual.adapter.record

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.evdevan.module.common.adapter.MibroBaseListAdapter
import com.evdevan.module.menstrual.R
import com.evdevan.module.menstrual.model.MenstrualRecordShowDataModel
import com.evdevan.module.menstrual.model.MenstualRecordChildModel
import com.evdevan.module.menstrual.utils.getMenstrualRecordBodyWholeData
import com.evdevan.module.menstrual.utils.getMenstrualRecordBodyWholeIconData
import com.evdevan.module.menstrual.utils.getMenstrualRecordBotyType

class MenstrualRecordChildAdapter(
    var dataList: List<MenstualRecordChildModel>?,
    var mContext: Context,
    var firstKey: String?,
    var mIChildButtonCallBack: IChildButtonCallBack,
    var chooseCode: String = "",
    var spanCount: Int
) :
    MibroBaseListAdapter<MenstualRecordChildModel>(
        R.layout.mtl_layout_record_item_child,
        dataList ?: emptyList()
    ), MenstrualRecordSecondChildAdapter.ISecondChildItemCallBack {

    /**
     * Maps a group's k to its row title; a missing or empty title hides both the title and the
     * divider.
     */
    private val menstualRecordBotyTypeMap = getMenstrualRecordBotyType()
    /**
     * Maps a code to the cell title shown in the grid; a code absent from the map gives a null
     * title.
     */
    private val menstualRecordBodyWholeDataMap = getMenstrualRecordBodyWholeData()
    /**
     * Maps a code to a drawable resource id; a null id leaves the cell image unset.
     */
    private val menstualRecordBodyWholeIconDataMap = getMenstrualRecordBodyWholeIconData()

    // <firstCode,Adapter>
    private val chileItemAdapterMap = LinkedHashMap<String, MenstrualRecordSecondChildAdapter>()

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: MenstualRecordChildModel?
    ) {
        // A null item binds nothing.
        item?.let { it ->
            val key = menstualRecordBotyTypeMap[it.k]
            val tvTitle = holder.getView<TextView>(R.id.tvTitle)
            val viewLine = holder.getView<View>(R.id.viewLine)
            val rvSecondChild = holder.getView<RecyclerView>(R.id.rvSecondChild)

            if (!key.isNullOrEmpty()) {
                tvTitle.text = key
                tvTitle.visibility = View.VISIBLE
                viewLine.visibility = View.VISIBLE
                if (key == "") {
                    tvTitle.visibility = View.GONE
                    viewLine.visibility = View.GONE
                }

            } else {
                tvTitle.visibility = View.GONE
                viewLine.visibility = View.GONE
                // Clearing the text stops a recycled row from keeping an earlier group's title.
                tvTitle.text = ""
            }
            // The lookups below by BODY_DATA_WHOLE, SKIN_DATA, BODY_DATA_HEAD and the other
            // constants find a grid only when this concatenation equals them exactly. A null
            // firstKey is written as the text null by Kotlin string concatenation.
            val firstCode = firstKey + it.k
            val values = it.v

            // A null v builds no grid and adds no map entry for this row.
            if (values != null) {
                val secondSrc = ArrayList<MenstrualRecordShowDataModel>()
                var chooseCodeList = ArrayList<String>()
                // An empty chooseCode leaves the list empty, so no cell starts selected; for
                // chooseCode "a,b" the list becomes [a, b], and for "a" it is [a].
                if (chooseCode.isNotEmpty()) {
                    // 面板上显示选中的状态
                    val contains = chooseCode.contains(",")
                    if (contains) {
                        val split: List<String> = chooseCode.split(",")
                        chooseCodeList = split as ArrayList<String>
                    } else {
                        chooseCodeList.add(chooseCode)
                    }
                }
                values.let { valuesList ->
                    valuesList.forEach { code ->
                        val title = menstualRecordBodyWholeDataMap[code]
                        val iconId = menstualRecordBodyWholeIconDataMap[code]
                        var isChoose = false
                        // Matching is exact, not by prefix: code a is chosen only if a appears as
                        // a whole entry of chooseCode.
                        chooseCodeList.forEach { childCode ->
                            if (childCode == code) {
                                isChoose = true
                            }
                        }
                        // Title and icon stay null when the maps lack the code; the grid adapter
                        // sets no image for a null icon.
                        val secondModel = MenstrualRecordShowDataModel(title, iconId, code, isChoose)
                        secondSrc.add(secondModel)
                    }
                }

                // Only the first bind makes the grid adapter for firstCode; a later bind (the
                // outer row scrolled back) reuses it with the choices it holds.
                val secondAdapter = chileItemAdapterMap[firstCode] ?: MenstrualRecordSecondChildAdapter(secondSrc, mContext, this)
                // The layout manager is replaced on every bind, with spanCount columns.
                rvSecondChild.layoutManager = GridLayoutManager(mContext, spanCount)
                rvSecondChild.adapter = secondAdapter
                chileItemAdapterMap[firstCode] = secondAdapter
            }
        }
    }

    /**
     * Called after the grid adapter has already marked the tapped BODY_1101 or SKIN_2001 model
     * selected in dataList; this method clears the remaining choices. For any other code it only
     * forwards to widgetClick.
     */
    override fun secondChildItemClick(
        code: String,
        pos: Int,
        dataList: ArrayList<MenstrualRecordShowDataModel>,
        adapter: MenstrualRecordSecondChildAdapter,
    ) {
        if (code == MenstrualRecordSecondChildAdapter.BODY_1101 || code == MenstrualRecordSecondChildAdapter.SKIN_2001) {
            // With no grid stored yet it returns at once, and widgetClick is not called.
            if (chileItemAdapterMap.isEmpty()) {
                return
            }
            // Clears every entry of the tapped grid except index 0. The tapped code therefore
            // stays selected only if it sits first in its list, which is the same slot that
            // set110UnCheck and secondChildItemClickUpdate1101_2001 treat as the exclusive cell.
            dataList.forEachIndexed { index, menstrualRecordShowDataModel ->
                if (code == MenstrualRecordSecondChildAdapter.BODY_1101 || code == MenstrualRecordSecondChildAdapter.SKIN_2001) {
                    if (index != 0) {
                        menstrualRecordShowDataModel.isSelect = false
                        dataList[index] = menstrualRecordShowDataModel
                    }
                } else {
                    menstrualRecordShowDataModel.isSelect = false
                    dataList[index] = menstrualRecordShowDataModel
                }
            }
            // One full redraw shows both the new selection and the cleared cells.
            adapter.notifyDataSetChanged()
            // 取消其他选中的
            chileItemAdapterMap.entries.forEach { entry ->
                val key = entry.key
                // Only grids whose key equals BODY_DATA_HEAD, BODY_DATA_ABDOMEN or BODY_DATA_OTHER
                // are cleared here; grids under other keys keep their selections.
                when(key) {
                    BODY_DATA_HEAD -> {
                        val v = entry.value
                        v.setUncheckAll()
                    }
                    BODY_DATA_ABDOMEN -> {
                        val v = entry.value
                        v.setUncheckAll()
                    }
                    BODY_DATA_OTHER -> {
                        val v = entry.value
                        v.setUncheckAll()
                    }
                }
            }
        }
        mIChildButtonCallBack.widgetClick()
    }

    /**
     * 选中其他体征或肤质时，取消【1101】【2001】
     */
    override fun secondChildItemClickUpdate1101_2001(code: String, pos: Int) {
        // The grid adapter calls this only from handleMultiSelect, which never receives these two
        // codes; returning here also skips widgetClick.
        if (code == MenstrualRecordSecondChildAdapter.BODY_1101 || code == MenstrualRecordSecondChildAdapter.SKIN_2001) {
            return
        }
        // Codes are grouped by prefix. A code starting with BODY_DATA_WHOLE clears index 0 of that
        // group's grid, and one starting with SKIN_DATA clears index 0 of the SKIN_DATA grid. Any
        // other prefix changes nothing before widgetClick.
        if (code.startsWith(BODY_DATA_WHOLE)) {
            val secondChildAdapterBody = chileItemAdapterMap[BODY_DATA_WHOLE]
            // A missing grid makes the whole chain null and skips the reset; a stored grid must be
            // non-empty, because get(0) on an empty ArrayList throws.
            val secondDataBody = secondChildAdapterBody?.getDataList()?.get(0)
            secondDataBody?.let {
                if (it.isSelect) {
                    // 已经选中了，需要取消
                    it.isSelect = false
                    secondChildAdapterBody?.getDataList()?.set(0, it)
                    // Only cell 0 is redrawn, since only its state changed.
                    secondChildAdapterBody?.notifyItemChanged(0)
                }
            }
        } else if (code.startsWith(SKIN_DATA)) {
            val secondChildAdapterSkin = chileItemAdapterMap[SKIN_DATA]
            val secondDataSkin = secondChildAdapterSkin?.getDataList()?.get(0)
            secondDataSkin?.let {
                if (it.isSelect) {
                    // 已经选中了，需要取消
                    it.isSelect = false
                    secondChildAdapterSkin?.getDataList()?.set(0, it)
                    secondChildAdapterSkin?.notifyItemChanged(0)
                }
            }
        }
        mIChildButtonCallBack.widgetClick()
    }

    /**
     * 当组合选其他体征不选【1101】
     */
    override fun set110UnCheck() {
        // The grid adapter calls this when a code without the BODY_DATA_WHOLE prefix is newly
        // selected. It clears index 0 of the BODY_DATA_WHOLE grid whatever group the tapped code
        // belongs to.
        val secondChildAdapterBody = chileItemAdapterMap[BODY_DATA_WHOLE]
        val secondDataBody = secondChildAdapterBody?.getDataList()?.get(0)
        secondDataBody?.let {
            if (it.isSelect) {
                // 已经选中了，需要取消
                it.isSelect = false
                secondChildAdapterBody?.getDataList()?.set(0, it)
                secondChildAdapterBody?.notifyItemChanged(0)
            }
        }
        mIChildButtonCallBack.widgetClick()
    }

    /**
     * Forwards changes that need no cross-grid clearing straight to the host.
     */
    override fun triggerStatistics() {
        mIChildButtonCallBack.widgetClick()
    }

    /**
     * Returns the live map, ordered by when each key was first bound; each value's
     * getCheckDataList gives that grid's selected models.
     */
    fun getChildItemAdapterMap(): Map<String, MenstrualRecordSecondChildAdapter> {
        return chileItemAdapterMap
    }

    companion object {

        /**
         * Each prefix is compared exactly against map keys and by startsWith against codes, so
         * both uses depend on the same value.
         */
        const val BODY_DATA_WHOLE = "11"

        const val BODY_DATA_HEAD = "12"

        const val BODY_DATA_ABDOMEN = "13"

        const val BODY_DATA_OTHER = "14"

        const val SKIN_DATA = "20"

        const val MOOD_DATA = "30"

        const val BLEED_VOL_DATA = "40"

        const val PAIN_DATA = "50"

    }
}
