/*
 * Shows the per-section pace or speed breakdown of one sport record: two headline values above a
 * list of sections, with a summary row after each fifth section. detailType is kept in the
 * fragment arguments by getInstance and picks the mode: 1, 3 and 101 show pace, 2 shows speed, and
 * any other value leaves the labels and headline values unset. onDataLoad takes the record from
 * the host SportRecordDetailActivity, sets the labels with initView, then fills the values with
 * showData; refreshData swaps the record and repeats only showData. showData works out the fastest
 * section once and passes it to both showSpeedTop and showSpeedList.
 */
package com.evdevan.module.sport.detail.fg

import android.os.Bundle
import android.view.View
import com.evdevan.module.sport.R
import com.evdevan.module.sport.databinding.SportFragmentSpeedAllocationBinding
import com.evdevan.module.sport.detail.SportRecordDetailActivity
import com.evdevan.module.sport.detail.adapter.DistributionSpeedAdapter
import com.evdevan.xunoversea.mibrofit.model.sport.SportSectionModel
import com.evdevan.xunoversea.mibrofit.base.BaseBindingFragment
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.module.sport.detail.model.SportResultModel
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils
import com.evdevan.xunoversea.mibrofit.base.utils.TypefaceManager
import com.evdevan.module.common.math.MathUtils
import com.evdevan.xunoversea.mibrofit.base.utils.system.UnitConvertUtils
import kotlin.math.roundToInt

/**
 * sportResultModel is nullable so the no-argument constructor can run; showData checks for null
 * and an empty list before any later step dereferences it with !!.
 */
