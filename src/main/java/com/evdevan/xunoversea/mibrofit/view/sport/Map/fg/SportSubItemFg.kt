/*
 * Shows the sub-sports of one sport record as a vertical list and opens the detail screen for the
 * tapped entry. onCreate builds the SportSubIemAdapter and its click handler. onDataLoad, which
 * needs the adapter to exist already, fills in a missing list from the host activity and attaches
 * the adapter to rvDataView. The adapter and the click handler index the same list reference, so a
 * row position always maps to the model that was shown.
 */
package com.evdevan.xunoversea.mibrofit.view.sport.Map.fg

import android.os.Bundle

import com.evdevan.xunoversea.mibrofit.base.BaseBindingFragment
import com.evdevan.xunoversea.mibrofit.databinding.FragmentSubSportBinding
import com.evdevan.xunoversea.mibrofit.model.sport.SportResultModel
import com.evdevan.xunoversea.mibrofit.base.constant.SportTypeConstant
import com.evdevan.module.sport.detail.SportRecordDetailActivity

import leo.work.support.Base.Util.JumpUtil
import leo.work.support.Support.Common.RecyclerSupport

/**
 * The list arrives through the constructor, not fragment arguments. A no-argument instance has a
 * null list until onDataLoad takes the host's record's.
 */
class SportSubItemFg(var mSportResultModlList: MutableList<SportResultModel>? = null) :
    BaseBindingFragment<FragmentSubSportBinding>() {
    companion object {
        /**
         * Only wraps the constructor; no Bundle arguments are set.
         */
        fun getInstance(mSportResultModlList: MutableList<SportResultModel>?): SportSubItemFg {
            val fragment = SportSubItemFg(mSportResultModlList)
            return fragment
        }
    }

    lateinit var adapter: SportSubIemAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // The adapter receives the list reference present at creation, which is null for a
        // fragment built without one.
        this.adapter = SportSubIemAdapter(this@SportSubItemFg.mSportResultModlList, requireContext())

         adapter.setOnItemClickListener { adapter, view, position ->
             val bean = mSportResultModlList?.get(position)
             bean?.run {
                 // Passing null views means setRecordType is used here only for the title it
                 // returns.
                 var showTitle = SportTypeConstant.setRecordType(requireContext(), bean.movementType,null,null)
                 // Detail screen layout type for the sub sport
                 var detailType = when(movementType){
                     16-> 1
                     59-> 7
                     47-> 2
                     else->0
                 }
                 Bundle().apply {
                     putBoolean("isSubSport",true)
                     putString("showTitle",showTitle)
                     putInt("detailType",detailType)
                     putInt("movementType",movementType)
                     // this@run is the tapped model itself, because inside apply this refers to
                     // the Bundle; the model must therefore be Serializable.
                     putSerializable("modelData",this@run)
                     JumpUtil.go(requireActivity(),SportRecordDetailActivity::class.java,this)
                 }
            }
         }
    }

    override fun onDataLoad() {
        super.onDataLoad()
        // A fragment the system re-created has no list: it takes the host's record's, which it was made with.
        if (mSportResultModlList == null) {
            // The host must be SportRecordDetailActivity or the cast throws; a host without a
            // model leaves the list null.
            mSportResultModlList = (requireActivity() as SportRecordDetailActivity).mSportResultModel?.subSportList
            adapter.setNewData(mSportResultModlList)
        }
        // The layout manager and adapter are reattached on every onDataLoad call.
        RecyclerSupport.setLinearLayoutManager(
            context,
            binding.rvDataView
        )
        binding.rvDataView.adapter = adapter
    }
}
