/*
 * Binds one training-plan card: the plan name, duration and intensity, the plan image, the
 * completion text and bar, and for plans other than version 2 the max-oxygen and run-ability
 * tiles. bind() needs a non-null mExecuteResponse and runs three steps in order. The last step,
 * showMaxO2AndVdot, sets each tile's visibility before calling showMaxO2 and showVdot, and those
 * two methods read that visibility to decide whether to fill the tile. The tile values come from
 * the user's last home-features bundle, found under the keys "vo2MaxV2" and "runAbility". Clicks
 * open the plan details route, after caching the response, or the health second-level route.
 */
package com.evdevan.module.sport.train.adapter.holder.main

import android.app.Activity
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.bumptech.glide.Glide
import com.therouter.TheRouter
import com.evdevan.module.common.extend.floorToTwoDecimals
import com.evdevan.module.common.extend.ifShow
import com.evdevan.module.common.extend.loadUrl
import com.evdevan.module.common.extend.show
import com.evdevan.module.common.system.XunScreenUtils
import com.evdevan.module.sport.train.R
import com.evdevan.module.sport.train.adapter.holder.BaseHolder
import com.evdevan.module.sport.train.bean.PlanExecuteListResponse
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
import kotlin.math.absoluteValue
import kotlin.math.roundToInt

