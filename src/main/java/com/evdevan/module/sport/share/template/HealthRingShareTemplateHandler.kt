/*
 * Populates the health-ring share overlay. For HealthRing input it renders a three-arc ring bitmap
 * onto the host's preview card and writes three value/target rows, with units and icons, into the
 * overlay; any other input is ignored. The arcs use the outer, inner and middle value/target
 * pairs. In the text, outer fills the steps row, while middle and inner fill the second and third
 * rows, with units and icons chosen by healthRingType. The map hooks defer to the
 * ShareTemplateHandler defaults.
 */
package com.evdevan.module.sport.share.template

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.evdevan.mapadapter.api.XunMap
import com.evdevan.mapadapter.bean.XunLatLng
import com.evdevan.module.sport.share.R
import com.evdevan.xunoversea.mibrofit.base.R as BaseR
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.model.HealthRingShareData
import com.evdevan.xunoversea.mibrofit.base.utils.TypefaceManager
import com.evdevan.xunoversea.mibrofit.base.utils.UnitHelper
import com.evdevan.xunoversea.mibrofit.base.widget.health.HealthRingView2
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
/**
 * 多功能健康环分享模板策略实现：
 * - 三环绘制并设置到预览卡片
 * - 三个统计项文案与单位绑定（含 healthRingType 分支）
 */
