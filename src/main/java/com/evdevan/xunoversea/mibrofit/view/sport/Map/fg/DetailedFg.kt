/*
 * Fills the sport detail summary once data loads. onDataLoad takes the model from the host
 * activity and applies fonts. It then writes the start time and a headline value, builds a
 * two-column grid of menu results, and shows the recovery and max-oxygen figures. All three
 * display steps read the shared mSportResultModel field, so it is set first.
 */
package com.evdevan.xunoversea.mibrofit.view.sport.Map.fg

import android.view.View
import com.evdevan.xunoversea.mibrofit.base.BaseBindingFragment
import com.evdevan.xunoversea.mibrofit.dao.StringDao
import com.evdevan.xunoversea.mibrofit.dao.UserDao
import com.evdevan.xunoversea.mibrofit.databinding.FragmentSportDetailedBinding
import com.evdevan.xunoversea.mibrofit.model.SportResultModel
import com.evdevan.xunoversea.mibrofit.util.TypefaceManager
import com.evdevan.xunoversea.mibrofit.util.math.MathUtils
import com.evdevan.module.sport.utils.SportRecordUtils
import com.evdevan.xunoversea.mibrofit.base.utils.system.UnitConvertUtils
import com.evdevan.xunoversea.mibrofit.view.adapter.PathRecordMenuAdapter
import com.evdevan.module.sport.detail.SportRecordDetailActivity
import kotlin.math.roundToInt
import leo.work.support.Support.Common.DateSupport
import leo.work.support.Support.Common.Get
import leo.work.support.Support.Common.RecyclerSupport

/**
 * 功能：运动详情-细节
 */
class DetailedFg(mSportResultModel: SportResultModel?, private val detailType: Int?) : BaseBindingFragment<FragmentSportDetailedBinding>() {

    /**
     * Used when the system recreates the fragment; detailType becomes -1, which falls to the kcal
     * branch in showTopData.
     */
    constructor():this(null, -1)

    private var mPathRecordMenuAdapter: PathRecordMenuAdapter? = null
    private var mPathRecordMenuList: List<SportResultModel.MenuBean?>? = null

    private var mSportResultModel: SportResultModel? = mSportResultModel

    companion object{
        fun getInstance(mSportResultModel: SportResultModel?, detailType: Int?):DetailedFg{
            return DetailedFg(mSportResultModel, detailType)
        }
    }

    override fun onDataLoad() {
        super.onDataLoad()
        // The cast throws unless the host is SportRecordDetailActivity; the activity's model
        // overrides the constructor's.
        val activity = this.activity as SportRecordDetailActivity
        mSportResultModel = activity.mSportResultModel
        initView()
        showTopData()
        showListData()
        showPerformanceData()
    }


    private fun initView() {
        binding.tvTopValue.typeface = TypefaceManager.getInstance().leagueGothic
        binding.tvRecoveryDurationValue.typeface = TypefaceManager.getInstance().oswaldTypeface
        binding.tvMaxOxygenValue.typeface = TypefaceManager.getInstance().oswaldTypeface
    }


    private fun showTopData() {
        mSportResultModel?.let {

            // createTime below 1e12 is read as seconds and scaled to milliseconds, so
            // 1,700,000,000 becomes 1,700,000,000,000; larger values are used as they are. Locales
            // whose language contains zh get the yyyy年M月d日 pattern, all others get yyyy/M/d.
            if (it.createTime < 1000000000000L){
                val timeStamp = 1000L * it.createTime
                //时间戳转为年月日
                binding.tvTimestamp.text = DateSupport.toString(timeStamp, if(Get.getLanguage().language.contains("zh")) "yyyy年M月d日 HH:mm" else "yyyy/M/d HH:mm")
            }
            else{
                binding.tvTimestamp.text = DateSupport.toString(it.createTime, if(Get.getLanguage().language.contains("zh")) "yyyy年M月d日 HH:mm" else "yyyy/M/d HH:mm")
            }
        }

        // Picks the headline by detailType: 1, 2, 3 and 101 show distance, 7 and 8 show it scaled
        // by 1000, 6 and 9 show the times menu value, and any other value, null included, shows
        // consumeKcal. The unit label is set even when the model is null.
        when (detailType) {
            1,
            2,
            3,
            101,
            -> {
                mSportResultModel?.let {

                    binding.tvTopValue.text = MathUtils.formatFloat(UnitConvertUtils.getInstance().Km2Mile(it.distance), 2, 0)
                }
                // Unit 1 selects the unit_gongli label, and any other unit selects unit_mile.
                binding.tvTopValueUnit.text = StringDao.getString(if(UnitConvertUtils.getInstance().unit==1){"unit_gongli"}else{"unit_mile"})
            }
            8,
            7,
            -> {
                mSportResultModel?.let {
                    // Distance × 1000 is passed to Meter2Foot and rounded to a whole number, so
                    // 0.35 goes in as 350. Unit 1 labels the result sport_mi, and any other unit
                    // labels it unit_ft.
                    binding.tvTopValue.text = UnitConvertUtils.getInstance().Meter2Foot(it.distance*1000).roundToInt().toString()
                }
                binding.tvTopValueUnit.text = StringDao.getString(if(UnitConvertUtils.getInstance().unit==1){"sport_mi"}else{"unit_ft"})
            }
            6,
            9,
            -> {
                mSportResultModel?.let {
                    binding.tvTopValue.text = SportResultModel.getMenuValue("times", it.manuList)
                }
                binding.tvTopValueUnit.text = StringDao.getString("sport_type_unit")
            }
            else -> {
                mSportResultModel?.let {
                    binding.tvTopValue.text = SportResultModel.getMenuValue("consumeKcal", it.manuList)
                }
                binding.tvTopValueUnit.text = StringDao.getString("unit_kcal")
            }

        }
    }

