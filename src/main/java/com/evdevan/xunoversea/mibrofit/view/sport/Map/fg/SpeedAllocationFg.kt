/*
 * Shows a sport record's per-kilometre split rows and two headline figures, either as pace or as
 * speed depending on detailType. onDataLoad takes the SportResultModel from the host activity,
 * then initView sets titles and units once. showData, also reached through refreshData, works out
 * the fastest split and passes it to showSpeedTop for the headline values and to showSpeedList for
 * the adapter rows. detailType 1, 3 and 101 select pace, 2 selects speed, and any other value
 * leaves titles and headline values unset.
 */
package com.evdevan.xunoversea.mibrofit.view.sport.Map.fg

import android.view.View
import com.evdevan.xunoversea.mibrofit.base.BaseBindingFragment
import com.evdevan.xunoversea.mibrofit.dao.StringDao
import com.evdevan.xunoversea.mibrofit.databinding.FragmentSportSpeedAllocationBinding
import com.evdevan.xunoversea.mibrofit.model.SportResultModel
import com.evdevan.xunoversea.mibrofit.model.SportResultModel.ChartBean
import com.evdevan.xunoversea.mibrofit.model.sport.SportSectionModel
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils
import com.evdevan.xunoversea.mibrofit.util.TypefaceManager
import com.evdevan.xunoversea.mibrofit.util.math.MathUtils
import com.evdevan.xunoversea.mibrofit.base.utils.system.UnitConvertUtils
import com.evdevan.xunoversea.mibrofit.view.adapter.DistributionSpeedAdapter
import com.evdevan.module.sport.detail.SportRecordDetailActivity
import kotlin.math.roundToInt

/**
 * sportResultModel stays null until onDataLoad or refreshData sets it, while detailType is fixed
 * for the life of the instance and picks every branch below.
 */