class HealthRingShareTemplateHandler(
    override val overlayLayoutResId: Int
) : ShareTemplateHandler {

    override fun applyOverlayData(
        host: ShareTemplateHost,
        overlayRoot: View,
        input: ShareTemplateInput
    ) {
        // Input of any other type returns here, so neither the card nor the overlay is touched.
        val healthData = (input as? ShareTemplateInput.HealthRing)?.data ?: return
        // The two steps are independent: a missing card skips only the ring, and missing overlay
        // views skip only the text.
        drawRingBitmapAndSetToCard(host, healthData)
        bindDataToOverlay(overlayRoot, healthData)
    }

    private fun drawRingBitmapAndSetToCard(
        host: ShareTemplateHost,
        data: HealthRingShareData
    ) {
        val context = host.context
        // Without a preview card nothing is drawn and nothing is logged.
        val cardView = host.getSharePreviewCardView() ?: return
        val density = context.resources.displayMetrics.density
        // 88 dp converted to pixels, never below 88. At density 3 this gives 264 px; at density
        // 0.75 it would be 66, which is raised to 88.
        val sizePx = (88f * density).toInt().coerceAtLeast(88)
        // -1 as an ARGB color int is opaque white, and all three arcs share it.
        val healthColor = -1
        // Arcs are passed in outer, inner, middle order. The inner pair is already Float, while
        // the outer and middle pairs are converted.
        val outerParams = HealthRingView2.SegmentedRingView.Params(
            88f,
            11f,
            0f,
            HealthRingView2.SegmentedRingView.Arc(
                HealthRingView2.SegmentedRingView.progressOf(
                    data.outerValue.toFloat(),
                    data.outerTarget.toFloat()
                ),
                healthColor,
                77
            ),
            HealthRingView2.SegmentedRingView.Arc(
                HealthRingView2.SegmentedRingView.progressOf(
                    data.innerValue,
                    data.innerTarget
                ),
                healthColor,
                77
            ),
            HealthRingView2.SegmentedRingView.Arc(
                HealthRingView2.SegmentedRingView.progressOf(
                    data.middleValue.toFloat(),
                    data.middleTarget.toFloat()
                ),
                healthColor,
                77
            )
        )
        val ringBitmap = HealthRingView2.SegmentedRingView.createBitmap(
            context,
            sizePx,
            outerParams
        )
        // A zero-sized bitmap counts as a failure: it is logged with sizePx and the card keeps
        // whatever bitmap it had.
        if (ringBitmap.width > 0 && ringBitmap.height > 0) {
            cardView.setHealthRingBitmap(ringBitmap)
        } else {
            XunLogUtil.e("[HealthRingShareTemplateHandler]", "分享圆环绘制失败, sizePx=$sizePx")
        }
    }

    private fun bindDataToOverlay(overlayRoot: View, data: HealthRingShareData) {
        // Any missing view aborts the whole binding, including the typeface change below.
        val tvStepsValue = overlayRoot.findViewById<TextView?>(R.id.tvShareTemplate0StepsValue) ?: return
        val tvStepsSuffix = overlayRoot.findViewById<TextView?>(R.id.tvShareTemplate0StepsSuffix) ?: return
        val tvCaloriesValue = overlayRoot.findViewById<TextView?>(R.id.tvShareTemplate0CaloriesValue) ?: return
        val tvCaloriesSuffix = overlayRoot.findViewById<TextView?>(R.id.tvShareTemplate0CaloriesSuffix) ?: return
        val tvDistanceValue = overlayRoot.findViewById<TextView?>(R.id.tvShareTemplate0DistanceValue) ?: return
        val tvDistanceSuffix = overlayRoot.findViewById<TextView?>(R.id.tvShareTemplate0DistanceSuffix) ?: return
        val ivCalories = overlayRoot.findViewById<ImageView?>(R.id.ivShareTemplate0Calories) ?: return
        val ivDistance = overlayRoot.findViewById<ImageView?>(R.id.ivShareTemplate0Distance) ?: return
        // The custom typeface is applied only to the three value views, and only when the manager
        // returns one; otherwise the layout's typeface stays.
        val leagueGothic = TypefaceManager.getInstance().leagueGothic
        if (leagueGothic != null) {
            tvStepsValue.typeface = leagueGothic
            tvCaloriesValue.typeface = leagueGothic
            tvDistanceValue.typeface = leagueGothic
        }
        // Unit strings are resolved once here, and each branch below picks from them.
        val stringBu = StringDao.getStringId(BaseR.string.unit_bu)
        val stringXiaoshi = StringDao.getStringId(BaseR.string.unit_kcal)
        val stringFenZhong = StringDao.getStringId(BaseR.string.unit_fenzhong)
        val fenZhongXiaoShi = StringDao.getStringId(BaseR.string.unit_xiaoshi2)
        val gLUnit = UnitHelper.getGLUnit()
        // A type other than 1, 2 or 3 matches no branch, so the texts and icons keep their layout
        // defaults.
        when (data.healthRingType) {
            // Type 1 shows the inner pair as a decimal with the GL unit. For example, 3.5 becomes
            // "3.50" and 5.0 becomes "5".
            1 -> {
                tvStepsValue.text = data.outerValue.toString()
                tvStepsSuffix.text = "/${data.outerTarget}${stringBu}"
                tvCaloriesValue.text = data.middleValue.toString()
                tvCaloriesSuffix.text = "/${data.middleTarget}${stringXiaoshi}"
                tvDistanceValue.text = formatFloatOrInt(data.innerValue)
                tvDistanceSuffix.text = "/${formatFloatOrInt(data.innerTarget)}${gLUnit}"
                ivCalories.setImageResource(BaseR.mipmap.base_ic_home_kcal)
                ivDistance.setImageResource(BaseR.mipmap.base_ic_home_distance)
            }
            // Type 2 truncates the inner pair to Int (29.9 shows as "29"), uses the unit_fenzhong
            // string and the sport-time icon for the third row.
            2 -> {
                tvStepsValue.text = data.outerValue.toString()
                tvStepsSuffix.text = "/${data.outerTarget}${stringBu}"
                tvCaloriesValue.text = data.middleValue.toString()
                tvCaloriesSuffix.text = "/${data.middleTarget}${stringXiaoshi}"
                tvDistanceValue.text = data.innerValue.toInt().toString()
                tvDistanceSuffix.text = "/${data.innerTarget.toInt()}${stringFenZhong}"
                ivCalories.setImageResource(BaseR.mipmap.base_ic_home_kcal)
                ivDistance.setImageResource(BaseR.mipmap.base_ic_home_sport_time)
            }
            // Type 3 also gives the middle row the unit_fenzhong string and the sport-time icon,
            // and gives the third row unit_xiaoshi2 with the active-time icon.
            3 -> {
                tvStepsValue.text = data.outerValue.toString()
                tvStepsSuffix.text = "/${data.outerTarget}${stringBu}"
                tvCaloriesValue.text = data.middleValue.toString()
                tvCaloriesSuffix.text = "/${data.middleTarget}${stringFenZhong}"
                tvDistanceValue.text = data.innerValue.toInt().toString()
                tvDistanceSuffix.text = "/${data.innerTarget.toInt()}${fenZhongXiaoShi}"
                ivCalories.setImageResource(BaseR.mipmap.base_ic_home_sport_time)
                ivDistance.setImageResource(BaseR.mipmap.base_ic_home_active_time)
            }
        }
    }

    /**
     * Whole values print without decimals (12.0 becomes "12"); others are rounded to two places
     * (12.345 becomes "12.35"). String.format uses the default locale, so the decimal separator
     * can be a comma.
     */
    private fun formatFloatOrInt(value: Float): String {
        return if (value == value.toLong().toFloat()) {
            value.toLong().toString()
        } else {
            String.format("%.2f", value)
        }
    }

    override fun needsMapView(): Boolean {
        return super.needsMapView()
    }

    override fun onMapLoaded(host: ShareTemplateHost, map: XunMap?, points: List<XunLatLng>?) {
        super.onMapLoaded(host, map, points)
    }
}
