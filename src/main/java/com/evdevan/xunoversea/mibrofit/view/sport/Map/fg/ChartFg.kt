/*
 * Shows a sport record's chart list in a RecyclerView. initText builds ChartAdapter over
 * allDataTypeList when the view is created. Later, onDataLoad or refreshData pass the current
 * model, and in onDataLoad the host activity's chart types, to that adapter and redraw it.
 */
package com.evdevan.xunoversea.mibrofit.view.sport.Map.fg

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evdevan.xunoversea.mibrofit.base.BaseBindingFragment
import com.evdevan.xunoversea.mibrofit.databinding.FragmentSportChartBinding
import com.evdevan.xunoversea.mibrofit.model.SportResultModel
import com.evdevan.xunoversea.mibrofit.base.model.sport.ChartTypeModel
import com.evdevan.module.sport.detail.SportRecordDetailActivity
import leo.work.support.Support.Common.RecyclerSupport

/**
 * 功能：运动详情-数据
 */
class ChartFg(mSportResultModel: SportResultModel?, val detailType: Int) : BaseBindingFragment<FragmentSportChartBinding>(){

    /**
     * Needed so the system can recreate the fragment; it leaves the model null and detailType at
     * -1.
     */
    constructor():this(null, -1)

    private var mSportResultModel: SportResultModel? = mSportResultModel

    companion object{
        fun getInstance(mSportResultModel: SportResultModel?, detailType: Int):ChartFg{
            return ChartFg(mSportResultModel, detailType)
        }

    }

    private val allDataTypeList = mutableListOf<ChartTypeModel>()

    /**
     * Set only in initText, so calling refreshData before onCreateView throws for an uninitialized
     * lateinit.
     */
    lateinit var mChartAdapter: ChartAdapter

    fun refreshData(mSportResultModel: SportResultModel?){
        this.mSportResultModel = mSportResultModel
        mChartAdapter.updateModel(mSportResultModel)
        mChartAdapter.notifyDataSetChanged()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // initText reads binding, so it must run after super.onCreateView.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        initText()
        return view
    }

    override fun onDataLoad() {
        super.onDataLoad()
        // The cast throws unless the host is SportRecordDetailActivity, and the activity's model
        // replaces the one given to the constructor.
        val activity = activity as SportRecordDetailActivity
        mSportResultModel = activity.mSportResultModel
        mChartAdapter.updateModel(mSportResultModel)
        // Fills the list that was handed to the adapter in initText; notifyDataSetChanged then
        // redraws the rows.
        allDataTypeList.addAll(activity.getChartTypeList())
        mChartAdapter.notifyDataSetChanged()
    }


    private fun initText() {
        binding.rvDataView.isNestedScrollingEnabled = false
        RecyclerSupport.setLinearLayoutManager(context, binding.rvDataView)
        mChartAdapter =
            ChartAdapter(allDataTypeList, mSportResultModel, requireContext(), detailType)
        binding.rvDataView.adapter = mChartAdapter
    }
}
