/*
 * Shows the detail tab of one sport record: the record time, a headline figure with its unit, a
 * two-column grid of metric items and a sport analysis layout. On data load the record is taken
 * from the hosting activity, replacing any model passed to the constructor. The steps then run in
 * order: typeface, headline, grid, analysis. detailType selects the headline metric and is also
 * handed to the grid adapter. The headline value, unit and divider are hidden when the computed
 * text is exactly "0".
 */
package com.evdevan.module.sport.detail.fg

import android.os.Bundle
import android.view.View
import com.evdevan.module.sport.databinding.SportFragmentDetailedBinding
import com.evdevan.module.sport.detail.SportRecordDetailActivity
import com.evdevan.module.sport.detail.adapter.SportDetailMenuAdapter
import com.evdevan.xunoversea.mibrofit.base.BaseBindingFragment
import com.evdevan.xunoversea.mibrofit.base.R
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.module.sport.detail.model.SportResultModel
import com.evdevan.xunoversea.mibrofit.base.utils.LocaleUtil
import com.evdevan.xunoversea.mibrofit.base.utils.TypefaceManager
import com.evdevan.xunoversea.mibrofit.base.utils.UnitHelper
import com.evdevan.module.common.math.MathUtils
import com.evdevan.xunoversea.mibrofit.base.utils.system.UnitConvertUtils
import leo.work.support.Support.Common.DateSupport
import leo.work.support.Support.Common.RecyclerSupport

class DetailedFg : BaseBindingFragment<SportFragmentDetailedBinding> {
    private var mSportDetailMenuAdapter: SportDetailMenuAdapter? = null
    /**
     * Set to a fresh empty list in showListData and passed to the adapter; the record itself
     * reaches the adapter through setData.
     */
    private var mSportDetailMenuList: List<SportResultModel.MenuBean>? = null
    /**
     * The second constructor sets this, but onDataLoad overwrites it with the activity's model, so
     * the activity's record is what gets shown.
     */
    private var mSportResultModel: SportResultModel? = null
    // Read from the arguments, which the system keeps when it re-creates the fragment.
    private val detailType: Int? by lazy { arguments?.getInt("detailType", -1) }

    constructor() {
        // Android recreates fragments through this no-arg constructor, which drops the constructor
        // arguments; detailType comes back from the fragment's arguments.
    }

    constructor(mSportResultModel: SportResultModel?, detailType: Int?) {
        this.mSportResultModel = mSportResultModel
        // A null type is stored as -1, the same default the lazy reader uses, so both paths yield
        // -1 when no type is given.
        arguments = Bundle().apply { putInt("detailType", detailType ?: -1) }
    }

    override fun onDataLoad() {
        super.onDataLoad()
        // The cast requires the host to be SportRecordDetailActivity; under any other host it
        // throws ClassCastException.
        mSportResultModel = (activity as SportRecordDetailActivity).mSportResultModel
        initView()
        showTopData()
        showListData()
        showSportAnalysis()
    }

    private fun initView() {
        binding.tvTopValue.typeface = TypefaceManager.getInstance().leagueGothic
    }

