/*
 * Fills the first sport share overlay from a sport result and cached trace points, and reacts when
 * the share map has loaded. applyOverlayData runs the binders in a fixed order: map style switch,
 * optional vector trace, avatar, then the distance, date, device and city fields, then the three
 * metric rows, and custom typefaces last. The host owns all shared state (trace point cache,
 * background choice, map provider), and the handler only reads it. The city text is filled later,
 * when an asynchronous reverse geocode calls back, and that callback also destroys the geocoder.
 */
package com.evdevan.module.sport.share.template

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.evdevan.mapadapter.MapConstant
import com.evdevan.mapadapter.XunMapManager
import com.evdevan.mapadapter.api.XunGeocoder
import com.evdevan.mapadapter.api.XunMap
import com.evdevan.mapadapter.bean.XunLatLng
import leo.work.support.Support.Common.DateSupport
import com.evdevan.module.common.language.LocaleUtil
import com.evdevan.module.common.math.MathUtils
import com.evdevan.module.sport.common.utils.TraceVisualUtils
import com.evdevan.module.sport.detail.model.SportResultModel
import com.evdevan.module.sport.share.R
import com.evdevan.module.sport.share.view.TraceOnlyOverlayView
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.utils.TypefaceManager
import com.evdevan.xunoversea.mibrofit.base.utils.UnitHelper
import com.evdevan.xunoversea.mibrofit.base.utils.system.UnitConvertUtils
import org.apache.commons.lang3.StringUtils
import java.util.Locale

/**
 * 运动模板一 handler（sport_share_overlay_sport_template_0.xml）。
 *
 * 轨迹点通过 [ShareTemplateHost.getShareMapLatLngList] 读取宿主缓存。
 */
class SportTemplate0Handler : ShareTemplateHandler {

    /**
     * Overlay layout this handler inflates into; every view id looked up below must exist in it,
     * or the binder that needs it returns early.
     */
    override val overlayLayoutResId: Int get() =
        R.layout.sport_share_overlay_sport_template_0

    /**
     * 绑定模板一所有 UI 数据。
     *
     * 包含：地图样式开关、轨迹叠层、头像、距离/日期/设备/城市、耗时/配速/热量 3 行。
     */
    override fun applyOverlayData(host: ShareTemplateHost, overlayRoot: View, input: ShareTemplateInput) {
        // Any input other than Sport is ignored, and the overlay is left exactly as it was.
        if (input !is ShareTemplateInput.Sport) return

        val sportModel = input.model
        val detailType = input.detailType

        // 地图样式开关
        host.setupMapStyleSwitch(overlayRoot)
        // 轨迹矢量叠层（vector trace）
        bindTraceOverlay(host, overlayRoot)
        // 用户头像（Glide 圆形）
        bindAvatar(host, overlayRoot)
        // 距离 / 日期时间 / 设备 / 地点
        bindDistanceDateTimeDeviceLocation(host, overlayRoot, sportModel, detailType)
        // 耗时 / 配速 / 热量 3 行
        bindDurationPaceHeat(overlayRoot, sportModel, detailType)
        // 应用 TypefaceManager 自定义字体（与运动明细页一致）
        applyTypefaceLikeDetailPage(overlayRoot)
    }

    private fun applyTypefaceLikeDetailPage(overlayRoot: View) {
        // Distance gets League Gothic and the three metric values get Oswald; views missing from
        // the layout are skipped through the safe calls.
        val tm = TypefaceManager.getInstance()
        overlayRoot.findViewById<TextView>(R.id.tvShareSportMapDistance)?.typeface = tm.getLeagueGothic()
        overlayRoot.findViewById<TextView>(R.id.tvShareSportMapValueDuration)?.typeface = tm.getOswaldTypeface()
        overlayRoot.findViewById<TextView>(R.id.tvShareSportMapValuePace)?.typeface = tm.getOswaldTypeface()
        overlayRoot.findViewById<TextView>(R.id.tvShareSportMapValueHeat)?.typeface = tm.getOswaldTypeface()
    }