class ItemTrainEffectHolder(context: Activity, val binding: SptItemTrainEffectBinding) :
    BaseHolder<TrainExecuteEffectBean>(binding.root) {
    val context: Activity = context
    private var isLoad = true
    private var mIndex: Int = 1
    /**
     * Titles and the value typeface do not depend on the bean, so they are set once per holder
     * rather than on every bind.
     */
    init {
        //最大摄氧量
        binding.tvMaxo2Title.text = StringDao.getStringId(R.string.sport_max_oxygen)
        //跑力
        binding.tvVdotTitle.text = StringDao.getStringId(R.string.home_card_run_ability)
        binding.tvVdotValue.typeface=TypefaceManager.getInstance().oswaldTypeface
    }

    override fun bind(bean: TrainExecuteEffectBean) {
        // The !! makes bind throw a NullPointerException when the bean carries no execute
        // response.
        val mExecuteResponse = bean.mExecuteResponse!!
        showTrainInfo(bean, mExecuteResponse.planVersion)
        showTrainProgress(mExecuteResponse)
        showMaxO2AndVdot(mExecuteResponse.planVersion)
    }

    private fun showTrainInfo(model: TrainExecuteEffectBean, mPlanVersion: Int) {
        binding.tvTrainProgressTitle.text = model.planName
        // Concatenates duration, the unit string, a " · " separator and intensity into one line.
        binding.tvTrainInfo.text =
            model.duration + StringDao.getStringId(R.string.qinyou_zhou) + " · " + model.intensity
        // Version 2 takes its image from planLevelUrl and hides iconRight. Other versions
        // use bigImg and show iconRight only when iconUrl is non-empty.
        if (mPlanVersion == 2) {
            binding.iconRight.visibility = View.GONE
            if (model.planLevelUrl.isNullOrEmpty().not()) {
                Glide.with(context).load(model.planLevelUrl).into(binding.ivTrainImage)
            } else Glide.with(context).clear(binding.ivTrainImage)
        } else {
            if (model.bigImg.isNullOrEmpty().not()) {
                Glide.with(context).load(model.bigImg).into(binding.ivTrainImage)
            } else Glide.with(context).clear(binding.ivTrainImage)
            binding.iconRight.ifShow(!model.iconUrl.isNullOrEmpty()) {
                binding.iconRight.loadUrl(model.iconUrl!!)
            }
        }
    }

    private fun showTrainProgress(mExecuteResponse: PlanExecuteListResponse) {
        binding.tvTrainProgress.text =
            StringDao.getStringId(R.string.setting_finish) + " " + mExecuteResponse.completionRatio.floorToTwoDecimals() + "%"
        // The bar gets the ratio rounded to an int (66.5 becomes 67), while the text above uses
        // the two-decimal floor of the same ratio.
        binding.barTrainProgress.setProgress(
            mExecuteResponse.completionRatio.roundToInt(), ContextCompat.getColor(
                context,
                R.color.always_white,
            ), ContextCompat.getColor(context, R.color.color_spt_progress_bg)
        )
        binding.layoutTrainProgress.setOnClickListener {
            // The full response is cached in PlanExeModelManager, and only planVersion, userPlanId
            // and createTime travel as route extras. Each bind replaces this listener, so it
            // always captures the current item's response.
            PlanExeModelManager.cachePlanModel(mExecuteResponse)
            TheRouter.build("/sport_train/details").withInt("planVersion", mExecuteResponse.planVersion)
                .withInt("userPlanId", mExecuteResponse.userPlanId)
                .withLong("createTime", mExecuteResponse.createTime).navigation()
        }
    }

    //最大摄氧量和跑力
    private fun showMaxO2AndVdot(planVersion: Int) {
        val layoutParams = binding.layoutTrainProgress.layoutParams

        // The cast assumes layoutTrainProgress sits in a ConstraintLayout; any other parent makes
        // it throw ClassCastException.
        val params = layoutParams as ConstraintLayout.LayoutParams

        // Version 2 hides both tiles and the divider and makes the progress block 200dp with no
        // margins. Other versions use 180dp with a 12dp top margin and 10dp side margins, and show
        // each tile only if DeviceDao.isSupport returns true for its id.
        if (2 == planVersion) {
            binding.layoutTrainMaxo2.visibility = View.GONE
            binding.layoutTrainVdot.visibility = View.GONE
            binding.spaceLine.visibility = View.GONE
            params.height = XunScreenUtils.dp2px(context, 200f)
            params.topMargin=0
            params.leftMargin=0
            params.rightMargin=0
        } else {
            binding.spaceLine.show()
            binding.layoutTrainMaxo2.visibility =
                if (DeviceDao.isSupport(106)) View.VISIBLE else View.GONE
            binding.layoutTrainVdot.visibility =
                if (DeviceDao.isSupport(108)) View.VISIBLE else View.GONE
            params.topMargin=XunScreenUtils.dp2px(context, 12f)
            params.leftMargin=XunScreenUtils.dp2px(context, 10f)
            params.rightMargin=XunScreenUtils.dp2px(context, 10f)
            params.height = XunScreenUtils.dp2px(context, 180f)
        }
        // The edited params are assigned back so the view picks up the new height and margins.
        binding.layoutTrainProgress.layoutParams = params
        // When neither tile is visible (always the case for version 2), the home-features lookup
        // is skipped.
        if (binding.layoutTrainMaxo2.visibility == View.GONE
            && binding.layoutTrainVdot.visibility == View.GONE
        ) return

        val homeFeaturesBundleMap =
            HomeDataBiz.getLastHomeFeaturesBundleMap(UserDao.getUid())
        // With no cached bundle, both tiles fall back to "--" placeholders.
        if (homeFeaturesBundleMap == null) {
            showMaxO2(null)
            showVdot(null)
            return
        }
        // A missing key gives null tData, which the show methods treat like empty data.
        val maxO2 = homeFeaturesBundleMap["vo2MaxV2"]
        showMaxO2(maxO2?.tData)
        val vdot = homeFeaturesBundleMap["runAbility"]
        showVdot(vdot?.tData)
    }

    private fun showMaxO2(tData: HomeFeaturesBundleV2.TData?) {
        // This guard relies on showMaxO2AndVdot having set visibility first, so it must only be
        // called from there.
        if (binding.layoutTrainMaxo2.visibility == View.GONE) return
        val hasDataDate =
            StringDao.getStringId(R.string.tip_20210326_2)
        // item1 holds the current value and item2 holds the change; if either is empty, the tile
        // shows placeholders with no change icon and zero progress.
        if (tData == null || tData.item1.isNullOrEmpty() || tData.item2.isNullOrEmpty()) {
            SportTrainUtils.setTextViewSpanVo2Max(
                context,
                "--",
                "-- \nml/kg/min",
                binding.tvMaxo2Value
            )
            binding.tvMaxo2ValueChange.text = "--"
            TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(
                binding.tvMaxo2ValueChange, 0, 0, 0, 0
            )
            binding.prvMaxo2.showProgressAndText(0, "--", hasDataDate)
        } else {
            val midString = tData.item1!!

            SportTrainUtils.setTextViewSpanVo2Max(
                context,
                midString,
                tData.item1 + " \nml/kg/min",
                binding.tvMaxo2Value
            )
            // The score is truncated before grading: "45.8" grades as 45. An unparsable item1
            // grades as 0.
            val score = tData.item1?.toFloatOrNull() ?: 0f
            val maxOxygenGrade = HomeItemAdapterUtils.maxOxygenGrade(score.toInt())
            val maxOxygenLevelLetter =
                HomeItemAdapterUtils.getMaxOxygenLevelLetter(maxOxygenGrade)
            // Seven segments are set only on this branch, before the progress is drawn.
            binding.prvMaxo2.segmentCount = 7

            binding.prvMaxo2.showProgressAndText(maxOxygenGrade, maxOxygenLevelLetter, hasDataDate)

            // The change is parsed, then truncated toward zero, and that int drives both the text
            // and the icon. "-2.7" shows "2" with the down icon, and "-0.4" shows "0" with the
            // neutral icon. A non-numeric item2 throws NumberFormatException.
            val drawableChangeValue = tData.item2!!.toFloat().toInt()
            binding.tvMaxo2ValueChange.text = drawableChangeValue.absoluteValue.toString()
            TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(
                binding.tvMaxo2ValueChange, getIconId(drawableChangeValue.toFloat()), 0, 0, 0
            )

        }
        // The listener is set on both branches, so the tile opens healthType 9 even with
        // placeholder data. The date extra comes from HomeItemAdapterUtils.hasDataDate with tData,
        // which may be null.
        binding.layoutTrainMaxo2.setOnClickListener {
            TheRouter.build("/health/second").withInt("healthType", 9)
                .withString("hasDataDate", HomeItemAdapterUtils.hasDataDate(tData)).navigation()
        }
    }

    private fun showVdot(tData: HomeFeaturesBundleV2.TData?) {
        if (binding.layoutTrainVdot.visibility == View.GONE) return
        val hasDataDate = StringDao.getStringId(R.string.tip_20210326_2)
        if (tData == null || tData.item1.isNullOrEmpty() || tData.item2.isNullOrEmpty()) {
            binding.tvVdotValue.text = "--"
            binding.tvVdotValueChange.text = "--"
            TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(
                binding.tvVdotValueChange, 0, 0, 0, 0
            )
            binding.prvVdot.showProgressAndText(0, "--", hasDataDate)
        } else {

            // The run-ability value is shown as the raw string, with no unit.
            val vdot = tData.item1
            binding.tvVdotValue.text = vdot
            val runAbilityLevelIndex =
                HomeItemAdapterUtils.runAbilityLevelIndex(tData.item1!!.toFloat())
            // Progress is the level index plus one: index 2 fills 3 segments. Max oxygen instead
            // passes its grade directly.
            val vdotProgress: Int = runAbilityLevelIndex+1
            val runAbilityLevelLetter =
                HomeItemAdapterUtils.runAbilityLevelLetter(runAbilityLevelIndex)
            binding.prvVdot.showProgressAndText(vdotProgress, runAbilityLevelLetter, hasDataDate)

            // Unlike max oxygen, the change stays a float: "-0.4" shows "0.4" with the down icon.
            val drawableChangeValue = tData.item2!!.toFloat()
            binding.tvVdotValueChange.text = drawableChangeValue.absoluteValue.toString()
            TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(
                binding.tvVdotValueChange, getIconId(drawableChangeValue), 0, 0, 0
            )

        }

        binding.layoutTrainVdot.setOnClickListener {
            // Same routing as the max-oxygen tile, but with healthType 11.
            TheRouter.build("/health/second").withInt("healthType", 11)
                .withString("hasDataDate", HomeItemAdapterUtils.hasDataDate(tData)).navigation()
        }
    }

    /**
     * Picks the trend icon from the sign: up for positive, down for negative, and the variation
     * icon for exactly zero.
     */
    private fun getIconId(drawableChangeValue: Float): Int {
        return if (drawableChangeValue > 0) R.mipmap.base_home_data_up
        else if (drawableChangeValue < 0) R.mipmap.base_home_data_down
        else R.mipmap.base_home_curve_variation
    }

}
