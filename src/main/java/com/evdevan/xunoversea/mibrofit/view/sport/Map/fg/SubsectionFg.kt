/*
 * Shows a fight's swim sections as a list, turning each section's comma-separated y string into a
 * SportSwimSectionModel inside one list that the SwimSectionAdapter also holds. onDataLoad takes
 * the model from the host activity, creates the list, adapter and linear layout, then fills them.
 * refreshData stores a new model and fills the list again. showData skips its work until
 * onDataLoad has created the list, so refreshData called before that only stores the model.
 */
package com.evdevan.xunoversea.mibrofit.view.sport.Map.fg

import com.evdevan.xunoversea.mibrofit.base.BaseBindingFragment
import com.evdevan.xunoversea.mibrofit.databinding.FragmentSportSwimSectionBinding
import com.evdevan.xunoversea.mibrofit.model.SportResultModel
import com.evdevan.xunoversea.mibrofit.model.sport.SportSwimSectionModel
import com.evdevan.xunoversea.mibrofit.view.adapter.SwimSectionAdapter
import com.evdevan.module.sport.detail.SportRecordDetailActivity
import leo.work.support.Support.Common.RecyclerSupport

class SubsectionFg(var mSportResultModel: SportResultModel? = null) : BaseBindingFragment<FragmentSportSwimSectionBinding>() {

    private lateinit var mSwimSectionList: ArrayList<SportSwimSectionModel>//游泳分段的数据表
    private lateinit var mSwimSectionAdapter: SwimSectionAdapter

    companion object {
        fun getInstance(mSportResultModel: SportResultModel?): SubsectionFg {
            return SubsectionFg(mSportResultModel)
        }
    }

    fun refreshData(mSportResultModel: SportResultModel?) {
        this.mSportResultModel = mSportResultModel
        showData()
    }

    override fun onDataLoad() {
        super.onDataLoad()
        // The host must be a SportRecordDetailActivity or the cast throws; its model replaces any
        // model given to the constructor.
        mSportResultModel = (activity as SportRecordDetailActivity).mSportResultModel

        mSwimSectionList = arrayListOf()
        mSwimSectionAdapter = SwimSectionAdapter(context, mSwimSectionList)
        RecyclerSupport.setLinearLayoutManager(context, binding.rvDataView)
        binding.rvDataView.adapter = mSwimSectionAdapter

        showData()
    }

    private fun showData() {
        // Empty or missing sections leave the current rows as they are instead of clearing them.
        if (::mSwimSectionList.isInitialized && mSportResultModel?.sectionList != null && mSportResultModel!!.sectionList.isNotEmpty()) {
            mSwimSectionList.clear()
            for (i in 0 until mSportResultModel!!.sectionList.size) {
                val y = mSportResultModel!!.sectionList[i].y
                // y must hold at least six fields; the fifth is read as a float and truncated, so
                // "1,2,3,4,5.7,6" gives 5.
                val list = y.split(",")

                mSwimSectionList.add(
                    SportSwimSectionModel(
                        list[0].toInt(),
                        list[1].toInt(),
                        list[2].toInt(),
                        list[3].toInt(),
                        list[4].toFloat().toInt(),
                        list[5].toInt()
                    )
                )
            }
            // The adapter holds this same list, so one full refresh after the rebuild shows the
            // new rows.
            mSwimSectionAdapter?.notifyDataSetChanged()
        }
    }
}