    /** 地图加载完成：画轨迹 + 自适应相机 */
    override fun onMapLoaded(host: ShareTemplateHost, map: XunMap?, latLngList: List<XunLatLng>?) {
        // A null or empty list takes the fallback camera path, so nothing is drawn and the camera
        // is not fitted to a trace.
        if (!latLngList.isNullOrEmpty()) {
            host.drawFullTraceOnShareMap(latLngList)
            host.animateCameraAndApplyStyle(latLngList)
        } else {
            host.moveShareMapCameraToNoTrackFallback()
        }
    }

    /**
     * 轨迹矢量叠层 —— 仅在「用户手动选了自定义背景」或「背景 tab 已被清空」时显示。
     */
    private fun bindTraceOverlay(host: ShareTemplateHost, overlayRoot: View) {
        // Loads the host's point cache before it is read; startReverseGeocodeForCity later calls
        // the same loader again and checks its Boolean result.
        host.ensureShareMapLatLngListLoaded()
        val pts = host.shareMapLatLngList
        val traceOverlay = overlayRoot.findViewById<TraceOnlyOverlayView>(R.id.traceOnlyOverlayShareTemplate0)

        val useCustomBg = host.hasCustomBackgroundSelected()
        val emptyBgTab = host.isShareBackgroundTabUserCleared()
        // Both conditions must hold: a custom or cleared background, and at least one point. For
        // example, a custom background with an empty list still hides the overlay.
        val drawVectorTrace = (useCustomBg || emptyBgTab) && pts != null && pts.isNotEmpty()

        if (!drawVectorTrace) {
            traceOverlay?.visibility = View.GONE
            // Km markers are cleared as well as hiding the view, so markers from an earlier bind
            // do not stay behind.
            ShareTemplateTraceOverlayHelper.clearKmSectionMarkers(traceOverlay)
            return
        }

        traceOverlay?.visibility = View.VISIBLE
        // Fixed styling for this template: 2dp line, 0.4 scale, 40dp padding and a -100dp Y
        // offset; template two uses -50dp and sets no colour or padding.
        traceOverlay?.traceColor = TraceVisualUtils.color_normal
        traceOverlay?.traceLineWidthDp = 2f
        traceOverlay?.traceScale = 0.4f
        traceOverlay?.tracePaddingDp = 40f
        traceOverlay?.traceOffsetYDp = -100f
        traceOverlay?.preserveTraceAspectRatio = true
        traceOverlay?.tracePoints = pts!!
        traceOverlay?.progress = 1f
        // Markers are bound after tracePoints and progress are set, with the same point list.
        ShareTemplateTraceOverlayHelper.bindKmSectionMarkers(host, traceOverlay, pts!!)
    }

    /** 用户头像（Glide 圆形）*/
    private fun bindAvatar(host: ShareTemplateHost, overlayRoot: View) {
        val shareMapAvatar = overlayRoot.findViewById<ImageView>(R.id.ivShareSportMapAvatar) ?: return
        val activity = host.context
        // When the context fails the Glide usability check, the avatar view is not touched; a null
        // URL also leaves it unchanged.
        if (!activity.isUsableForGlideWithActivity()) return
        val url = host.getCurrentUserAvatarUrl()
        if (url != null) {
            Glide.with(activity)
                .load(url)
                .transform(CircleCrop())
                .into(shareMapAvatar)
        }
    }