class SpeedAllocationFg(
    private var sportResultModel: SportResultModel?
) : BaseBindingFragment<SportFragmentSpeedAllocationBinding>() {
    /**
     * No-argument form for system re-creation. detailType comes back from the arguments, and
     * onDataLoad replaces the null model.
     */
    constructor() : this(null)

    // Read from the arguments, which the system keeps when it re-creates the fragment.
    private val detailType: Int? by lazy { arguments?.getInt("detailType", -1) }

    override fun onDataLoad() {
        super.onDataLoad()
        // The host is cast without a check, and its mSportResultModel replaces any model passed to
        // the constructor.
        sportResultModel = (activity as SportRecordDetailActivity).mSportResultModel
        initView()
        showData()
    }

    /**
     * The labels from initView are not set again, since detailType does not change between
     * records.
     */
    fun refreshData(mSportResultModel: SportResultModel?) {
        sportResultModel = mSportResultModel
        showData()
    }

    fun initView() {
        // In pace mode the unit strings follow UnitConvertUtils.unit: 1 picks sport_gongli and any
        // other value picks sport_yingli.
        if (detailType == 1|| detailType == 3|| detailType == 101) {
            binding.tvLeftTitle.text = StringDao.getStringId(R.string.sport_pingjunpeisu)
            binding.tvRightTitle.text = StringDao.getStringId(R.string.sport_speed_pace_fastest)
            binding.tvLeftUnit.text = StringDao.getStringId(
                if (UnitConvertUtils.getInstance().unit == 1) R.string.sport_gongli else R.string.sport_yingli
            )
            binding.tvRightUnit.text = StringDao.getStringId(
                if (UnitConvertUtils.getInstance().unit == 1) R.string.sport_gongli else R.string.sport_yingli
            )
            binding.tvSpeedTitle.text = StringDao.getStringId(R.string.unit_gongli)
            binding.tvSpeed.text = StringDao.getStringId(R.string.sport_peisu) + "(" + StringDao.getStringId(R.string.sport_gongli) + ")"
        } else if (detailType == 2) {
            binding.tvLeftTitle.text = StringDao.getStringId(R.string.sport_pingjunsudu)
            binding.tvRightTitle.text = StringDao.getStringId(R.string.sport_max_speed_ontime)
            binding.tvLeftUnit.text = StringDao.getStringId(
                if (UnitConvertUtils.getInstance().unit == 1) R.string.sport_gonglixiaoshi else R.string.sport_yinglixiaoshi
            )
            binding.tvRightUnit.text = StringDao.getStringId(
                if (UnitConvertUtils.getInstance().unit == 1) R.string.sport_gonglixiaoshi else R.string.sport_yinglixiaoshi
            )
            binding.tvSpeedTitle.text = StringDao.getStringId(R.string.unit_gongli)
            binding.tvSpeed.text = StringDao.getStringId(R.string.sport_speed_ontime) + "(" + StringDao.getStringId(R.string.sport_gonglixiaoshi) + ")"
        }
        // The typeface is set in every mode, including types that get no labels.
        binding.tvLeftValue.setTypeface(TypefaceManager.getInstance().oswaldTypeface)
        binding.tvRightValue.setTypeface(TypefaceManager.getInstance().oswaldTypeface)
    }

    private fun showData() {
        // A null model or an empty list hides the whole section and returns here, so nothing below
        // sees an empty list.
        if (sportResultModel?.distributionSpeedList == null || sportResultModel?.distributionSpeedList!!.isEmpty()) {
            binding.layoutSpeedList.visibility = View.GONE
            return
        }
        binding.layoutSpeedList.visibility = View.VISIBLE
        val maxSpeed: Float
        val distance = sportResultModel!!.distance
        // maxSpeed is the smallest section y, the fastest pace, with the last entry left out when
        // the list is longer than the distance. Under 1 unit there is no full section, so the
        // menu's average pace is used instead.
        maxSpeed = if (distance < 1) {
            SportResultModel.getMenuValue("avgDistributionSpeed", sportResultModel!!.manuList).toFloat()
        } else if (distance % 1 == 0f) {
            // For a whole distance the extra entry is removed from the record's own list, so
            // showSpeedList and later calls see the shortened list. Example: distance 5.0 with 6
            // entries drops the sixth, and after that the size equals the distance, so nothing
            // more is removed.
            if (sportResultModel!!.distributionSpeedList.size > distance) {
                sportResultModel!!.distributionSpeedList.removeAt(sportResultModel!!.distributionSpeedList.size - 1)
            }
            sportResultModel!!.distributionSpeedList.stream().min(Comparator.comparing { it.y }).get().y.toFloat()
        } else {
            // For a fractional distance only a copy is trimmed. Example: distance 5.3 with 6
            // entries takes the minimum of the first 5, while showSpeedList still gets all 6.
            val chartBeanList = ArrayList<SportResultModel.ChartBean>()
            chartBeanList.addAll(sportResultModel!!.distributionSpeedList)
            if (chartBeanList.size > distance) {
                chartBeanList.removeAt(chartBeanList.size - 1)
            }
            chartBeanList.stream().min(Comparator.comparing { obj: SportResultModel.ChartBean -> obj.y }).get().y.toFloat()
        }
        showSpeedTop(maxSpeed)
        showSpeedList(maxSpeed)
        // Records of 3 units or less get the r20 card background, and longer ones get r30.
        if (distance <= 3) {
            binding.layoutSpeedList.setBackgroundResource(R.drawable.base_bg_card_r20)
        } else {
            binding.layoutSpeedList.setBackgroundResource(R.drawable.base_bg_card_r30)
        }
    }

    private fun showSpeedTop(maxSpeed: Float) {
        if (detailType == 1 || detailType == 3||  detailType == 101) {
            // The left value is the menu's average pace, passed through Mile2Km and rounded to an
            // Int before formatting; a null menu value leaves the text null.
            val maxStrike = SportResultModel.getMenuValue("avgDistributionSpeed", sportResultModel?.manuList)
            binding.tvLeftValue.text = maxStrike?.toFloat()
                ?.let { CommonUtils.getPaceSecondText(UnitConvertUtils.getInstance().Mile2Km(it).roundToInt()) }
            binding.tvRightValue.text = CommonUtils.getPaceSecondText(UnitConvertUtils.getInstance().Mile2Km(maxSpeed).roundToInt())
        } else if (detailType == 2) {
            // Speed mode takes the average from the menu and the top speed from maxSpeed: maxSpeed
            // / 60 goes through minKm2kmH and then Km2Mile. Both values are formatted with
            // MathUtils.formatFloat(…, 2, 1).
            val avgSpeedStr = SportResultModel.getMenuValue("avgSpeed", sportResultModel?.manuList)
            val avgSpeedKm = avgSpeedStr.toFloat()
            binding.tvLeftValue.text = MathUtils.formatFloat(UnitConvertUtils.getInstance().Km2Mile(avgSpeedKm), 2, 1)
            val maxSpeedKm = UnitConvertUtils.getInstance().minKm2kmH(maxSpeed / 60)
            val rightSpeedKm: Float = UnitConvertUtils.getInstance().Km2Mile(maxSpeedKm)
            binding.tvRightValue.text = MathUtils.formatFloat(rightSpeedKm, 2, 1)
        }
    }


    private fun showSpeedList(maxSpeed: Float) {
        // maxSpeedPrice is the largest y over the full list, including any trailing partial
        // section, and goes to the adapter alongside maxSpeed as the opposite extreme.
        val maxSpeedPrice = sportResultModel!!.distributionSpeedList.stream().max(Comparator.comparing { chartBean: SportResultModel.ChartBean -> chartBean.y })
            .get().y.toFloat()
        val list = ArrayList<SportSectionModel>()
        val distributionList = sportResultModel!!.distributionSpeedList
        val distributionListSize = distributionList.size
        var speedListSum = 0
        var distributionListSum = 0
        // Every section gets its own row, and speed mode (type 2) skips the sums, so it gets no
        // summary rows.
        for (i in 0 until distributionListSize) {
            val bean = distributionList[i]
            val realX = bean.intX
            val realY = bean.intY
            list.add(SportSectionModel(realX, realY))
            if (detailType != null && detailType == 2) {
                continue
            }
            // A trailing partial section keeps its row but stays out of the sums and cannot
            // trigger a summary.
            if (i == distributionListSize - 1 && sportResultModel!!.distance % 1 != 0f && distributionListSize > sportResultModel!!.distance) {
                continue
            }
            speedListSum += bean.intY
            distributionListSum += bean.intY
            // Insert a summary row every 5 sections
            if (bean.intX % 5 == 0) {
                val sectionX = bean.intX
                // speedListSum restarts after each summary while distributionListSum never does,
                // so each summary row holds both the block total and the running total. Example:
                // with a y of 300 per section, the rows are (5, 1500, 1500) and then (10, 1500,
                // 3000).
                list.add(SportSectionModel(sectionX, speedListSum, distributionListSum))
                speedListSum = 0
            }
        }
        // The last argument tells the adapter the mode: 1 for speed and 0 for all other types.
        binding.nlSpeedList.adapter = requireContext()?.let {
            DistributionSpeedAdapter(
                it, list, maxSpeedPrice,
                maxSpeed, sportResultModel!!.distance,
                if (detailType != null && detailType == 2) 1 else 0
            )
        }
    }

    companion object {
        fun getInstance(
            mSportResultModel: SportResultModel?, detailType: Int?
        ): SpeedAllocationFg {
            // detailType goes into the arguments so it survives re-creation, and null is stored as
            // -1.
            return SpeedAllocationFg(mSportResultModel).apply {
                arguments = Bundle().apply { putInt("detailType", detailType ?: -1) }
            }
        }
    }
}
