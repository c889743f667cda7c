/*
 * Shows one sport record as swipeable pages with a matching tab strip. onCreate reads the extras
 * and loads the record, either from the sub-sport extra or by parsing the JSON held in
 * SportDetailedDao, and finishes at once when neither gives a record. It then fills chartTypeList,
 * builds the ordered list of title and factory pairs, and wires the pager and the tabs so each
 * follows the other. The trace page reports its settings through setBuriaPointValue and
 * buriaPoint, and the AI coach delegate lives from the end of onCreate until onDestroy.
 */
package com.evdevan.module.sport.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.fastjson.JSONObject
import com.evdevan.mapadapter.MapConstant
import com.evdevan.mapadapter.XunMapTypeSelectManager
import com.evdevan.module.sport.R
import com.evdevan.module.sport.databinding.SportActivityRecordDetailedBinding
import com.evdevan.module.sport.detail.aicoach.SportDetailAiCoachDelegate
import com.evdevan.module.sport.detail.fg.BattingFg
import com.evdevan.module.sport.detail.fg.ChartFg
import com.evdevan.module.sport.detail.fg.DetailedFg
import com.evdevan.module.sport.detail.fg.PadelScoreFg
import com.evdevan.module.sport.detail.fg.SpeedAllocationFg
import com.evdevan.module.sport.detail.fg.SportSubItemFg
import com.evdevan.module.sport.detail.fg.SubsectionFg
import com.evdevan.module.sport.detail.fg.TraceFg
import com.evdevan.module.sport.detail.model.SportResultModel
import com.evdevan.xunoversea.mibrofit.base.BaseBindingActivity
import com.evdevan.xunoversea.mibrofit.base.dao.SportDetailedDao
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.model.sport.ChartTypeModel
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil

/**
 * 运动记录详情：按记录内容分页（详情、轨迹、图表、配速、分段、击球/比分、子运动）。
 *
 * The record is the one SportNet.getSportDetail stored in SportDetailedDao just before this page
 * opens, or the sub-sport passed as "modelData" ("isSubSport"). Extras: showTitle, detailType,
 * movementType, syncId, haveDetail. Fragments read [mSportResultModel] and [chartTypeList].
 */
class SportRecordDetailActivity : BaseBindingActivity<SportActivityRecordDetailedBinding>() {

    companion object {
        private const val TAG = "SportRecordDetailActivity"
    }

    /**
     * Null until onCreate loads it; the pages and mapProvider read it afterwards.
     */
    var mSportResultModel: SportResultModel? = null

    /** Curves of the chart page: heart rate, pace, cadence, stride, altitude, then per sport. */
    val chartTypeList = ArrayList<ChartTypeModel>()

    private var detailType = 0
    private var movementType = 0
    private var showTitle: String? = null
    private var syncId: String? = null
    private var aiCoachDelegate: SportDetailAiCoachDelegate? = null