    private fun showTopData() {
        if (null != mSportResultModel) {
            mSportResultModel!!.createTime
            // createTime is multiplied by 1000 before formatting, so 60 becomes 60000; any
            // language code containing "zh" gets the Chinese date pattern.
            binding.tvTimestamp.text = DateSupport.toString(mSportResultModel!!.createTime * 1000, if (LocaleUtil.getLanguage().contains("zh")) "yyyy年M月d日 HH:mm" else "yyyy/M/d HH:mm")
        }
        // The headline value depends on the sport type: distance, laps, count, altitude, strokes or calories
        if (detailType != null && detailType == 1 || (detailType != null && detailType == 2) || (detailType != null && detailType == 3) || (detailType != null && detailType == 101)) {
            if (null != mSportResultModel) {
                // Types 1, 2, 3 and 101 show distance through Km2Mile with two decimals, labelled
                // by UnitHelper.
                binding.tvTopValue.text = MathUtils.formatFloat(UnitConvertUtils.getInstance().Km2Mile(mSportResultModel!!.distance), 2, 0)
                binding.tvTopValueUnit.text = UnitHelper.getGLUnit()
            }
        } else if (detailType != null && detailType == 8 || (detailType != null && detailType == 7)) {
            if (null != mSportResultModel) {
                // Types 7 and 8 multiply distance by 1000 before Meter2Yd, so 1.5 is passed as
                // 1500; the label is sport_mi when the unit setting is 1, otherwise unit_yd.
                binding.tvTopValue.text = MathUtils.formatFloat(UnitConvertUtils.getInstance().Meter2Yd(mSportResultModel!!.distance * 1000), 2, 0)
                binding.tvTopValueUnit.text = StringDao.getStringId(if (UnitConvertUtils.getInstance().unit == 1) R.string.sport_mi else R.string.unit_yd)
            }
        } else if (detailType != null && detailType == 6 || (detailType != null && detailType == 9)) {
            if (null != mSportResultModel) {
                // Types 6 and 9 show the "times" menu value; the unit label below is set even
                // without a model.
                binding.tvTopValue.text = SportResultModel.getMenuValue("times", mSportResultModel!!.manuList)
            }
            binding.tvTopValueUnit.text = StringDao.getStringId(R.string.sport_type_unit)
        } else if (detailType != null && detailType == 10) {
            if (null != mSportResultModel) {
                // Type 10 shows the maximum of the altitude statistics, passed through Meter2Foot
                // with one decimal.
                val statisticsModel = SportResultModel.getStatisticsModel("altitude", mSportResultModel!!.statisData, mSportResultModel!!.manuList)
                val max = statisticsModel.max
                binding.tvTopValue.text = MathUtils.formatFloat(UnitConvertUtils.getInstance().Meter2Foot(max!!.toFloat()), 1, 1)
            }
            binding.tvTopValueUnit.text = StringDao.getStringId(if (UnitConvertUtils.getInstance().unit == 1) R.string.sport_mi else R.string.unit_ft)
        } else if (detailType != null && detailType == 12 || (detailType != null && detailType == 13)) {
            // Types 12 and 13 show battingData.all as a count.
            binding.tvTopValue.text = mSportResultModel!!.battingData.all.toString()
            binding.tvTopValueUnit.text = StringDao.getStringId(R.string.youxiaohuodong_ci)
        } else {
            if (null != mSportResultModel) {
                // Any other type, including -1, falls back to the consumeKcal menu value.
                binding.tvTopValue.text = SportResultModel.getMenuValue("consumeKcal", mSportResultModel!!.manuList)
            }
            binding.tvTopValueUnit.text = StringDao.getStringId(R.string.unit_kcal)
        }
        // Only the exact text "0" hides the row; any other rendering of zero stays visible.
        if ("0" == binding.tvTopValue.text.toString()) {
            binding.tvTopValue.visibility = View.GONE
            binding.tvTopValueUnit.visibility = View.GONE
            binding.lineTop.visibility = View.GONE
        }
    }

    private fun showListData() {
        mSportDetailMenuList = ArrayList()
        // The adapter starts from an empty list plus detailType, shown in a two-column grid.
        mSportDetailMenuAdapter = SportDetailMenuAdapter(context, mSportDetailMenuList, detailType!!, 0)
        RecyclerSupport.setGridLayoutManager(context, binding.rcvPathRecordMenu, 2)
        binding.rcvPathRecordMenu.adapter = mSportDetailMenuAdapter
        if (null != mSportResultModel && null != mSportResultModel!!.manuList) {
            val manuList: List<SportResultModel.MenuBean?>? = mSportResultModel!!.manuList
            // Only a non-empty manuList leads to setData and a refresh; a null or empty list
            // leaves the grid empty.
            if (manuList!!.isNotEmpty()) {
                if (null != mSportDetailMenuAdapter) {
                    mSportDetailMenuAdapter!!.setData(mSportResultModel!!)
                }
                if (null != mSportDetailMenuAdapter) {
                    mSportDetailMenuAdapter!!.notifyDataSetChanged()
                }
            }
        }
    }

    private fun showSportAnalysis() {
        if (mSportResultModel == null) {
            return
        }
        // The analysis layout takes the whole model; with no model it is left untouched.
        binding.layoutSportAnalysis.setData(mSportResultModel!!)
    }

    companion object {
        fun getInstance(mSportResultModel: SportResultModel?, detailType: Int?): DetailedFg {
            // Goes through the constructor that stores detailType in the arguments.
            return DetailedFg(mSportResultModel, detailType)
        }
    }
}