    /**
     * 距离、日期时间、设备、城市四个字段统一绑定。
     */
    private fun bindDistanceDateTimeDeviceLocation(
        host: ShareTemplateHost,
        overlayRoot: View,
        sportModel: SportResultModel,
        detailType: Int
    ) {
        val activity = host.context

        // All five text views are required; if any one is missing, the distance, date, device and
        // city fields are all left unbound.
        val tvDistance = overlayRoot.findViewById<TextView>(R.id.tvShareSportMapDistance) ?: return
        val tvUnit = overlayRoot.findViewById<TextView>(R.id.tvShareSportMapDistanceUnit) ?: return
        val tvDateTime = overlayRoot.findViewById<TextView>(R.id.tvShareSportMapDateTime) ?: return
        val tvDevice = overlayRoot.findViewById<TextView>(R.id.tvShareSportMapDevice) ?: return
        val tvLocation = overlayRoot.findViewById<TextView>(R.id.tvShareSportMapLocation) ?: return

        // ────── 距离 ──────
        tvUnit.text = UnitHelper.getGLUnit()
        val unitConvertUtils = UnitConvertUtils.getInstance()
        val distanceText: String? = when {
            // Run types and detailType 2 show sportModel.distance passed through Km2Mile,
            // formatted by formatFloat(value, 2, 0) and shown with the getGLUnit unit.
            detailType in SportShareTemplateConstants.RUN_DETAIL_TYPES || detailType == 2 -> {
                MathUtils.formatFloat(unitConvertUtils.Km2Mile(sportModel.distance), 2, 0)
            }
            // For detailType 8 or 7 the unit switches to getMYUnit, and distance is multiplied by
            // 1000 before Meter2Yd. For example, 1.5 becomes 1500 before conversion.
            detailType == 8 || detailType == 7 -> {
                tvUnit.text = UnitHelper.getMYUnit()
                val meterOrYd = unitConvertUtils.Meter2Yd(sportModel.distance * 1000f)
                MathUtils.formatFloat(meterOrYd, 2, 0)
            }
            // For detailType 11 the sub-sport distances are summed as Double; a null list gives
            // 0.0. For example, 1.2 + 3.4 gives 4.6, which goes through Km2Mile as Float.
            detailType == 11 -> {
                // 子运动距离求和
                val totalKm = sportModel.subSportList?.sumOf { it.distance.toDouble() } ?: 0.0
                MathUtils.formatFloat(unitConvertUtils.Km2Mile(totalKm.toFloat()), 2, 0)
            }
            else -> {
                // For all other types this slot shows calories: the unit becomes kcal and the
                // value comes from the "consumeKcal" menu entry, so a missing entry shows "-".
                tvUnit.text = StringDao.getStringId(R.string.unit_kcal)
                SportResultModel.getMenuValue("consumeKcal", sportModel.manuList)
            }
        }
        tvDistance.text = distanceText ?: "-"
        // Only text that is exactly "0" hides the value and unit. INVISIBLE keeps their layout
        // space, so the neighbouring fields do not shift.
        if (distanceText == "0") {
            tvDistance.visibility = View.INVISIBLE
            tvUnit.visibility = View.INVISIBLE
        }

        // ────── 日期时间 ──────
        val createTimeMs = sportModel.createTime * 1000L
        val raw = LocaleUtil.getLanguage()
        // Any language string containing "zh" gets the Chinese year/month/day pattern; every other
        // language gets the slash-separated pattern.
        tvDateTime.text = if (raw.contains("zh")) {
            DateSupport.toString(createTimeMs, "yyyy年M月d日 HH:mm")
        } else {
            DateSupport.toString(createTimeMs, "yyyy/M/d HH:mm")
        }

        // ────── 设备 ──────
        val equipment = sportModel.getEquipmentName()
        // A null or empty equipment name shows "-".
        tvDevice.text = if (StringUtils.isEmpty(equipment)) "-" else equipment

        // ────── 城市（反向地理编码）──────
        startReverseGeocodeForCity(host, activity, overlayRoot, tvLocation)
    }

