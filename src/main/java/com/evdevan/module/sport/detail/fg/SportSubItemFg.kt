/*
 * Lists the sub-sports of a record and opens a SportRecordDetailActivity for the one that is
 * tapped. The adapter is built in onCreate from the constructor's list. onDataLoad attaches it to
 * the RecyclerView, but when the list is null it first fills the list, nickName and the adapter
 * data from the host activity's record. The click handler reads mSportResultModlList at tap time,
 * so it always uses the current list.
 */
package com.evdevan.module.sport.detail.fg

import android.os.Bundle
import com.evdevan.module.sport.databinding.SportFragmentSubBinding
import com.evdevan.module.sport.detail.SportRecordDetailActivity
import com.evdevan.module.sport.detail.adapter.SportSubIemAdapter
import com.evdevan.module.sport.utils.SportTypeShow
import com.evdevan.xunoversea.mibrofit.base.BaseBindingFragment
import com.evdevan.module.sport.detail.model.SportResultModel
import leo.work.support.Base.Util.JumpUtil
import leo.work.support.Support.Common.RecyclerSupport

class SportSubItemFg(var mSportResultModlList : MutableList<SportResultModel>?, var nickName: String)
    : BaseBindingFragment<SportFragmentSubBinding>() {
    /**
     * No-argument form for system re-creation: null list and empty nickName until onDataLoad takes
     * them from the host's record.
     */
    constructor() : this(null, "")

    lateinit var adapter: SportSubIemAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The list may still be null at this point; onDataLoad supplies the data in that case.
        adapter = SportSubIemAdapter(mSportResultModlList,  requireContext())
        adapter.setOnItemClickListener { adapter, _, position ->
            val model = mSportResultModlList?.get(position)
            // nickName is written onto the tapped model itself before the model is serialized, so
            // the detail page receives it along with the record.
            model?.nickName = nickName
            model?.let {
                val bundle = Bundle()
                val showTitle =
                    SportTypeShow.setRecordType(requireContext(), model.movementType, 0, null, null)
                // Map the movement type to the detail page layout type
                val detailType = when (model.movementType) {
                    16 -> 1
                    47 -> 2
                    59 -> 7
                    else -> 0
                }
                // Movement types not listed above open with detailType 0, and the whole model is
                // sent as a Serializable extra.
                bundle.putBoolean("isSubSport", true)
                bundle.putString("showTitle", showTitle)
                bundle.putInt("detailType", detailType)
                bundle.putInt("movementType", model.movementType)
                bundle.putSerializable("modelData", model)
                JumpUtil.go(
                    requireActivity(),
                    SportRecordDetailActivity::class.java, bundle
                )
            }
        }
    }
    override fun onDataLoad() {
        super.onDataLoad()
        // A fragment the system re-created has no list: it takes the host's record's, which it was made with.
        if (mSportResultModlList == null) {
            val model = (requireActivity() as SportRecordDetailActivity).mSportResultModel
            mSportResultModlList = model?.subSportList
            nickName = model?.nickName ?: ""
            adapter.setNewData(model?.subSportList)
        }
        // The layout manager and adapter are set on every load, however the list arrived.
        RecyclerSupport.setLinearLayoutManager(context, binding.rvDataView)
        binding.rvDataView.adapter = adapter

    }

    companion object{
        fun getInstance(mSportResultModlList : MutableList<SportResultModel>?, nickName: String): SportSubItemFg {
            return SportSubItemFg(mSportResultModlList, nickName)
        }
    }
}
