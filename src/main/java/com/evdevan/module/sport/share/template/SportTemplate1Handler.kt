/*
 * Fills the second sport share overlay: a blurred background, three key metrics, a seek bar with
 * time text, an optional vector trace and a play icon. applyOverlayData sets up the blur first,
 * binds the metrics and their Oswald typeface, and runs the seek and trace binding last. The host
 * owns all trace state (cached points, current location index, playing flag) and does the
 * seek-to-time conversion; this handler passes host values back into host methods. On map load the
 * host prepares the trace for this template, or moves the camera to a fallback when there are no
 * points.
 */
package com.evdevan.module.sport.share.template

import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import com.evdevan.mapadapter.api.XunMap
import com.evdevan.mapadapter.bean.XunLatLng
import com.evdevan.module.sport.detail.model.SportResultModel
import com.evdevan.module.sport.share.R
import com.evdevan.module.sport.share.view.TraceOnlyOverlayView
import com.evdevan.xunoversea.mibrofit.base.utils.TypefaceManager

/**
 * 运动模板二 handler（sport_share_overlay_sport_template_1.xml）。
 *
 * 轨迹点与模板一相同，读取宿主缓存。
 */
class SportTemplate1Handler : ShareTemplateHandler {

    /**
     * Range set on the seek bar on every bind, so progress is measured out of 1000 whatever the
     * number of trace points.
     */
    private companion object {
        const val TEMPLATE1_SEEK_BAR_MAX = 1000
    }

    override val overlayLayoutResId: Int get() =
        R.layout.sport_share_overlay_sport_template_1

    /**
     * 绑定模板二数据：模糊背景、Seek 滑块状态、速度/步数/消耗 3 列、
     * 字体（Oswald 数值）。
     */
    override fun applyOverlayData(host: ShareTemplateHost, overlayRoot: View, input: ShareTemplateInput) {
        // Non-Sport inputs leave the overlay unchanged.
        if (input !is ShareTemplateInput.Sport) return

        val sportModel = input.model
        val detailType = input.detailType

        // 模糊背景
        host.setupTemplate1SeekBlurView(overlayRoot)
        // 3 列关键指标
        bindSpeedStepConsume(overlayRoot, sportModel, detailType)
        // 应用 Oswald 字体（数值列用 Oswald）
        applyTypefaceLikeTemplate0ForKeyMetrics(overlayRoot)
        // SeekBar + 轨迹叠层
        bindSeekAndTrace(host, overlayRoot)
    }

    private fun applyTypefaceLikeTemplate0ForKeyMetrics(overlayRoot: View) {
        val tm = TypefaceManager.getInstance()
        overlayRoot.findViewById<TextView>(R.id.tvShareTemplate1SpeedValue)?.typeface = tm.getOswaldTypeface()
        overlayRoot.findViewById<TextView>(R.id.tvShareTemplate1StepValue)?.typeface = tm.getOswaldTypeface()
        overlayRoot.findViewById<TextView>(R.id.tvShareTemplate1ConsumeValue)?.typeface = tm.getOswaldTypeface()
    }

    /** 地图加载完成：准备模板二轨迹 */
    override fun onMapLoaded(host: ShareTemplateHost, map: XunMap?, latLngList: List<XunLatLng>?) {
        // A non-empty list is handed to the host to prepare this template's trace, with no drawing
        // here; null or empty takes the same fallback camera as template one.
        if (!latLngList.isNullOrEmpty()) {
            host.prepareShareTraceForTemplate1(latLngList)
        } else {
            host.moveShareMapCameraToNoTrackFallback()
        }
    }