    /**
     * 用首个 trace 点做反向地理编码填 location。
     */
    private fun startReverseGeocodeForCity(
        host: ShareTemplateHost,
        activity: Context,
        overlayRoot: View,
        tvLocation: TextView
    ) {
        // Reset to "-" first, so an old city is not shown while the lookup runs or when it exits
        // early.
        tvLocation.text = "-"
        // If the host cannot load points, or the list is empty, no geocoder is created and the
        // placeholder stays.
        if (!host.ensureShareMapLatLngListLoaded()) return
        val pts = host.shareMapLatLngList
        val first = pts?.firstOrNull() ?: return
        val geocodePoint = XunLatLng(first.latitude, first.longitude)

        val mapProvider = host.shareMapProvider
        // The coordinate system follows the share map provider: GCJ02 for A_MAP and WGS84 for any
        // other provider. The point is sent as stored, with no conversion here.
        val coord = if (mapProvider === MapConstant.MapProvider.A_MAP) {
            MapConstant.CoordinateType.COORDINATE_GCJ02
        } else {
            MapConstant.CoordinateType.COORDINATE_WGS84
        }
        val geocoder = XunMapManager.getInstance().getXunGeocoder(mapProvider)
        geocoder.setOnGeocodeSearchListener(object : XunGeocoder.OnGeocodeSearchListener {
            override fun onReGeocodeSearchResult(success: Boolean, point: XunLatLng?) {
                try {
                    // The result is applied only if the overlay is still attached when the
                    // callback arrives and the lookup returned a non-blank city; otherwise the
                    // placeholder is written again.
                    if (overlayRoot.isAttachedToWindow && success && !point?.city.isNullOrBlank()) {
                        tvLocation.text = point!!.city
                    } else {
                        tvLocation.text = "-"
                    }
                } finally {
                    // Runs in finally, so the geocoder is destroyed after every reverse result,
                    // even if setting the text throws.
                    geocoder.destroy()
                }
            }

            // Only reverse geocoding is started, so this forward-result callback is left empty and
            // does not destroy the geocoder.
            override fun onGeocodeSearchResult(success: Boolean, point: XunLatLng?) {}
        })
        // Results are requested in the device's default Locale, so the city name language follows
        // the system setting.
        geocoder.startReGeocode(activity, geocodePoint, coord, Locale.getDefault())
    }

    /**
     * 耗时 / 配速 / 热量 3 行：复用 [SportShareTraceKeyMetrics.fillBottomThreeLikeTraceFg]。
     */
    private fun bindDurationPaceHeat(overlayRoot: View, sportModel: SportResultModel, detailType: Int) {
        // All eight text views are required, while the divider and third-column row are optional
        // and only touched through safe calls.
        val tvDurationLabel = overlayRoot.findViewById<TextView>(R.id.tvShareSportMapLabelDuration) ?: return
        val tvDuration = overlayRoot.findViewById<TextView>(R.id.tvShareSportMapValueDuration) ?: return
        val tvPaceLabel = overlayRoot.findViewById<TextView>(R.id.tvShareSportMapLabelPace) ?: return
        val tvPace = overlayRoot.findViewById<TextView>(R.id.tvShareSportMapValuePace) ?: return
        val tvPaceUnit = overlayRoot.findViewById<TextView>(R.id.tvShareSportMapValuePaceUnit) ?: return
        val tvHeatLabel = overlayRoot.findViewById<TextView>(R.id.tvShareSportMapLabelHeat) ?: return
        val tvHeat = overlayRoot.findViewById<TextView>(R.id.tvShareSportMapValueHeat) ?: return
        val tvHeatUnit = overlayRoot.findViewById<TextView>(R.id.tvShareSportMapValueHeatUnit) ?: return
        val lineV2 = overlayRoot.findViewById<View>(R.id.lineShareSportMapVertical2)
        val rowCol3 = overlayRoot.findViewById<View>(R.id.rowShareTemplate0Col3)

        // One metrics object supplies every label, value and unit. Its hideThirdColumn flag
        // decides whether the calorie column is shown.
        val m = SportShareTraceKeyMetrics.fillBottomThreeLikeTraceFg(detailType, sportModel)
        tvDurationLabel.text = m.timeTitle
        tvDuration.text = m.timeValue
        tvPaceLabel.text = m.midTitle
        tvPace.text = m.midValue
        tvPaceUnit.text = m.midUnit

        // When hidden, the texts are cleared as well as the divider and row being GONE, so an
        // earlier bind cannot leave values behind.
        if (m.hideThirdColumn) {
            tvHeatLabel.text = ""
            tvHeat.text = ""
            tvHeatUnit.text = ""
            lineV2?.visibility = View.GONE
            rowCol3?.visibility = View.GONE
        } else {
            tvHeatLabel.text = m.kcalTitle
            tvHeat.text = m.kcalValue
            tvHeatUnit.text = m.kcalUnit
            lineV2?.visibility = View.VISIBLE
            rowCol3?.visibility = View.VISIBLE
        }
    }

    /**
     * Always true, so a map is always provided for this template and onMapLoaded can be called.
     */
    override fun needsMapView(): Boolean = true
}
