/*
 * Shows a swim record's sections as a vertical list. onDataLoad takes the result model from the
 * host SportRecordDetailActivity and binds an adapter to a list this fragment owns. showData then
 * rebuilds that list by parsing each section's comma-separated y string into a
 * SportSwimSectionModel. refreshData swaps the model and reparses, but it has no visible effect
 * until onDataLoad has created the list.
 */
package com.evdevan.module.sport.detail.fg

import leo.work.support.Support.Common.RecyclerSupport
import com.evdevan.module.sport.databinding.SportFragmentSwimSectionBinding
import com.evdevan.module.sport.detail.SportRecordDetailActivity
import com.evdevan.module.sport.detail.adapter.SwimSectionAdapter
import com.evdevan.module.sport.detail.model.SportResultModel
import com.evdevan.xunoversea.mibrofit.model.sport.SportSwimSectionModel
import com.evdevan.xunoversea.mibrofit.base.BaseBindingFragment

class SubsectionFg(var mSportResultModel: SportResultModel? = null) : BaseBindingFragment<SportFragmentSwimSectionBinding>() {
    /**
     * The adapter shares this list by reference, so showData edits it in place and
     * notifyDataSetChanged picks up the new rows. It stays null until onDataLoad runs.
     */
    private var mSwimSectionList: ArrayList<SportSwimSectionModel>? = null
    private var mSwimSectionAdapter: SwimSectionAdapter? = null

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
        // This replaces any model passed through the constructor or getInstance. The host must be
        // SportRecordDetailActivity for the cast to hold.
        mSportResultModel = (activity as SportRecordDetailActivity).mSportResultModel
        mSwimSectionList = java.util.ArrayList();
        mSwimSectionAdapter = SwimSectionAdapter(context, mSwimSectionList)
        RecyclerSupport.setLinearLayoutManager(context, binding?.rvDataView)
        binding?.rvDataView?.adapter = mSwimSectionAdapter
        showData()
    }

    private fun showData() {
        // This does nothing before onDataLoad or when sectionList is null or empty, so the rows
        // already shown stay in place.
        if (mSwimSectionList != null && mSportResultModel?.sectionList != null && mSportResultModel!!.sectionList.isNotEmpty()) {
            mSwimSectionList!!.clear()
            val list = mSportResultModel!!.sectionList;
            val size: Int = list.size;
            for (i in 0 until size) {
                // each section's y value holds six comma-separated fields
                val str: String = list[i].y
                val split = str.split(",")
                // Each y needs at least six numeric fields, and any extra fields are ignored. The
                // fifth field is parsed as a float and truncated, so "12.7" becomes 12. The other
                // fields must be integer text.
                mSwimSectionList!!.add(SportSwimSectionModel(split[0].toInt(), split[1].toInt(), split[2].toInt(), split[3].toInt(), split[4].toFloat().toInt(), split[5].toInt()))
            }
            mSwimSectionAdapter?.notifyDataSetChanged()
        }
    }
}
