/*
 * Shows sport history groups as a weekly or monthly list, chosen by the "sport_type" extra.
 * onCreate reads the type first, so the toolbar title, the adapter and the data request all use
 * it. It then binds the RecyclerView to an adapter built on dataList. It observes the view model's
 * report data last, since the observer needs both the adapter and the view model in place.
 */
package com.evdevan.xunoversea.mibrofit.view.sport.weekly.history

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.evdevan.xunoversea.mibrofit.R
import com.evdevan.xunoversea.mibrofit.base.BaseBindingActivity
import com.evdevan.xunoversea.mibrofit.base.delegate.NavIconType
import com.evdevan.xunoversea.mibrofit.dao.StringDao
import com.evdevan.xunoversea.mibrofit.databinding.ActivitySportWeekleyHostoryBinding
import com.evdevan.xunoversea.mibrofit.base.utils.ToolbarUtils

class SportsWeeklyHistoryAc : BaseBindingActivity<ActivitySportWeekleyHostoryBinding>() {

    lateinit var mSportsWeeklyHistoryAdapter: SportsWeeklyHistoryAdapter
    private var dataList: MutableList<SportsWeeklyHistoryModel> = mutableListOf()
    lateinit var mSportHistoryViewModel: SportHistoryViewModel
    /**
     * Stays at the week value when the activity starts with no extras; if extras exist without the
     * key, getInt gives 0.
     */
    private var sportType: Int = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent.extras?.let {
            sportType = it.getInt("sport_type")
        }
        mSportHistoryViewModel = ViewModelProvider(this).get(SportHistoryViewModel::class.java)
        initData()
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation
        binding.mRecyclerView.layoutManager = layoutManager
        // The observer in getData appends to this same dataList and then notifies this adapter.
        mSportsWeeklyHistoryAdapter = SportsWeeklyHistoryAdapter(dataList, this, sportType)
        binding.mRecyclerView.adapter = mSportsWeeklyHistoryAdapter
        getData()
        mSportsWeeklyHistoryAdapter.setOnItemChildClickListener { adapter, view, position ->
        }

    }

    private fun initData() {
        // Any type other than the week value, including 0, gets the month title.
        val toolbarTitle: String = if (sportType == SPORT_HISTORY_TYPE_WEEK) {
            StringDao.getString("sport_report_history_week_title")
        } else {
            StringDao.getString("sport_report_history_month_title")

        }
        ToolbarUtils.setToolbar(
            this,
            toolbarTitle,
            R.color.color_f5f6f7,
            NavIconType.BACK
        )

        ImmersionBar.with(this)
            .statusBarColor(R.color.color_f5f6f7)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.white)
            .navigationBarDarkIcon(true)
            .fitsSystemWindows(true)
            .init()
    }


    private fun getData() {
        //获取运动数据
        mSportHistoryViewModel.getReoprtData(sportType)?.observe(
            this,
            Observer { sportReportHistoryData ->
                    dataList.addAll(sportReportHistoryData)
                mSportsWeeklyHistoryAdapter.notifyDataSetChanged()
            })

    }

    /**
     * These values also serve as the result codes the adapter passes to setResult.
     */
    companion object {
        val SPORT_HISTORY_TYPE_WEEK: Int = 1
        val SPORT_HISTORY_TYPE_MONTH: Int = 2

    }


}
