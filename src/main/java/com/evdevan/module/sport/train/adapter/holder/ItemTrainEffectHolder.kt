/*
 * Fills a training-effect card with the current plan's image, name, elapsed and total days,
 * completion percentage, and a tap through to plan details. It then shows VO2 max and
 * running-ability panels from the user's last cached home-feature map. Each panel's visibility
 * follows a device capability check, and a hidden panel skips all further binding. Missing data
 * shows "--" placeholders; otherwise helper utilities supply the levels, letters and change icons,
 * and tapping a panel opens a health screen with a type number and a data date.
 */
package com.evdevan.module.sport.train.adapter.holder

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.evdevan.module.sport.train.R
import com.evdevan.module.sport.train.bean.TrainExecuteEffectBean
import com.evdevan.module.sport.train.databinding.SptItemTrainEffectBinding
import com.evdevan.module.sport.train.utils.PlanExeModelManager
import com.evdevan.module.sport.train.utils.SportTrainUtils
import com.evdevan.xunoversea.mibrofit.base.biz.home.HomeDataBiz
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceDao
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.dao.UserDao
import com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures.HomeFeaturesBundleV2
import com.evdevan.xunoversea.mibrofit.base.utils.TypefaceManager
import com.evdevan.xunoversea.mibrofit.base.utils.chart.HomeItemAdapterUtils
import kotlin.math.abs
import kotlin.math.roundToInt

