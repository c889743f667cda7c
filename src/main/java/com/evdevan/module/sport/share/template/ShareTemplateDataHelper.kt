/*
 * Chooses which share templates to offer. For share sources 1 and 2 it drops the four map/trace
 * overlay templates unless the trace tab would be shown and the record really has track points;
 * every other source gets the configured list unchanged. The trace-tab decision uses an explicit
 * tab type list when one is given, and the detail type otherwise. The isSportTemplate helpers
 * identify a template by comparing its overlay layout id.
 */
package com.evdevan.module.sport.share.template

import com.evdevan.module.sport.detail.model.SportResultModel
import com.evdevan.module.sport.share.R
import com.evdevan.module.sport.share.bean.ShareBgModeItem
import com.evdevan.module.sport.share.bean.ShareTemplateConfig

/**
 * Data helper for Share template list and filter logic.
 */
object ShareTemplateDataHelper {

    /** 地图/轨迹类模板 layout id，无轨迹时会被过滤 */
    private val MAP_AND_TRACE_FIRST_OVERLAY_IDS = setOf(
        R.layout.sport_share_overlay_sport_template_0,
        R.layout.sport_share_overlay_sport_template_1,
        R.layout.sport_share_overlay_sport_template_2,
        R.layout.sport_share_overlay_sport_template_3
    )

    /**
     * 是否与运动详情相同地显示「轨迹」Tab（10001）。
     *
     * - 仅 shareSource 为 1 或 2 时可能为 true。
     * - 传入 [tabTypeList] 时以其是否包含轨迹 Tab 为准，否则按 [isTrackDetailType] 判断 [detailType]。
     */
    fun shouldShowTraceTabLikeDetailPage(shareSource: Int, tabTypeList: List<Int>?, detailType: Int): Boolean {
        // Any other source never shows the trace tab, whatever the tab list or detail type says.
        if (shareSource != 1 &&
            shareSource != 2
        ) {
            return false
        }
        // A non-null list always wins: an empty list gives false and detailType is ignored.
        return if (tabTypeList != null) {
            tabTypeList.contains(10001)
        } else {
            isTrackDetailType(detailType)
        }
    }

    /**
     * 是否存在轨迹点数据：[SportResultModel.onTimeData] 或 [SportResultModel.locationList] 非空，
     * 或任一子单项（[SportResultModel.subSportList]）递归满足该条件。
     */
    fun hasSportRecordTrackPointData(model: SportResultModel?): Boolean {
        if (model == null) return false
        if (!model.onTimeData.isNullOrEmpty()) return true
        if (!model.locationList.isNullOrEmpty()) return true
        // The check recurses into sub-sports. A parent with no points of its own is still true if
        // any child has onTimeData or locationList; a null or empty sub-list gives false.
        val subList = model.subSportList ?: return false
        if (subList.isEmpty()) return false
        return subList.any { hasSportRecordTrackPointData(it) }
    }

    /**
     * Get template list by shareSource.
     *
     * shareSource 为 1 或 2 时，仅当 [shouldShowTraceTabLikeDetailPage] 为 true 且
     * [hasSportRecordTrackPointData] 为 true 时保留地图/轨迹类模板，否则将其过滤。
     */
    fun getTemplateModeList(
        shareSource: Int,
        detailType: Int,
        tabTypeList: List<Int>? = null,
        sportResultModel: SportResultModel? = null
    ): List<ShareBgModeItem> {
        // The full configured list is fetched first, so sources outside 1 and 2 return it
        // unfiltered.
        val fullList = ShareTemplateConfig.getTemplateList(shareSource)
        if (shareSource != 1 &&
            shareSource != 2
        ) {
            return fullList
        }
        // Both checks must pass. A null sportResultModel makes the point check false, so the
        // map/trace templates are filtered out.
        if (shouldShowTraceTabLikeDetailPage(shareSource, tabTypeList, detailType) &&
            hasSportRecordTrackPointData(sportResultModel)
        ) {
            return fullList
        }
        // Filtering keeps the configured order and removes only the four map/trace overlay ids;
        // every other template stays.
        return fullList.filter { item -> item.overlayLayoutResId !in MAP_AND_TRACE_FIRST_OVERLAY_IDS }
    }

    /**
     * A null item yields a null id, which never equals the layout id, so the result is false; the
     * same holds for each helper below.
     */
    fun isSportTemplate0(item: ShareBgModeItem?): Boolean {
        return item?.overlayLayoutResId == R.layout.sport_share_overlay_sport_template_0
    }

    fun isSportTemplate1(item: ShareBgModeItem?): Boolean {
        return item?.overlayLayoutResId == R.layout.sport_share_overlay_sport_template_1
    }

    fun isSportTemplate4(item: ShareBgModeItem?): Boolean {
        return item?.overlayLayoutResId == R.layout.sport_share_overlay_sport_template_4
    }

    fun isSportTemplate5(item: ShareBgModeItem?): Boolean {
        return item?.overlayLayoutResId == R.layout.sport_share_overlay_sport_template_5
    }

    fun isSportTemplate6(item: ShareBgModeItem?): Boolean {
        return item?.overlayLayoutResId == R.layout.sport_share_overlay_sport_template_6
    }

    fun isSportTemplate4Or5Or6(item: ShareBgModeItem?): Boolean {
        return isSportTemplate4(item) || isSportTemplate5(item) || isSportTemplate6(item)
    }

    fun isSportTemplate4Or5(item: ShareBgModeItem?): Boolean {
        return isSportTemplate4(item) || isSportTemplate5(item)
    }

    fun isSportTemplate2(item: ShareBgModeItem?): Boolean {
        return item?.overlayLayoutResId == R.layout.sport_share_overlay_sport_template_2
    }

    fun isSportTemplate3(item: ShareBgModeItem?): Boolean {
        return item?.overlayLayoutResId == R.layout.sport_share_overlay_sport_template_3
    }

    fun isSportTemplate2Or3(item: ShareBgModeItem?): Boolean {
        return isSportTemplate2(item) || isSportTemplate3(item)
    }

    /**
     * Get template list by shareSource and detailType only (convenience).
     */
    fun getTemplateModeList(shareSource: Int, detailType: Int): List<ShareBgModeItem> =
        getTemplateModeList(shareSource, detailType, null, null)

    /**
     * Get template list by shareSource, detailType and tabTypeList (convenience).
     */
    fun getTemplateModeList(
        shareSource: Int,
        detailType: Int,
        tabTypeList: List<Int>?
    ): List<ShareBgModeItem> = getTemplateModeList(shareSource, detailType, tabTypeList, null)

    /**
     * detailType 是否属于轨迹类（1/2/7/11/101）。
     */
    fun isTrackDetailType(detailType: Int): Boolean {
        return detailType == 1 || detailType == 2 || detailType == 7 || detailType == 11 || detailType == 101
    }
}
