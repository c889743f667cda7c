/*
 * Lists the charts for a sport record in a RecyclerView. onCreateView sets up the adapter with an
 * empty list and the detailType argument. onDataLoad then copies the host activity's chart types
 * into that list, hands the result model to the adapter, and posts a full refresh 80 ms later on
 * the main thread. onDataLoad must run after onCreateView, because it uses the lateinit adapter
 * created there.
 */
package com.evdevan.module.sport.detail.fg

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.evdevan.module.sport.databinding.SportFragmentChartBinding
import com.evdevan.module.sport.detail.SportRecordDetailActivity
import com.evdevan.module.sport.detail.adapter.ChartAdapter
import com.evdevan.xunoversea.mibrofit.base.model.sport.ChartTypeModel
import com.evdevan.xunoversea.mibrofit.base.BaseBindingFragment
import com.evdevan.module.sport.detail.model.SportResultModel

import leo.work.support.Support.Common.RecyclerSupport

class ChartFg : BaseBindingFragment<SportFragmentChartBinding>() {
    /**
     * Handed to the adapter in initText and filled in onDataLoad; each onDataLoad call appends to
     * it.
     */
    private val allDataTypeList: MutableList<ChartTypeModel> = ArrayList()
    private lateinit var mChartAdapter: ChartAdapter
    private lateinit var mSportResultModel : SportResultModel
    // Read from the arguments, which the system keeps when it re-creates the fragment.
    val detailType: Int by lazy { arguments?.getInt("detailType", -1) ?: -1 }

    companion object {
        fun getInstance(detailType: Int): ChartFg {
            return ChartFg().apply { arguments = Bundle().apply { putInt("detailType", detailType) } }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // initText uses binding, so it runs only after the base class has built the view.
        val rootView = super.onCreateView(inflater, container, savedInstanceState)
        initText()
        return rootView
    }

    private fun initText() {
        binding.rvDataView.isNestedScrollingEnabled = false
        RecyclerSupport.setLinearLayoutManager(context, binding.rvDataView)
        mChartAdapter = ChartAdapter(allDataTypeList, null, requireContext(), detailType)
        binding.rvDataView.adapter = mChartAdapter
    }

    /**
     * Needs a SportRecordDetailActivity host with a non-null result model; otherwise the cast or
     * the !! throws.
     */
    override fun onDataLoad() {
        super.onDataLoad()
        val act = activity as SportRecordDetailActivity
        mSportResultModel = act.mSportResultModel!!
        allDataTypeList.addAll(act.chartTypeList)
        mChartAdapter.updateModel(mSportResultModel)

        //延迟通知数据
        Handler(Looper.getMainLooper()).postDelayed({
            mChartAdapter.notifyDataSetChanged()
        },80)
    }
}
