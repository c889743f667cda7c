/*
 * Fills the sport template 3 share overlay from a ShareTemplateInput.Sport. It shows a bottom row
 * of three value and suffix pairs and a trace drawn shrunk toward the bottom-right corner.
 * applyOverlayData ignores other input types, binds the row, then the trace, and finally sets the
 * Oswald face on the three value views. The row's view ids are named for steps, calories and
 * distance, but the code fills them with the time, middle and kcal entries from
 * SportShareTraceKeyMetrics.fillBottomThreeLikeTraceFg.
 */
package com.evdevan.module.sport.share.template

import android.view.View
import android.widget.TextView
import com.evdevan.module.sport.detail.model.SportResultModel
import com.evdevan.module.sport.share.R
import com.evdevan.module.sport.share.view.TraceDrawAlign
import com.evdevan.module.sport.share.view.TraceOnlyOverlayView
import com.evdevan.xunoversea.mibrofit.base.utils.TypefaceManager

/**
 * 运动｜模板3：底部三列取自 [SportShareTraceKeyMetrics]：第一列为时间（无后缀），
 * 第二列为中列数值与单位，第三列为热量列数值与单位（按需隐藏）；中部轨迹靠右下绘制。
 */
class SportTemplate3Handler : ShareTemplateHandler {
    override val overlayLayoutResId: Int get() =
        R.layout.sport_share_overlay_sport_template_3

    override fun applyOverlayData(host: ShareTemplateHost, overlayRoot: View, input: ShareTemplateInput) {
        // Any non-Sport input leaves the overlay unchanged.
        val sport = input as? ShareTemplateInput.Sport ?: return
        val model = sport.model
        val detailType = sport.detailType
        bindDurationPaceHeat(overlayRoot, model, detailType)
        bindTraceOverlay(host, overlayRoot, detailType)
        applyTypefaceLikeDetailPage(overlayRoot)
    }

    private fun applyTypefaceLikeDetailPage(overlayRoot: View) {
        // If the Oswald face is null, no font is changed and the values keep the layout's font.
        val oswald = TypefaceManager.getInstance().oswaldTypeface ?: return
        overlayRoot.findViewById<TextView>(R.id.tvShareTemplate0StepsValue)?.typeface = oswald
        overlayRoot.findViewById<TextView>(R.id.tvShareTemplate0CaloriesValue)?.typeface = oswald
        overlayRoot.findViewById<TextView>(R.id.tvShareTemplate0DistanceValue)?.typeface = oswald
    }

    /**
     * A missing value or suffix view aborts the row. Only the third column container is optional.
     */
    private fun bindDurationPaceHeat(overlayRoot: View, model: SportResultModel, detailType: Int) {
        val stepsVal =
            overlayRoot.findViewById<TextView>(R.id.tvShareTemplate0StepsValue) ?: return
        val stepsSuffix =
            overlayRoot.findViewById<TextView>(R.id.tvShareTemplate0StepsSuffix) ?: return
        val calVal = overlayRoot.findViewById<TextView>(R.id.tvShareTemplate0CaloriesValue) ?: return
        val calSuffix =
            overlayRoot.findViewById<TextView>(R.id.tvShareTemplate0CaloriesSuffix) ?: return
        val distVal =
            overlayRoot.findViewById<TextView>(R.id.tvShareTemplate0DistanceValue) ?: return
        val distSuffix =
            overlayRoot.findViewById<TextView>(R.id.tvShareTemplate0DistanceSuffix) ?: return
        val distCol = overlayRoot.findViewById<View>(R.id.rowShareTemplate3Col3)

        val pack = SportShareTraceKeyMetrics.fillBottomThreeLikeTraceFg(detailType, model)
        // The first column gets the time value with its suffix cleared, and the second gets the
        // middle value and unit.
        stepsVal.text = pack.timeValue
        stepsSuffix.text = ""
        calVal.text = pack.midValue
        calSuffix.text = pack.midUnit
        // Hiding clears the third pair and collapses its column with GONE. The else branch makes
        // it visible again for a reused overlay.
        if (pack.hideThirdColumn) {
            distVal.text = ""
            distSuffix.text = ""
            distCol?.visibility = View.GONE
        } else {
            distVal.text = pack.kcalValue
            distSuffix.text = pack.kcalUnit
            distCol?.visibility = View.VISIBLE
        }
    }

    /**
     * This uses the same visibility gate, loading step and marker clearing as template 2. Only the
     * drawing settings differ.
     */
    private fun bindTraceOverlay(host: ShareTemplateHost, overlayRoot: View, detailType: Int) {
        val traceView =
            overlayRoot.findViewById<TraceOnlyOverlayView>(R.id.traceOnlyOverlayShareTemplate3)
        if (!ShareTemplateDataHelper.shouldShowTraceTabLikeDetailPage(
                host.shareSource,
                host.getSportDetailTabTypeList(),
                detailType
            )
        ) {
            traceView?.visibility = View.GONE
            ShareTemplateTraceOverlayHelper.clearKmSectionMarkers(traceView)
            return
        }
        host.ensureShareMapLatLngListLoaded()
        val latLngList = host.shareMapLatLngList
        if (latLngList.isNullOrEmpty()) {
            traceView?.visibility = View.GONE
            ShareTemplateTraceOverlayHelper.clearKmSectionMarkers(traceView)
            return
        }
        traceView?.visibility = View.VISIBLE
        traceView?.traceLineWidthDp = 2.0f
        // 轨迹缩小并靠右下对齐
        traceView?.traceScale = 0.7f
        // END on both axes places the 0.7-scaled trace at the bottom-right. No colour or vertical
        // offset is set here, so the view keeps whatever values it already has.
        traceView?.traceDrawAlignHorizontal = TraceDrawAlign.END
        traceView?.traceDrawAlignVertical = TraceDrawAlign.END
        traceView?.preserveTraceAspectRatio = true
        traceView?.tracePoints = latLngList
        traceView?.progress = 1f
        // Markers are bound after tracePoints is set, using the same list.
        ShareTemplateTraceOverlayHelper.bindKmSectionMarkers(host, traceView, latLngList)
    }
}