class SpeedAllocationFg(
    var sportResultModel: SportResultModel?,
    private val detailType: Int?
) : BaseBindingFragment<FragmentSportSpeedAllocationBinding>() {
    /**
     * The no-argument constructor lets the framework recreate the fragment; its detailType of -1
     * matches no branch, so only the split list is filled, using the non-speed grouping.
     */
    constructor() : this(null,-1)

    override fun onDataLoad() {
        super.onDataLoad()
        // The cast requires the host to be SportRecordDetailActivity, and the model read here
        // replaces whatever the constructor was given.
        sportResultModel = (activity as SportRecordDetailActivity).mSportResultModel
        initView()
        showData()
    }
    /**
     * 更新数据
     */
    fun refreshData(mSportResultModel: SportResultModel?) {
        // refreshData does not rerun initView, so titles and unit labels keep what was chosen when
        // the page loaded.
        sportResultModel = mSportResultModel
        showData()
    }

    /**
     * 页面初始
     */
    fun initView() {
        // Types 1, 3 and 101 share the pace labels; type 2 uses speed labels; any other type
        // leaves the layout's own text.
        if (detailType == 1 || detailType == 3 || detailType == 101) {
            binding.tvLeftTitle.text =
                StringDao.getString("sport_pingjunpeisu")
            binding.tvRightTitle.text =
                StringDao.getString("sport_speed_pace_fastest")
            // A unit value of 1 picks the sport_gongli label and every other value picks
            // sport_yingli, read fresh on each call.
            binding.tvLeftUnit.text = if (UnitConvertUtils.getInstance()
                    .unit == 1
            ) StringDao.getString("sport_gongli") else
                StringDao.getString("sport_yingli")
            binding.tvRightUnit.text =
                if (UnitConvertUtils.getInstance()
                        .unit == 1
                ) StringDao.getString("sport_gongli") else
                    StringDao.getString("sport_yingli")
            binding.tvSpeedTitle.text =
                StringDao.getString("unit_gongli")
            binding.tvSpeed.text = StringDao.getString("sport_peisu") +
                    "(" +
                    StringDao.getString("sport_gongli") +
                    ")"
        } else if (detailType == 2) {
            binding.tvLeftTitle.text =
                StringDao.getString("sport_pingjunsudu")
            binding.tvRightTitle.text =
                StringDao.getString("sport_max_speed_ontime")
            binding.tvLeftUnit.text = if (UnitConvertUtils.getInstance()
                    .unit == 1
            ) StringDao.getString("sport_gonglixiaoshi") else
                StringDao.getString(
                    "sport_yinglixiaoshi"
                )
            binding.tvRightUnit.text = if (UnitConvertUtils.getInstance()
                    .unit == 1
            ) StringDao.getString("sport_gonglixiaoshi") else
                StringDao.getString("sport_yinglixiaoshi")
            binding.tvSpeedTitle.text =
                StringDao.getString("unit_gongli")
            binding.tvSpeed.text = StringDao.getString(
                "sport_speed_ontime"
            ) +
                    "(" +
                    StringDao.getString("sport_gonglixiaoshi") +
                    ")"
        }
        // Both value fields get this typeface whatever the detailType.
        binding.tvLeftValue.typeface = TypefaceManager.getInstance().oswaldTypeface
        binding.tvRightValue.typeface = TypefaceManager.getInstance().oswaldTypeface
    }

    /**
     * 展示数据
     */
    fun showData() {
        // A null or empty split list hides the section and skips both displays, so the headline
        // values keep any earlier text.
        if (sportResultModel?.distributionSpeedList == null || sportResultModel?.distributionSpeedList?.isEmpty() == true) {
            binding.layoutSpeedList.visibility = View.GONE
            return
        }
        binding.layoutSpeedList.visibility = View.VISIBLE
        // 精细到为KM级别的数据,过滤掉其他最后一条非整数km的数据
        // 分配速度最快
        var distributionSpeedFastest = 0f
        // Below one unit of distance there is no complete split, so the overall average pace
        // stands in as the fastest, e.g. distance 0.6 shows the average in both places.
        if (sportResultModel!!.distance < 1f) {
            // 小于一公里的使用总速度播报数据
            distributionSpeedFastest =
                SportResultModel.getMenuValue("avgDistributionSpeed", sportResultModel!!.manuList)!!.toFloat()
        } else {
            // For a fractional distance a copy is trimmed, so the partial last split is left out
            // of the fastest value but stays in the model's list, e.g. distance 5.3 with 6 entries
            // gives 6 > 5.3, and the minimum is taken over the first 5.
            if (sportResultModel!!.distance % 1f != 0f) {
                val mDistributionFastestList = ArrayList<ChartBean>()
                mDistributionFastestList.addAll(sportResultModel!!.distributionSpeedList)
                if (mDistributionFastestList.size > sportResultModel!!.distance) mDistributionFastestList.removeAt(
                    mDistributionFastestList.size - 1
                )
                distributionSpeedFastest = mDistributionFastestList.minOf { it.y }.toFloat()
            } else {
                // 整数公里时直接在原列表上去掉多余的最后一条
                val tempList = sportResultModel!!.distributionSpeedList
                // This removal changes the model's own list, so showSpeedList and any later
                // showData call see it shortened, e.g. distance 5.0 with 6 entries leaves 5.
                if (tempList.size > sportResultModel!!.distance) tempList.removeAt(
                    tempList.size - 1
                )
                distributionSpeedFastest = tempList.minOf { it.y }.toFloat()
            }
        }
        //顶部展示
        showSpeedTop(distributionSpeedFastest)
        //分配速度列表展示
        showSpeedList(distributionSpeedFastest)
    }

    /**
     * 顶部展示
     */
    private fun showSpeedTop(distributionSpeedFastest: Float) {
        // The smallest y counts as fastest here, and both pace values go through Mile2Km and are
        // rounded to whole seconds before getPaceSecondText formats them.
        if (detailType == 1 || detailType == 3 || detailType == 101) {
            // 平均分配速度
            val distributionSpeedAvg =
                SportResultModel.getMenuValue(
                    "avgDistributionSpeed",
                    sportResultModel?.manuList
                )
            // A missing avgDistributionSpeed entry leaves the left value empty rather than
            // failing.
            binding.tvLeftValue.text =
                if (distributionSpeedAvg == null) "" else CommonUtils.getPaceSecondText(
                    (UnitConvertUtils.getInstance().Mile2Km(
                        distributionSpeedAvg.toFloat()
                    )).roundToInt()
                )
            binding.tvRightValue.text =
                CommonUtils.getPaceSecondText(
                    (UnitConvertUtils.getInstance().Mile2Km(
                        distributionSpeedFastest
                    )).roundToInt()
                )
        } else if (detailType == 2) {
            // 平均时速
            val averageSpeed = SportResultModel.getMenuValue(
                "avgSpeed",
                sportResultModel?.manuList
            )!!.toFloat()
            binding.tvLeftValue.text = MathUtils.formatFloat(
                UnitConvertUtils.getInstance().Km2Mile(averageSpeed), 2, 1
            )
            // 最高时速
            val distributionSpeedFastestV = UnitConvertUtils.getInstance()
                .minKm2kmH(distributionSpeedFastest / 60)
            binding.tvRightValue.text = MathUtils.formatFloat(
                UnitConvertUtils.getInstance()
                    .Km2Mile(distributionSpeedFastestV), 2, 1
            )
        }
    }

    /**
     * 分配速度列表展示
     */
    private fun showSpeedList(distributionSpeedFastest: Float) {
        var distributionSpeedSlowest: Float
        // The slowest split is the largest y in the list as it stands after showData's trimming.
        distributionSpeedSlowest =
            sportResultModel!!.distributionSpeedList.maxOf { it.y }.toFloat()
        val distributionSpeedLists = ArrayList<SportSectionModel>()
        var tempSumSpeed = 0
        var tempDistance = 0
        val tempDistributionSpeed: List<ChartBean> = sportResultModel!!.distributionSpeedList
        val lastIndex = tempDistributionSpeed.size
        for ((index, chartBean) in tempDistributionSpeed.withIndex()) {
            val tempDisplayDistance = chartBean.intX
            val tempDistributionSpeed = chartBean.intY
            distributionSpeedLists.add(
                SportSectionModel(
                    tempDisplayDistance,
                    tempDistributionSpeed
                )
            )
            // Speed pages get one row per split and no grouped rows.
            if (detailType != null && detailType == 2) {
            } else {
                // On a fractional distance with a surplus entry, the last split still gets its own
                // row but adds nothing to the group totals, e.g. the sixth entry at distance 5.3.
                if (index == lastIndex - 1) {
                    if (sportResultModel!!.distance % 1f != 0f) {
                        if (lastIndex > sportResultModel!!.distance) continue
                    }
                }
                tempSumSpeed += tempDistributionSpeed
                tempDistance += tempDistributionSpeed
                // Every x that is a multiple of 5 adds a group row: tempSumSpeed covers only the
                // splits since the previous group, while tempDistance is never reset and keeps a
                // running total; with y 300 for x 1 to 10 the rows are (5, 1500, 1500) and (10,
                // 1500, 3000).
                if (chartBean.intX % 5f == 0f) {
                    distributionSpeedLists.add(
                        SportSectionModel(
                            chartBean.intX,
                            tempSumSpeed,
                            tempDistance
                        )
                    )
                    tempSumSpeed = 0
                }
            }
        }
        // The adapter gets the mixed split and group rows, both extremes, the distance and a flag
        // that is true only for detailType 2.
        binding.nlSpeedList.adapter = DistributionSpeedAdapter(
            requireContext(),
            distributionSpeedLists,
            distributionSpeedSlowest,
            distributionSpeedFastest,
            sportResultModel!!.distance.toFloat(),
            detailType == 2
        )
    }

    companion object {
        /**
         * Creates the fragment with the given model and type; onDataLoad still replaces the model
         * with the activity's.
         */
        fun getInstance(sportResultModel: SportResultModel?, detailType: Int?): SpeedAllocationFg {
            return SpeedAllocationFg(sportResultModel, detailType)
        }
    }
}