    /**
     * 成绩
     */
    private fun showListData() {
        // Each call builds a fresh list and adapter and replaces the grid's adapter.
        mPathRecordMenuList = ArrayList()
        // detailType!! throws if getInstance was given null.
        mPathRecordMenuAdapter = PathRecordMenuAdapter(context, mPathRecordMenuList, detailType!!)
        RecyclerSupport.setGridLayoutManager(context, binding.rcvPathRecordMenu, 2)
        binding.rcvPathRecordMenu.adapter = mPathRecordMenuAdapter

        //显示成绩
        if(mSportResultModel?.manuList?.isNotEmpty() == true){
            mPathRecordMenuAdapter?.setData(mSportResultModel!!.manuList)
            mPathRecordMenuAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * 运动表现
     */
    private fun showPerformanceData() {
        mSportResultModel?:return

        // The section is hidden only when both values are zero or below; each row is then shown or
        // hidden on its own below.
        binding.rlSportPerformance.visibility = if(mSportResultModel!!.recoveryDuration<=0 && (mSportResultModel!!.maxOxygenUptake<=0)){View.GONE}else{View.VISIBLE}
        binding.tvSportPerformance.text = StringDao.getString("sport_performance")
        binding.tvRecoveryDuration.text = StringDao.getString("sport_recovery_duration")
        binding.tvRecoveryDurationUnit.text = StringDao.getString("sport_summery_time_unit")
        binding.tvRecoveryTime.text = StringDao.getString("sport_recovery_time")
        binding.tvMaxOxygen.text = StringDao.getString("sport_max_oxygen")
        binding.tvMaxOxygenUnit.text = StringDao.getString("sport_max_oxygen_unit")


        if (mSportResultModel!!.recoveryDuration > 0) {
            binding.rlRecoveryDuration.visibility = View.VISIBLE
            val recoveryDuration = mSportResultModel!!.recoveryDuration + 0.0f
            // The + 0.0f makes the division by 60 floating point, so 90 shows as 1.5.
            binding.tvRecoveryDurationValue.text = MathUtils.formatFloat(recoveryDuration / 60, 1, 1)
            // As in showTopData, createTime below 1e12 is taken as seconds, otherwise as milliseconds.
            val time = if (mSportResultModel!!.createTime < 1000000000000L) mSportResultModel!!.createTime * 1000L else mSportResultModel!!.createTime.toLong()
            val sportDuration = SportResultModel.getMenuValue("motionDuration", mSportResultModel!!.manuList).toFloat()

            // Adds motionDuration × 1000 and recoveryDuration × 60,000 to the start time in
            // milliseconds. For example, 1800 and 90 add 1,800,000 + 5,400,000 ms.
            binding.tvRecoveryTimeValue.text = DateSupport.toString(time + (sportDuration.toLong() * 1000) + mSportResultModel!!.recoveryDuration * 60 * 1000L,"MM/dd EEEE HH:mm")
        } else {
            binding.rlRecoveryDuration.visibility = View.GONE
        }

        if (mSportResultModel!!.maxOxygenUptake > 0) {
            binding.rlMaxOxygen.visibility = View.VISIBLE

            binding.tvMaxOxygenValue.text = mSportResultModel!!.maxOxygenUptake.toString()
            binding.tvMaxOxygenPerformance.text = StringDao.getString("sport_max_oxygen_performance")
            val sex = UserDao.getUser().gender
            // The level, derived from gender and maxOxygenUptake, drives both the level bar and
            // the text set below.
            val level = SportRecordUtils.getMaxOxygenLevel(sex, mSportResultModel!!.maxOxygenUptake)
            binding.layoutMaxOxygenLevel.setLevel(level, 7, StringDao.getString("level_current"), StringDao.getString("level_average"))
            // Gender 1 selects the male text, and any other value selects the female text; the
            // level text replaces the --- placeholder.
            if (sex == 1) {
                binding.tvMaxOxygenPerformance.text = StringDao.getString("sport_max_oxygen_performance_male").replace("---", SportRecordUtils.getMaxOxygenLevelText(level))
            } else {
                binding.tvMaxOxygenPerformance.text = StringDao.getString("sport_max_oxygen_performance_female").replace("---", SportRecordUtils.getMaxOxygenLevelText(level))
            }
        } else {
            binding.rlMaxOxygen.visibility = View.GONE
        }
    }
}
