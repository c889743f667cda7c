/*
 * Builds a four-column table for a sport record. onDataLoad fetches the result model from the host
 * SportRecordDetailActivity, then initData creates header entities from string resources and one
 * content row per partitionList entry. It hands the headers to the binding's table layout and the
 * rows to a TableGroupContentAdapter. Each row is labelled with training-phase text from the
 * ISportTrainService found through TheRouter, and its distance, time, pace and heart-rate cells
 * follow the header order. The nested classes wrap plain strings as ITableHeader and
 * ITableContent.
 */
package com.evdevan.module.sport.detail.fg

import com.therouter.TheRouter
import com.evdevan.module.common.extend.secondHHmmss
import com.evdevan.module.sport.databinding.SportFragmentTableBinding
import com.evdevan.module.sport.detail.SportRecordDetailActivity
import com.evdevan.module.sport.detail.adapter.TableGroupContentAdapter
import com.evdevan.module.sport.detail.model.SportResultModel
import com.evdevan.xunoversea.mibrofit.base.BaseBindingFragment
import com.evdevan.xunoversea.mibrofit.base.R
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.service.provider.ISportTrainService
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils
import com.evdevan.xunoversea.mibrofit.base.utils.UnitHelper
import com.evdevan.xunoversea.mibrofit.base.utils.system.UnitConvertUtils
import com.evdevan.xunoversea.mibrofit.base.widget.excel.base.ITableContent
import com.evdevan.xunoversea.mibrofit.base.widget.excel.base.ITableHeader
import kotlin.math.roundToInt

/**
 * 分布（表格）
 */
class TableFg(private var mSportResultModel: SportResultModel? = null, private val detailType: Int? = null) : BaseBindingFragment<SportFragmentTableBinding>() {
    companion object {
        fun getInstance(mSportResultModel: SportResultModel?, detailType: Int?): TableFg {
            return TableFg(mSportResultModel, detailType);
        }
    }

    /**
     * initData fills both lists, then gives the headers to the table layout and the rows to the
     * adapter.
     */
    var tableGroupHeaderEntityList: MutableList<ITableHeader> = java.util.ArrayList()
    var tableContentList: MutableList<ITableContent<String>> = java.util.ArrayList()

    private val title: Array<String> by lazy {
        arrayOf(
            StringDao.getStringId(R.string.home_juli),
            StringDao.getStringId(R.string.time_title),
            StringDao.getStringId(R.string.sport_peisu),
            StringDao.getStringId(R.string.home_xinlv)
        )
    }

    override fun onDataLoad() {
        super.onDataLoad()
        // This overrides the constructor's model, and the cast requires the host to be
        // SportRecordDetailActivity.
        mSportResultModel = (activity as SportRecordDetailActivity).mSportResultModel
        initData()
    }

    private fun initData() {
        // The range 0..3 covers all four titles, giving one header for each cell that every row
        // adds.
        for (i in 0..3) {
            tableGroupHeaderEntityList.add(TableGroupHeaderEntity(title[i]))
        }
        val service: ISportTrainService? = TheRouter.get(ISportTrainService::class.java)
        mSportResultModel?.partitionList?.forEach {
            // Pace goes through Mile2Km and is rounded before formatting. For example, a converted
            // value of 372.6 becomes 373 before it reaches getPaceSecondText.
            val paceSecondText = CommonUtils.getPaceSecondText(
                UnitConvertUtils.getInstance().Mile2Km(it.pace.toFloat()).roundToInt()
            )
            var rowDatalist = java.util.ArrayList<String>()
            // If the service or its text is null, the entity stores an empty string as the row
            // label.
            val e = TableGroupContentEntity(service?.getTrainingPhaseText(it.stage))
            // Zero values show placeholders instead of numbers: "--" for distance, pace and heart
            // rate, and "00:00" for duration.
            rowDatalist.add(if (it.distance==0.0) "--" else "${it.distanceValue} ${UnitHelper.getGLUnit()}")
            rowDatalist.add(if (it.duration==0L) "00:00" else it.duration.secondHHmmss())
            rowDatalist.add(if (it.pace==0) "--" else "$paceSecondText ${UnitHelper.perGLUnit}")
            rowDatalist.add(if (it.hr==0) "--" else "${it.hr} ${StringDao.getStringId(R.string.xinlv_ci_fenzhong)}")
            e.setRowDatalist(rowDatalist)
            tableContentList.add(e)
        }
        binding?.tabLayout?.let { tabLayout ->
            tabLayout.setHeaderData(tableGroupHeaderEntityList, requireContext())
            tabLayout.recycleView?.let { recycleView ->
                val adapter = TableGroupContentAdapter()
                recycleView.adapter =adapter
                adapter.refreshData(tableContentList)
            }
        }
    }

    /**
     * Headers never request sorting, and sortType -1 and sortId 0 are fixed values.
     */
    class TableGroupHeaderEntity(override val headerTitle: String) : ITableHeader {
        override fun needSort(): Boolean {
            return false
        }

        override fun sortType(): Int {
            return -1
        }

        override fun sortId(): Int {
            return 0
        }
    }

    class TableGroupContentEntity(title: String?) : ITableContent<String> {
        override var value: String = title ?: ""
        private var rowDatalist: List<String>? = null
        /**
         * This returns an empty list until a row list is set, so readers always get a non-null
         * list.
         */
        override val rowList: List<String>
            get() = rowDatalist ?: emptyList()

        fun setRowList(rowList: List<String>?) {
            this.rowDatalist = rowList
        }

        /**
         * This only delegates to setRowList, so both setters write the same field.
         */
        fun setRowDatalist(rowDatalist: List<String>?) {
            setRowList(rowDatalist)
        }
    }
}
