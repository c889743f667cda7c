/*
 * Fills the sport template 2 share overlay from a ShareTemplateInput.Sport. The top shows the
 * distance with its unit and the record's date and time, the middle shows the trace, and the
 * bottom shows time, a middle metric and calories. applyOverlayData ignores any other input type,
 * runs the three binders in turn and then sets fonts. Each binder looks up its own views in
 * overlayRoot and returns early if a view it needs is missing, without affecting the other
 * binders. Texts come from SportPhotoWallTemplateBinder.formatDistanceLabel and
 * SportShareTraceKeyMetrics.fillBottomThreeLikeTraceFg, and trace points come from the host once
 * it has been asked to load them.
 */
package com.evdevan.module.sport.share.template

import android.view.View
import android.widget.TextView
import leo.work.support.Support.Common.DateSupport
import com.evdevan.module.common.language.LocaleUtil
import com.evdevan.module.sport.detail.model.SportResultModel
import com.evdevan.module.sport.share.R
import com.evdevan.module.sport.share.view.TraceOnlyOverlayView
import com.evdevan.xunoversea.mibrofit.base.utils.TypefaceManager

/**
 * 运动｜模板2：顶部距离与日期；中部轨迹；底部时间 / 配速 / 热量。
 *
 * 距离格式 [SportPhotoWallTemplateBinder.formatDistanceLabel]，
 * 底列取自 [SportShareTraceKeyMetrics.fillBottomThreeLikeTraceFg]（按需隐藏第三列）。
 */
class SportTemplate2Handler : ShareTemplateHandler {
    override val overlayLayoutResId: Int get() =
        R.layout.sport_share_overlay_sport_template_2

    override fun applyOverlayData(host: ShareTemplateHost, overlayRoot: View, input: ShareTemplateInput) {
        // Any non-Sport input, such as PhotoWall, leaves the overlay exactly as it was.
        val sport = input as? ShareTemplateInput.Sport ?: return
        val model = sport.model
        val detailType = sport.detailType
        bindDistanceDateTime(overlayRoot, model, detailType)
        bindDurationPaceHeat(overlayRoot, model, detailType)
        bindTraceOverlay(host, overlayRoot, detailType)
        // This runs even when a binder above returned early, because each binder exits only
        // itself. Fonts are set independently of the bound texts.
        applyTypefaceLikeDetailPage(overlayRoot)
    }

    /**
     * The distance gets the League Gothic face and the three bottom values get Oswald. Any of
     * these views missing from the layout is skipped through the safe calls.
     */
    private fun applyTypefaceLikeDetailPage(overlayRoot: View) {
        val tm = TypefaceManager.getInstance()
        overlayRoot.findViewById<TextView>(R.id.tvShareSportMapDistance)?.typeface =
            tm.getLeagueGothic()
        overlayRoot.findViewById<TextView>(R.id.tvShareSportMapValueDuration)?.typeface =
            tm.getOswaldTypeface()
        overlayRoot.findViewById<TextView>(R.id.tvShareSportMapValuePace)?.typeface =
            tm.getOswaldTypeface()
        overlayRoot.findViewById<TextView>(R.id.tvShareSportMapValueHeat)?.typeface =
            tm.getOswaldTypeface()
    }

    /**
     * Nothing is set if the distance, unit or date view is missing.
     */
    private fun bindDistanceDateTime(overlayRoot: View, model: SportResultModel, detailType: Int) {
        val tvDist = overlayRoot.findViewById<TextView>(R.id.tvShareSportMapDistance) ?: return
        val tvUnit = overlayRoot.findViewById<TextView>(R.id.tvShareSportMapDistanceUnit) ?: return
        val tvDate = overlayRoot.findViewById<TextView>(R.id.tvShareSportMapDateTime) ?: return

        // The returned Pair holds the distance text as first and its unit text as second.
        val fmt = SportPhotoWallTemplateBinder.formatDistanceLabel(
            overlayRoot.context,
            model,
            detailType
        )
        tvDist.text = fmt.first
        tvUnit.text = fmt.second
        // distanceText 为 "0" 时隐藏距离与单位
        if (fmt.first == "0") {
            // Only the exact string "0" hides these views, so a text such as "0.00" stays visible.
            // INVISIBLE rather than GONE keeps the views' layout space.
            tvDist.visibility = View.INVISIBLE
            tvUnit.visibility = View.INVISIBLE
        } else {
            // Visibility is set explicitly so that an overlay previously hidden for a zero
            // distance shows again.
            tvDist.visibility = View.VISIBLE
            tvUnit.visibility = View.VISIBLE
        }

        // createTime is treated as seconds, so 90 becomes 90000 ms. The Long literal keeps the
        // multiplication in Long.
        val timeMs = model.createTime * 1000L
        val loc = LocaleUtil.getLanguage()
        // Any language code containing "zh" gets the Chinese year-month-day pattern. Every other
        // language gets the slash pattern. Both use a 24-hour clock.
        val dateStr = if (loc.contains("zh")) {
            DateSupport.toString(timeMs, "yyyy年M月d日 HH:mm")
        } else {
            DateSupport.toString(timeMs, "yyyy/M/d HH:mm")
        }
        tvDate.text = dateStr
    }