class ItemTrainEffectHolder(val context: Context, val binding: SptItemTrainEffectBinding) :
    BaseHolder<TrainExecuteEffectBean>(binding.root) {

    private var isLoad: Boolean = true

    /**
     * Static titles and the value font are set once per holder here, not on every bind.
     */
    init {
        binding.tvMaxo2Title.text =
            StringDao.getStringId(R.string.sport_max_oxygen)
        binding.tvVdotTitle.text =
            StringDao.getStringId(R.string.home_card_run_ability)

        binding.tvVdotValue.typeface =
            TypefaceManager.getInstance().oswaldTypeface

    }

    override fun bind(bean: TrainExecuteEffectBean) {
        showTrainProgress(bean)
        showMaxO2AndVdot()
    }

    private fun showTrainProgress(bean: TrainExecuteEffectBean) {
        // The bean must carry a non-null execute response. planCourses must be non-empty, because
        // the last course's day is read for the total.
        val responseBean = bean.mExecuteResponse!!
        // With no image URL, the ImageView is cleared.
        if (!bean.bigImg.isNullOrEmpty())
            Glide.with(context).load(bean.bigImg).into(binding.ivTrainImage)
        else Glide.with(context).clear(binding.ivTrainImage)

        binding.tvTrainProgressTitle.text = bean.planName
        // The current time is converted to seconds before it is passed alongside createTime.
        val executeTrainDays = SportTrainUtils.getExecuteTrainDays(
            responseBean.createTime, System.currentTimeMillis() / 1000
        )
        val trainTotalDay = SportTrainUtils.getTrainTotalDay(
            responseBean.createTime, responseBean.planCourses[responseBean.planCourses.size - 1].day
        )
        var trainDays =
            StringDao.getStringId(R.string.sport_train_day_xy)

        // replace swaps every literal X for the elapsed days and every Y for the total, so with 5
        // and 30 each X becomes 5 and each Y becomes 30.
        trainDays = trainDays.replace("X", executeTrainDays.toString())
            .replace("Y", trainTotalDay.toString())
        SportTrainUtils.setTextViewSpanExecute(
            context, executeTrainDays.toString(), trainDays, binding.tvTrainDay
        )
        //set Progress
        binding.tvTrainProgress.text =
            StringDao.getStringId(R.string.setting_finish) + " " + responseBean.completionRatio.roundToInt() + "%"
        // completionRatio is rounded the same way for the text and the bar; for example, 66.6
        // shows 67 in both.
        binding.barTrainProgress.setProgress(
            responseBean.completionRatio.roundToInt(),
            ContextCompat.getColor(context, R.color.always_white),
            ContextCompat.getColor(context, R.color.color_spt_progress_bg)
        )
        binding.layoutTrainProgress.setOnClickListener {
            // The full response is cached before navigation, because only planId and createTime
            // travel in the route.
            PlanExeModelManager.cachePlanModel(responseBean)
            ARouter.getInstance().build("/sport_train/details")
                .withInt("planId", responseBean.planId)
                .withLong("createTime", responseBean.createTime).navigation()
        }
    }


    /**
     * Visibility must be set before showMaxO2 and showVdot run, because each returns early when
     * its layout is GONE.
     */
    private fun showMaxO2AndVdot() {
        //最大摄氧量
        binding.layoutTrainMaxo2.visibility =
            if (DeviceDao.isSupport(106)) View.VISIBLE else View.GONE
        //跑力值
        binding.layoutTrainVdot.visibility =
            if (DeviceDao.isSupport(108)) View.VISIBLE else View.GONE
        val map =
            HomeDataBiz.getLastHomeFeaturesBundleMap(UserDao.getUid())
        // With no cached map, both panels still run and show placeholders instead of the previous
        // item's values.
        if (map == null) {
            showMaxO2(null)
            showVdot(null)
        } else {
            showMaxO2(map["vo2Max"]?.tData)
            showVdot(map["runAbility"]?.tData)
        }
    }

    private fun showMaxO2(data: HomeFeaturesBundleV2.TData?) {
        if (binding.layoutTrainMaxo2.visibility == View.GONE) {
            return
        }
        val tTitle =
            StringDao.getStringId(R.string.tip_20210326_2)
        var value: String
        var tipStr: String
        var changeValue: Int? = null
        if (data?.item1.isNullOrEmpty() || data?.item2.isNullOrEmpty()) {
            value = "--"
            tipStr = "-- \nml/kg/min"
            binding.prvMaxo2.showProgressAndText(0, "--", tTitle)
        } else {
            value = data!!.item1!!
            tipStr = "$value \nml/kg/min"
            // item1 must be an integer string, because toInt rejects decimals. Level is the grade
            // plus one, so level 0 stays reserved for the no-data state.
            val valueInt = value.toInt()
            val maxOxygenGrade =
                HomeItemAdapterUtils.maxOxygenGrade(valueInt)
            val level = maxOxygenGrade + 1
            val maxOxygenLevelLetter =
                HomeItemAdapterUtils.getMaxOxygenLevelLetter(level)
            binding.prvMaxo2.showProgressAndText(level, maxOxygenLevelLetter, tTitle)

            // The change is parsed as a float and truncated toward zero, so "-2.7" becomes -2 and
            // "0.4" becomes 0, which later selects the flat icon.
            changeValue = data.item2!!.toFloat().toInt()
        }
        SportTrainUtils.setTextViewSpanVo2Max(context, value, tipStr, binding.tvMaxo2Value)
        if (changeValue == null) {
            binding.tvMaxo2ValueChange.text = "--"
            TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(
                binding.tvMaxo2ValueChange, 0, 0, 0, 0
            )
        } else {
            // Only the magnitude is shown; the sign comes from the start icon.
            binding.tvMaxo2ValueChange.text = abs(changeValue).toString()
            val iconId = getIconId(changeValue.toFloat())
            TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(
                binding.tvMaxo2ValueChange, iconId, 0, 0, 0
            )
        }

        // The listener is replaced on each bind and captures the current data, which may be null.
        binding.layoutTrainMaxo2.setOnClickListener {
            ARouter.getInstance().build("/health/second")
                .withInt("healthType", 9)
                .withString("hasDataDate", HomeItemAdapterUtils.hasDataDate(data)).navigation()
        }
    }

    private fun showVdot(data: HomeFeaturesBundleV2.TData?) {
        if (binding.layoutTrainVdot.visibility == View.GONE) {
            return
        }
        val tTitle =
            StringDao.getStringId(R.string.tip_20210326_2)
        var value: String?
        val changeValue: String
        // Missing data sets the value and change texts to "--", removes the icon, and puts the
        // progress view at 0.
        if (data?.item1.isNullOrEmpty() || data?.item2.isNullOrEmpty()) {
            value = "--"
            changeValue = "--"
            binding.tvVdotValue.text = value
            binding.tvVdotValueChange.text = changeValue
            TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(
                binding.tvVdotValueChange, 0, 0, 0, 0
            )
            binding.prvVdot.showProgressAndText(0, "--", tTitle)
        } else {
            value = data!!.item1
            // Unlike VO2 max, item1 is parsed as a float and shown as given. The helper's level
            // index is shifted by one for the progress view.
            val valueFloat = value!!.toFloat()
            binding.tvVdotValue.text = value

            val level =
                HomeItemAdapterUtils.runAbilityLevelIndex(valueFloat)
            val runAbilityLevelLetter =
                HomeItemAdapterUtils.runAbilityLevelLetter(level)
            binding.prvVdot.showProgressAndText(level + 1, runAbilityLevelLetter, tTitle)
            val changeFloat = data.item2!!.toFloat()
            // The change keeps its fraction, so "-1.5" shows as 1.5 with the down icon.
            changeValue = abs(changeFloat).toString()
            binding.tvVdotValueChange.text = changeValue
            val iconId = getIconId(changeFloat)
            TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(
                binding.tvVdotValueChange, iconId, 0, 0, 0
            )
        }
        binding.layoutTrainVdot.setOnClickListener {
            ARouter.getInstance().build("/health/second")
                .withInt("healthType", 11)
                .withString("hasDataDate", HomeItemAdapterUtils.hasDataDate(data)).navigation()
        }
    }

    /**
     * A positive value selects the up icon, a negative value the down icon, and exactly zero the
     * curve-variation icon.
     */
    private fun getIconId(changeValue: Float): Int {
        val iconId =
            if (changeValue > 0) R.mipmap.base_home_data_up else if (changeValue < 0) R.mipmap.base_home_data_down else R.mipmap.base_home_curve_variation
        return iconId
    }

}