    /**
     * 模板二 3 列绑定 —— 复用 [SportShareTraceKeyMetrics.fillBottomThreeLikeTraceFg]
     * （与模板一共用同一指标函数，但 view id 不同）。
     */
    private fun bindSpeedStepConsume(overlayRoot: View, sportModel: SportResultModel, detailType: Int) {
        // Only the first value view is required; every other view is optional, and a missing one
        // is skipped.
        val tvSpeedLabel = overlayRoot.findViewById<TextView>(R.id.tvShareTemplate1SpeedLabel)
        val tvSpeedValue = overlayRoot.findViewById<TextView>(R.id.tvShareTemplate1SpeedValue) ?: return
        val tvSpeedUnit = overlayRoot.findViewById<TextView>(R.id.tvShareTemplate1SpeedUnit)
        val tvStepValue = overlayRoot.findViewById<TextView>(R.id.tvShareTemplate1StepValue)
        val tvStepLabel = overlayRoot.findViewById<TextView>(R.id.tvShareTemplate1StepLabel)
        val tvStepUnit = overlayRoot.findViewById<TextView>(R.id.tvShareTemplate1StepUnit)
        val tvConsumeValue = overlayRoot.findViewById<TextView>(R.id.tvShareTemplate1ConsumeValue)
        val tvConsumeLabel = overlayRoot.findViewById<TextView>(R.id.tvShareTemplate1ConsumeLabel)
        val tvConsumeUnit = overlayRoot.findViewById<TextView>(R.id.tvShareTemplate1ConsumeUnit)
        val rowConsumeValueUnit = overlayRoot.findViewById<View>(R.id.rowShareTemplate1ConsumeValueUnit)

        val m = SportShareTraceKeyMetrics.fillBottomThreeLikeTraceFg(detailType, sportModel)
        // The first column shows the metrics' time title and value with its unit cleared, and the
        // second column shows the middle metric.
        tvSpeedLabel?.text = m.timeTitle
        tvSpeedUnit?.text = ""
        tvSpeedValue.text = m.timeValue
        tvStepLabel?.text = m.midTitle
        tvStepValue?.text = m.midValue
        tvStepUnit?.text = m.midUnit

        // Hiding clears the texts and sets each view and the value-unit row to GONE, so the
        // remaining columns take the space.
        if (m.hideThirdColumn) {
            tvConsumeLabel?.text = ""
            tvConsumeValue?.text = ""
            tvConsumeUnit?.text = ""
            tvConsumeLabel?.visibility = View.GONE
            tvConsumeValue?.visibility = View.GONE
            tvConsumeUnit?.visibility = View.GONE
            rowConsumeValueUnit?.visibility = View.GONE
        } else {
            tvConsumeLabel?.text = m.kcalTitle
            tvConsumeValue?.text = m.kcalValue
            tvConsumeUnit?.text = m.kcalUnit
            tvConsumeLabel?.visibility = View.VISIBLE
            tvConsumeValue?.visibility = View.VISIBLE
            tvConsumeUnit?.visibility = View.VISIBLE
            rowConsumeValueUnit?.visibility = View.VISIBLE
        }
    }

    /**
     * SeekBar + 轨迹叠层。
     *
     *  - 有轨迹 → 定位到宿主的 shareTraceLocationIndex
     *  - 无轨迹 → 兜底（progress=0, time=0:00）
     */
    private fun bindSeekAndTrace(host: ShareTemplateHost, overlayRoot: View) {
        val seekBar = overlayRoot.findViewById<SeekBar>(R.id.seekBarShareTemplate1) ?: return
        val tvTime = overlayRoot.findViewById<TextView>(R.id.tvShareTemplate1Time) ?: return
        val trace = overlayRoot.findViewById<TraceOnlyOverlayView>(R.id.traceOnlyOverlayShareTemplate1)

        host.ensureShareMapLatLngListLoaded()
        val pts = host.shareMapLatLngList
        // Seek positioning needs at least one point; the vector trace also needs a custom or
        // cleared background, the same rule as template one.
        val hasTrackForSeek = pts != null && pts.isNotEmpty()
        val viewStyleSeek = host.hasCustomBackgroundSelected() || host.isShareBackgroundTabUserCleared()
        seekBar.max = TEMPLATE1_SEEK_BAR_MAX

        if (hasTrackForSeek) {
            val pointCount = pts!!.size
            // The host turns its current location index and the point count into seek progress and
            // time text. For example, with 200 points it receives the stored index together with
            // 200.
            host.updateTemplate1SeekAndTime(host.shareTraceLocationIndex, pointCount)

            if (viewStyleSeek) {
                trace?.visibility = View.VISIBLE
                // Styling: 2dp line, 0.4 scale and a -50dp Y offset. Colour and padding are not
                // set here, so the view keeps its own values for them.
                trace?.traceLineWidthDp = 2f
                trace?.traceScale = 0.4f
                trace?.traceOffsetYDp = -50f
                trace?.preserveTraceAspectRatio = true
                trace?.tracePoints = pts
                trace?.progress = 1f
                ShareTemplateTraceOverlayHelper.bindKmSectionMarkers(host, trace, pts)
            } else {
                trace?.visibility = View.GONE
                ShareTemplateTraceOverlayHelper.clearKmSectionMarkers(trace)
            }
        } else {
            // With no track the seek bar, time and trace progress are reset to their starting
            // values, and km markers are cleared so none stay from an earlier bind.
            trace?.visibility = View.GONE
            ShareTemplateTraceOverlayHelper.clearKmSectionMarkers(trace)
            seekBar.progress = 0
            tvTime.text = "0:00"
            trace?.progress = 0f
        }
        // 播放图标同步
        host.updateTemplate1PlayIcon(host.shareTracePlaying)
    }

    /**
     * Always true, so a map view is always provided and onMapLoaded can be called.
     */
    override fun needsMapView(): Boolean = true
}
