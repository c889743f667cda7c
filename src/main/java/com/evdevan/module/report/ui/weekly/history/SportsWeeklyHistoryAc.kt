/*
 * Shows a scrolling list of sport history records, either weekly or monthly depending on the
 * "sport_type" extra. onCreate reads that extra first, because the toolbar title in initData and
 * the adapter both depend on it. It then binds a vertical RecyclerView to an adapter that wraps
 * dataList. Last, getData observes the view model's LiveData for that type. Each non-null emission
 * is appended to the same list and the adapter is refreshed. The adapter must exist before getData
 * runs, since the observer calls notifyDataSetChanged on it.
 */
package com.evdevan.module.report.ui.weekly.history


import com.evdevan.xunoversea.mibrofit.view.sport.weekly.history.SportsWeeklyHistoryModel
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.evdevan.module.report.R
import com.evdevan.module.report.databinding.ReportActivityWeekleyHistoryBinding
import com.evdevan.xunoversea.mibrofit.base.BaseBindingActivity
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.delegate.NavIconType
import com.evdevan.xunoversea.mibrofit.base.utils.ToolbarUtils

class SportsWeeklyHistoryAc : BaseBindingActivity<ReportActivityWeekleyHistoryBinding>() {
    companion object {
        // 1 周历史数据
        val SPORT_HISTORY_TYPE_WEEK = 1

        // 其他，月数据
        val SPORT_HISTORY_TYPE_MONTH = 2

    }

    lateinit var mSportHistoryViewModel: SportHistoryViewModel
    private val dataList = mutableListOf<SportsWeeklyHistoryModel>()
    lateinit var mSportsWeeklyHistoryAdapter: SportsWeeklyHistoryAdapter
    /**
     * Defaults to week (1) when there are no extras. If extras exist but lack "sport_type",
     * Bundle.getInt returns 0, which is not SPORT_HISTORY_TYPE_WEEK, so the month title is chosen.
     */
    private var sportType = 1;

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent.extras?.apply {
            sportType = getInt("sport_type")
        }


        mSportHistoryViewModel = ViewModelProvider(this).get(SportHistoryViewModel::class.java)
        initData()
        //LinearLayoutManager提供构建方式
        val manager = LinearLayoutManager(this)
        manager.orientation
        //设置recyclerview布局方式为线性布局
        binding.mRecyclerView.layoutManager = manager
//        设置数据和适配器
        mSportsWeeklyHistoryAdapter = SportsWeeklyHistoryAdapter(dataList, this, sportType)
        binding.mRecyclerView.adapter = mSportsWeeklyHistoryAdapter
        getData()


    }


    private fun initData() {
        ToolbarUtils.setToolbar(
            this,
            if (sportType == SPORT_HISTORY_TYPE_WEEK) StringDao.getStringId(R.string.sport_report_history_week_title) else StringDao.getStringId(
                R.string.sport_report_history_month_title
            ), R.color.color_bg, NavIconType.BACK
        )
        ImmersionBar.with(this)
            .statusBarColor(R.color.color_bg)
            .statusBarDarkFont(!isNightMode())
            .navigationBarColor(R.color.white)
            .navigationBarDarkIcon(!isNightMode())
            .fitsSystemWindows(true)
            .init()
    }

    private fun getData() {
        mSportHistoryViewModel.getReoprtData(sportType).observe(this, Observer {
            if (it != null) {
                // Each emission is appended rather than replacing the list, so two emissions of 3
                // records each leave 6 rows.
                dataList.addAll(it)
                mSportsWeeklyHistoryAdapter.notifyDataSetChanged()
            }
        });
    }
}