    /** Trace page state kept for the usage log: [map type, km markers shown, position changed]. */
    private val buriaPointValues = IntArray(3)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extras bundle becomes an empty one, so every lookup below falls back to its
        // default.
        val extras = intent.extras ?: Bundle()
        // Falls back to the sportTypeName extra when showTitle is absent, and stays null when both
        // are absent.
        showTitle = extras.getString("showTitle") ?: extras.getString("sportTypeName")
        detailType = extras.getInt("detailType", 0)
        movementType = extras.getInt("movementType", 0)
        syncId = extras.getString("syncId")
        // Sub-sport pages get the record as a serializable extra, and the safe cast turns a
        // missing or differently typed value into null.
        mSportResultModel = if (extras.getBoolean("isSubSport", false)) {
            extras.getSerializable("modelData") as? SportResultModel
        } else {
            // Otherwise the record is the JSON string stored in SportDetailedDao, parsed with
            // fastjson; when no bean is stored the result is null.
            SportDetailedDao.getSportDetailedDataBean()?.let {
                JSONObject.parseObject(it.dataStr, SportResultModel::class.java)
            }
        }
        // With no record the page logs and closes before any view or delegate is set up, so
        // aiCoachDelegate stays null and onDestroy skips it.
        val model = mSportResultModel ?: run {
            XunLogUtil.e(TAG, "no sport record to show")
            finish()
            return
        }
        // Filled before the pager gets its adapter, because the chart fragments read this list
        // when they are created.
        buildChartTypeList(model)
        val b = binding ?: return
        val pages = buildPages(model)
        // Pages are created lazily: the adapter runs a page's factory each time it needs that
        // fragment, so every call yields a fresh instance.
        b.vpSport.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = pages.size
            override fun createFragment(position: Int): Fragment = pages[position].second()
        }
        // One tab per page, in the same order, so a tab index and a page index always name the
        // same page.
        for ((title, _) in pages) {
            val tab = LayoutInflater.from(this).inflate(R.layout.view_sport_detailed_tab, b.dtl, false)
            tab.findViewById<TextView>(R.id.tvTabTitle)?.text = title
            b.dtl.addView(tab)
        }
        b.dtl.configTabLayoutConfig {
            // Only selections flagged fromUser move the pager; the page callback below moves the
            // tab in the other direction.
            onSelectIndexChange = { _, selectIndexList, _, fromUser ->
                if (fromUser) selectIndexList.firstOrNull()?.let { b.vpSport.currentItem = it }
            }
        }
        b.vpSport.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                b.dtl.setCurrentItem(position)
            }
        })
        // Created last, once the pager and the tabs exist, and released in onDestroy.
        aiCoachDelegate = SportDetailAiCoachDelegate(this, b, null, syncId, detailType).also {
            it.setup()
            it.bindListeners()
        }
    }

    private fun buildChartTypeList(model: SportResultModel) {
        // Cleared first so that a repeated call does not duplicate entries. Curves 1 to 5 are
        // always present, detailType 7 or 8 adds 6, and detailType 1, 2 or 3 adds 7, 8 and 9. For
        // example, detailType 2 gives 1, 2, 3, 4, 5, 7, 8, 9, and detailType 7 gives 1 to 6.
        chartTypeList.clear()
        val types = arrayListOf(1, 2, 3, 4, 5)
        if (detailType == 7 || detailType == 8) types.add(6)
        if (detailType == 1 || detailType == 2 || detailType == 3) types.addAll(listOf(7, 8, 9))
        types.forEach { chartTypeList.add(ChartTypeModel(it)) }
    }

    /** Pages in order; a page is only shown when the record has its data. */
    private fun buildPages(model: SportResultModel): List<Pair<String, () -> Fragment>> {
        // Each entry pairs a tab title with a factory, and the detail page is always first. For
        // example, detailType 12 with a location list but no chart, pace or sub-sport data gives
        // detail, trace, batting distribution and score.
        val pages = ArrayList<Pair<String, () -> Fragment>>()
        pages.add(StringDao.getStringId(R.string.sport_detail_tab_detail) to { DetailedFg.getInstance(model, detailType) })
        if (!model.locationList.isNullOrEmpty()) {
            pages.add(StringDao.getStringId(R.string.sport_detail_tab_trace) to {
                TraceFg.getInstance(detailType, showTitle, model.locationList, model)
            })
        }
        // The chart page needs either timed data or a heart-rate list.
        if (!model.onTimeData.isNullOrEmpty() || !model.heartRateList.isNullOrEmpty()) {
            pages.add(StringDao.getStringId(R.string.sport_detail_tab_chart) to { ChartFg.getInstance(detailType) })
        }
        if (!model.distributionSpeedList.isNullOrEmpty()) {
            pages.add(StringDao.getStringId(R.string.sport_detail_tab_pace) to { SpeedAllocationFg.getInstance(model, detailType) })
        }
        if (detailType == 7 || detailType == 8) {
            pages.add(StringDao.getStringId(R.string.sport_detail_tab_section) to { SubsectionFg.getInstance(null) })
        }
        if (detailType == 12 || detailType == 13) {
            pages.add(StringDao.getStringId(R.string.sport_batting_distribution) to { BattingFg.getInstance(detailType) })
            pages.add(StringDao.getStringId(R.string.sport_detail_tab_score) to { PadelScoreFg.getInstance(detailType) })
        }
        if (!model.subSportList.isNullOrEmpty()) {
            pages.add(StringDao.getStringId(R.string.sport_detail_tab_sub) to {
                // A null nickname is passed on as an empty string.
                SportSubItemFg.getInstance(model.subSportList, model.nickName ?: "")
            })
        }
        return pages
    }

    override fun onDestroy() {
        // Released before super.onDestroy runs, while the activity is still intact.
        aiCoachDelegate?.release()
        super.onDestroy()
    }

    /**
     * Picks the map provider for the record's mapType; with no record it asks with a null map
     * type.
     */
    fun mapProvider(): MapConstant.MapProvider =
        XunMapTypeSelectManager.getInstance().getMapProviderByMapType(this, mSportResultModel?.mapType)

    /**
     * The slots are fixed: 0 holds the map type, 1 the km markers and 2 the position change. Each
     * call overwrites all three.
     */
    fun setBuriaPointValue(mapType: Int, showKmMarker: Int, positionChanged: Int) {
        buriaPointValues[0] = mapType
        buriaPointValues[1] = showKmMarker
        buriaPointValues[2] = positionChanged
    }

    /** Logs the trace page settings the user just changed. */
    fun buriaPoint() {
        // Logs the three slots comma-separated, for example "1, 0, 1", together with the record's
        // syncId.
        XunLogUtil.e(TAG, "trace settings: ${buriaPointValues.joinToString()} syncId=$syncId")
    }
}