    /**
     * The labels and values are required, and any one of them missing aborts the whole row. The
     * two unit views, the second divider and the third column container are optional.
     */
    private fun bindDurationPaceHeat(overlayRoot: View, model: SportResultModel, detailType: Int) {
        val labelD = overlayRoot.findViewById<TextView>(R.id.tvShareSportMapLabelDuration) ?: return
        val valD = overlayRoot.findViewById<TextView>(R.id.tvShareSportMapValueDuration) ?: return
        val labelP = overlayRoot.findViewById<TextView>(R.id.tvShareSportMapLabelPace) ?: return
        val valP = overlayRoot.findViewById<TextView>(R.id.tvShareSportMapValuePace) ?: return
        val unitP = overlayRoot.findViewById<TextView>(R.id.tvShareSportMapValuePaceUnit)
        val labelH = overlayRoot.findViewById<TextView>(R.id.tvShareSportMapLabelHeat) ?: return
        val valH = overlayRoot.findViewById<TextView>(R.id.tvShareSportMapValueHeat) ?: return
        val unitH = overlayRoot.findViewById<TextView>(R.id.tvShareSportMapValueHeatUnit)
        val divider2 = overlayRoot.findViewById<View>(R.id.lineShareTemplate2Divider2)
        val col3 = overlayRoot.findViewById<View>(R.id.rowShareTemplate2Col3)

        val pack = SportShareTraceKeyMetrics.fillBottomThreeLikeTraceFg(detailType, model)
        labelD.text = pack.timeTitle
        valD.text = pack.timeValue
        labelP.text = pack.midTitle
        valP.text = pack.midValue
        unitP?.text = pack.midUnit
        // When the third column is hidden, its texts are cleared and both the divider before it
        // and the column collapse with GONE, leaving two columns. The else branch restores them
        // for a reused overlay.
        if (pack.hideThirdColumn) {
            labelH.text = ""
            valH.text = ""
            unitH?.text = ""
            divider2?.visibility = View.GONE
            col3?.visibility = View.GONE
        } else {
            labelH.text = pack.kcalTitle
            valH.text = pack.kcalValue
            unitH?.text = pack.kcalUnit
            divider2?.visibility = View.VISIBLE
            col3?.visibility = View.VISIBLE
        }
    }

    /**
     * The trace shows only when shouldShowTraceTabLikeDetailPage accepts the share source, the
     * host's tab list and detailType, and the host has points. Otherwise the view is hidden and
     * its km markers are cleared.
     */
    private fun bindTraceOverlay(host: ShareTemplateHost, overlayRoot: View, detailType: Int) {
        val traceView =
            overlayRoot.findViewById<TraceOnlyOverlayView>(R.id.traceOnlyOverlayShareTemplate2)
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
        // The host is asked to load points before shareMapLatLngList is read, and a null or empty
        // list still hides the trace.
        host.ensureShareMapLatLngListLoaded()
        val latLngList = host.shareMapLatLngList
        if (latLngList.isNullOrEmpty()) {
            traceView?.visibility = View.GONE
            ShareTemplateTraceOverlayHelper.clearKmSectionMarkers(traceView)
            return
        }
        // Drawing setup: a white 2 dp line at 0.4 scale, shifted 60 dp up, with the aspect ratio
        // kept. A progress of 1 draws the whole trace.
        traceView?.visibility = View.VISIBLE
        traceView?.traceColor = android.graphics.Color.WHITE
        traceView?.traceLineWidthDp = 2.0f
        traceView?.traceScale = 0.4f
        traceView?.traceOffsetYDp = -60.0f
        traceView?.preserveTraceAspectRatio = true
        traceView?.tracePoints = latLngList
        traceView?.progress = 1f
        // Markers are bound after tracePoints is set, using the same point list.
        ShareTemplateTraceOverlayHelper.bindKmSectionMarkers(host, traceView, latLngList)
    }
}
