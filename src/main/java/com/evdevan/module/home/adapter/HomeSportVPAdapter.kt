/*
 * Feeds the home screen's sport card list with two kinds of page, chosen by each model's type: a
 * monthly sport summary and the most recent single workout. onCreateViewHolder inflates the month
 * or single layout, and onBindViewHolder passes the matching model to MonthViewHolder.bind or
 * SingleViewHolder.bind. The month page has three tabs. Each tab parses one
 * "id,percent;id,percent" string from tData.xyList into a four-segment ring and up to four
 * labelled sport types. The single page turns last.item1 to item4 into formatted values per
 * detailType, then draws a line, swim or heart-zone chart when detail data exists. Both holders
 * use the span helpers in ItemViewHolder, which show a large white value followed by a plain unit.
 */
package com.evdevan.module.home.adapter

import com.evdevan.xunoversea.mibrofit.base.model.sport.SportResultModel
import android.app.Activity
import android.content.Context
import android.os.Build
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.TypefaceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import com.therouter.TheRouter
import com.evdevan.chart.model.BaseChartModel
import com.evdevan.chart.widget.home.HomeHeartZoneView
import com.evdevan.chart.widget.home.HomeSportView
import com.evdevan.module.common.date.TimeUtils
import com.evdevan.module.common.math.MathUtils
import com.evdevan.module.home.R
import com.evdevan.module.sport.net.SportNet
import com.evdevan.module.sport.utils.SportTypeShow
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceDao
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceSettingDao
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures.HomeFeaturesBundleV2
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils
import com.evdevan.xunoversea.mibrofit.base.utils.TypefaceManager
import com.evdevan.xunoversea.mibrofit.base.utils.UnitHelper
import com.evdevan.xunoversea.mibrofit.base.utils.system.UnitConvertUtils
import com.evdevan.xunoversea.mibrofit.base.widget.home.HomeSportRingView
import com.evdevan.xunoversea.mibrofit.base.widget.progress.CircleProgressBar
import java.util.Locale
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * 首页 -- 运动记录适配器
 */
class HomeSportVPAdapter(private val context: Activity, private val itemList: List<HomeSportVPModel>) : RecyclerView.Adapter<HomeSportVPAdapter.ItemViewHolder>() {

    /**
     * Any viewType other than TYPE_MONTH, TYPE_SINGLE included, gets the single-workout layout.
     * Both layouts must contain R.id.layout, because ItemViewHolder looks that view up for every
     * holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return when (viewType) {
            HomeSportVPModel.TYPE_MONTH -> {
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.home_item_sport_month, parent, false)
                MonthViewHolder(itemView)
            }
            else -> {
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.home_item_sport_single, parent, false)
                SingleViewHolder(itemView)
            }
        }
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    /**
     * The model's own type is the view type, so RecyclerView only reuses a holder for a page of
     * the same kind, and onBindViewHolder's type check always finds the holder class it expects.
     */
    override fun getItemViewType(position: Int): Int {
        return itemList[position].type
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // getItemCount returns itemList.size, so position is already below the size and the modulo
        // leaves it unchanged. It would wrap only if the reported count were larger; for example,
        // position 5 with two items would give 1.
        val realPos = position % itemList.size
        when (holder) {
            is MonthViewHolder -> {
                // Tapping anywhere on the month card routes to "/sport/record". The listener is
                // reset on every bind, replacing the one from the previous binding.
                holder.layout.setOnClickListener {
                    val router = TheRouter.build("/sport/record")
                    router.navigation()
                }
                holder.bind(context, itemList[realPos])
            }
            is SingleViewHolder -> holder.bind(context, itemList[realPos])
        }
    }

    //月
    class MonthViewHolder(itemView: View) : ItemViewHolder(itemView) {
        /**
         * The three tabs (total duration, total calories, total times) each have a layout, a
         * title, a value and a flag image. The selected tab is drawn at full alpha with its flag
         * visible; the other two are dimmed.
         */
        private val layoutSportDuration: ConstraintLayout = itemView.findViewById(R.id.layout_sport_duration)
        private val tvSportDurationTitle: TextView = itemView.findViewById(R.id.tv_sport_duration_title)
        private val tvSportDurationValue: TextView = itemView.findViewById(R.id.tv_sport_duration_value)
        private val layoutSportConsume: ConstraintLayout = itemView.findViewById(R.id.layout_sport_consume)
        private val tvSportConsumeTitle: TextView = itemView.findViewById(R.id.tv_sport_consume_title)
        private val tvSportConsumeValue: TextView = itemView.findViewById(R.id.tv_sport_consume_value)
        private val layoutSportTimes: ConstraintLayout = itemView.findViewById(R.id.layout_sport_times)
        private val tvSportTimesTitle: TextView = itemView.findViewById(R.id.tv_sport_times_title)
        private val tvSportTimesValue: TextView = itemView.findViewById(R.id.tv_sport_times_value)
        private val ivFlagDuration: ShapeableImageView = itemView.findViewById(R.id.iv_flag_duration)
        private val ivFlagConsume: ShapeableImageView = itemView.findViewById(R.id.iv_flag_consume)
        private val ivFlagTimes: ShapeableImageView = itemView.findViewById(R.id.iv_flag_times)
        /**
         * The segmented ring and its percent text appear when the month has workouts. The plain
         * CircleProgressBar and its text below are the placeholder shown when it has none.
         */
        private val homeSportRingView: HomeSportRingView = itemView.findViewById(R.id.home_sport_ring)
        private val tvSportPercent: TextView = itemView.findViewById(R.id.tv_sport_percent)
        private val homeSportRingViewEmpty: CircleProgressBar = itemView.findViewById(R.id.home_sport_ring_empty)
        private val tvSportPercentEmpty: TextView = itemView.findViewById(R.id.tv_sport_percent_empty)
        /**
         * layoutSportName holds the four sport-type rows and their divider. The ring visibility
         * block in bind hides it as a whole, while showPercent hides single rows.
         */
        private val layoutSportName: View = itemView.findViewById(R.id.layout_sport_type_name)
        private val lineSportType: View = itemView.findViewById(R.id.line_sport_type)
        /**
         * The four sport-type rows under the ring are in descending share order. Tapping one
         * selects the ring segment with the same index and shows its share.
         */
        private val layoutSportType1: View = itemView.findViewById(R.id.layout_sport_type1)
        private val layoutSportType2: View = itemView.findViewById(R.id.layout_sport_type2)
        private val layoutSportType3: View = itemView.findViewById(R.id.layout_sport_type3)
        private val layoutSportType4: View = itemView.findViewById(R.id.layout_sport_type4)
        private val tvSportType1: TextView = itemView.findViewById(R.id.tv_sport_type1)
        private val tvSportType2: TextView = itemView.findViewById(R.id.tv_sport_type2)
        private val tvSportType3: TextView = itemView.findViewById(R.id.tv_sport_type3)
        private val tvSportType4: TextView = itemView.findViewById(R.id.tv_sport_type4)
        /**
         * Holds the shares of the four ring segments in display order. showPercent writes it, and
         * the type-row listeners read it at tap time. It starts as four zeros, so a tap before any
         * parse shows "--", because setTextViewSpan2 is called with showZero false.
         */
        private var sortPercentArray: Array<Int> = Array(4) { 0 }

        /**
         * Fills titles, the three tab values and the ring for one month model. A null tData is
         * replaced by a default TData, so the tabs still render from its default fields.
         */
        fun bind(context: Context, sportVPModel: HomeSportVPModel) {
            //设置默认
            tvSportDurationTitle.text = StringDao.getStringId(R.string.sport_statistics_total_duration)
            tvSportConsumeTitle.text = StringDao.getStringId(R.string.sport_statistics_total_kcal)
            tvSportTimesTitle.text = StringDao.getStringId(R.string.sport_statistics_total_times)
            tvSportPercentEmpty.text = StringDao.getStringId(R.string.home_sport_record_spread)

            //设置数据
            val tData = sportVPModel.tData ?: HomeFeaturesBundleV2.TData()
            //运动时长
            val hmArray = TimeUtils.intervalToHmArray(tData.durationM.toLong())
            // The duration text is the first two entries of intervalToHmArray with the hour and
            // minute unit strings between them. The spaces are part of the unit arguments, so the
            // span offsets in setTextViewSpan3 include them and only the two numbers get the large
            // white style.
            setTextViewSpan3(context, hmArray[0].toString(), " " + StringDao.getStringId(R.string.unit_xiaoshi2) + " ", hmArray[1].toString(), " " + StringDao.getStringId(R.string.unit_fenzhong) + " ", tvSportDurationValue)
            //消耗
            setTextViewSpan2(context, tData.consumeM.toString(), " " + StringDao.getStringId(R.string.unit_kcal), tvSportConsumeValue, true)
            //频率
            setTextViewSpan2(context, tData.timesM.toString(), " " + StringDao.getStringId(R.string.youxiaohuodong_ci), tvSportTimesValue, true)
            //圆环默认为空
            homeSportRingViewEmpty.visibility = View.VISIBLE
            //设置监听
            initListener(context, tData.xyList)
            // initListener must run before this line, because callOnClick runs the duration
            // listener that was just installed. That listener selects the duration tab and draws
            // the ring from xyList entry 0; when xyList is null, only the tab styling changes.
            layoutSportDuration.callOnClick()
            //圆环展示
            val timesM = tData.timesM
            // The ring, its percent text and the type rows show only when timesM is above zero;
            // with zero workouts the empty ring and spread text show instead. This block runs
            // after the tab click, so it decides the final visibility even though showPercent may
            // already have filled the rows.
            if (timesM > 0) {
                homeSportRingView.visibility = View.VISIBLE
                tvSportPercent.visibility = View.VISIBLE
                layoutSportName.visibility = View.VISIBLE
                homeSportRingViewEmpty.visibility = View.GONE
                tvSportPercentEmpty.visibility = View.GONE
            } else {
                homeSportRingView.visibility = View.GONE
                tvSportPercent.visibility = View.GONE
                layoutSportName.visibility = View.GONE
                homeSportRingViewEmpty.visibility = View.VISIBLE
                tvSportPercentEmpty.visibility = View.VISIBLE
            }
        }

        /**
         * Installs seven listeners. The three tab listeners read xyList entries 0, 1 and 2, so a
         * non-null xyList needs at least three entries with non-null y; otherwise the indexing or
         * the !! throws on tap. The four type-row listeners read the sortPercentArray field when
         * they run, so they always use the array from the latest showPercent.
         */
        private fun initListener(context: Context, xyList: List<HomeFeaturesBundleV2.XY>?) {
            layoutSportDuration.setOnClickListener {
                if (xyList != null) {
                    val y = xyList[0].y!!
                    showPercent(y, context)
                }
                // The selected tab gets alpha 1 and a visible flag, and the other two get 0.4. The
                // other flags use INVISIBLE rather than GONE, so they keep their space and the tab
                // layouts do not shift.
                layoutSportDuration.alpha = 1f
                layoutSportConsume.alpha = 0.4f
                layoutSportTimes.alpha = 0.4f
                ivFlagDuration.visibility = View.VISIBLE
                ivFlagConsume.visibility = View.INVISIBLE
                ivFlagTimes.visibility = View.INVISIBLE
            }
            layoutSportConsume.setOnClickListener {
                if (xyList != null) {
                    val y: String = xyList[1].y!!
                    showPercent(y, context)
                }
                layoutSportDuration.alpha = 0.4f
                layoutSportConsume.alpha = 1f
                layoutSportTimes.alpha = 0.4f
                ivFlagDuration.visibility = View.INVISIBLE
                ivFlagConsume.visibility = View.VISIBLE
                ivFlagTimes.visibility = View.INVISIBLE
            }
            layoutSportTimes.setOnClickListener {
                if (xyList != null) {
                    val y: String = xyList[2].y!!
                    showPercent(y, context)
                }
                layoutSportDuration.alpha = 0.4f
                layoutSportConsume.alpha = 0.4f
                layoutSportTimes.alpha = 1f
                ivFlagDuration.visibility = View.INVISIBLE
                ivFlagConsume.visibility = View.INVISIBLE
                ivFlagTimes.visibility = View.VISIBLE
            }
            // Each type row selects the ring segment at its own index, shows that segment's share
            // with a "%" unit, and turns its own label always_white. The other three labels are
            // reset to color_txt_date, so exactly one label is highlighted after any tap.
            layoutSportType1.setOnClickListener {
                homeSportRingView.updateSelectIndex(0)
                setTextViewSpan2(context, sortPercentArray[0].toString(), "%", tvSportPercent, false)
                tvSportType1.setTextColor(ContextCompat.getColor(context, R.color.always_white))
                tvSportType2.setTextColor(ContextCompat.getColor(context, R.color.color_txt_date))
                tvSportType3.setTextColor(ContextCompat.getColor(context, R.color.color_txt_date))
                tvSportType4.setTextColor(ContextCompat.getColor(context, R.color.color_txt_date))
            }
            layoutSportType2.setOnClickListener {
                homeSportRingView.updateSelectIndex(1)
                setTextViewSpan2(context, sortPercentArray[1].toString(), "%", tvSportPercent, false)
                tvSportType1.setTextColor(ContextCompat.getColor(context, R.color.color_txt_date))
                tvSportType2.setTextColor(ContextCompat.getColor(context, R.color.always_white))
                tvSportType3.setTextColor(ContextCompat.getColor(context, R.color.color_txt_date))
                tvSportType4.setTextColor(ContextCompat.getColor(context, R.color.color_txt_date))
            }
            layoutSportType3.setOnClickListener {
                homeSportRingView.updateSelectIndex(2)
                setTextViewSpan2(context, sortPercentArray[2].toString(), "%", tvSportPercent, false)
                tvSportType1.setTextColor(ContextCompat.getColor(context, R.color.color_txt_date))
                tvSportType2.setTextColor(ContextCompat.getColor(context, R.color.color_txt_date))
                tvSportType3.setTextColor(ContextCompat.getColor(context, R.color.always_white))
                tvSportType4.setTextColor(ContextCompat.getColor(context, R.color.color_txt_date))
            }
            layoutSportType4.setOnClickListener {
                homeSportRingView.updateSelectIndex(3)
                setTextViewSpan2(context, sortPercentArray[3].toString(), "%", tvSportPercent, false)
                tvSportType1.setTextColor(ContextCompat.getColor(context, R.color.color_txt_date))
                tvSportType2.setTextColor(ContextCompat.getColor(context, R.color.color_txt_date))
                tvSportType3.setTextColor(ContextCompat.getColor(context, R.color.color_txt_date))
                tvSportType4.setTextColor(ContextCompat.getColor(context, R.color.always_white))
            }
        }

        /**
         * Parses one tab's "id,percent" list, sorts it by share, and turns it into four integer
         * ring segments that sum to 100. It then labels up to four rows and finally selects the
         * first row. Example: "1,50;2,30;3,20" gives segments [50, 30, 20, 0], shows rows 1 to 3
         * and hides row 4.
         */
        private fun showPercent(yValue: String, context: Context) {
            // An empty string returns at once, leaving the ring, the labels and sortPercentArray
            // from the previous tab as they were.
            if (yValue.isEmpty()) return

            val mList = arrayListOf<SportPercentModel>()
            val percentList = arrayOf(0, 0, 0, 0)
            var totalPercent = 0
            // Entries are separated by ";" and each is "id,percent" in integers. Empty pieces,
            // such as after a trailing ";", are skipped. A piece without a comma or with a
            // non-integer part throws.
            val yArray = yValue.split(";").toTypedArray()
            for (i in yArray.indices) {
                if (yArray[i].isNotEmpty()) {
                    val yc = yArray[i].split(",").toTypedArray()
                    mList.add(SportPercentModel(yc[0].toInt(), yc[1].toInt()))
                }
            }

            //按占比降序排序
            val sortedList = mList.sortedByDescending { it.percent }

            //计算占比排序
            val size = min(sortedList.size, 4)

            // Slots 0 to 2 take the sorted shares, with a zero share raised to 1 so its segment is
            // still drawn. Slots 1 and 2 are added to totalPercent; slot 0 is not, because it is
            // recomputed after the loop. Example with "1,40;2,25;3,15;4,12;5,8": the slots become
            // 40, 25 and 15, and totalPercent becomes 40.
            for (index in 0 until size) {
                when (index) {
                    0 -> {
                        percentList[index] = if (sortedList[index].percent == 0) 1 else sortedList[index].percent
                    }
                    1 -> {
                        percentList[index] = if (sortedList[index].percent == 0) 1 else sortedList[index].percent
                        totalPercent += percentList[index]
                    }
                    2 -> {
                        percentList[index] = if (sortedList[index].percent == 0) 1 else sortedList[index].percent
                        totalPercent += percentList[index]
                    }
                    3 -> {
                        // The fourth slot is the remainder after the first three, with a minimum
                        // of 1, so with more than four types it covers all the rest together.
                        // percentList[0] is still the raw top share here. In the five-type example
                        // the remainder is 100-40-25-15 = 20, making totalPercent 60.
                        val percentResult = 100 - percentList[0] - percentList[1] - percentList[2]
                        percentList[index] = if (percentResult <= 0) 1 else percentResult
                        totalPercent += percentList[index]
                    }
                }
            }
            // The top segment absorbs whatever is left, so the four slots always sum to 100 even
            // after zeros were raised to 1. Example: "1,100;2,0" gives slot 1 = 1, then slot 0 =
            // 100-1 = 99. The five-type example gives slot 0 = 100-60 = 40.
            percentList[0] = 100 - totalPercent
            // Stored before layoutSportType1.callOnClick at the end, which reads
            // sortPercentArray[0] to show the top share.
            sortPercentArray = percentList
            //饼状图刷新
            homeSportRingView.segmentPercentArray = percentList
            //类型展示
            lineSportType.visibility = if (sortedList.size > 1) View.VISIBLE else View.INVISIBLE
            // Row 1 is never hidden here. With no parsed entry, for example y = ";", it keeps its
            // previous label.
            if (sortedList.isNotEmpty()) {
                val sportTypeId = sortedList[0].id
                SportTypeShow.setColumnName(context, sportTypeId, tvSportType1)
            }
            when {
                // Rows 2, 3 and 4 become visible only when the sorted list has at least 2, 3 and 4
                // entries; otherwise they are GONE. Their labels come from SportTypeShow with the
                // sport type id.
                sortedList.size >= 2 -> {
                    layoutSportType2.visibility = View.VISIBLE
                    val sportTypeId = sortedList[1].id
                    SportTypeShow.setColumnName(context, sportTypeId, tvSportType2)
                }
                else -> {
                    layoutSportType2.visibility = View.GONE
                }
            }
            when {
                sortedList.size >= 3 -> {
                    layoutSportType3.visibility = View.VISIBLE
                    val sportTypeId = sortedList[2].id
                    SportTypeShow.setColumnName(context, sportTypeId, tvSportType3)
                }
                else -> {
                    layoutSportType3.visibility = View.GONE
                }
            }
            when {
                sortedList.size >= 4 -> {
                    layoutSportType4.visibility = View.VISIBLE
                    //超过4种时第4项使用固定ID 100
                    val sportTypeId = if (sortedList.size == 4) sortedList[3].id else 100
                    SportTypeShow.setColumnName(context, sportTypeId, tvSportType4)
                }
                else -> {
                    layoutSportType4.visibility = View.GONE
                }
            }
            // After every tab change, the selection goes back to the largest segment, so the
            // highlighted ring segment, the percent text and the label colours match the new data.
            layoutSportType1.callOnClick()
        }
    }

    //单个运动记录
    class SingleViewHolder(itemView: View) : ItemViewHolder(itemView) {
        private val ivSportType: ImageView = itemView.findViewById(R.id.iv_sport_type)
        private val tvSportName: TextView = itemView.findViewById(R.id.tv_sport_name)
        private val tvSportValue: TextView = itemView.findViewById(R.id.tv_sport_value)
        private val unitView: TextView = itemView.findViewById(R.id.unit)
        /**
         * layoutChart holds the value text and one of three charts. It is shown only when the
         * workout has detail points; layoutNoChart with three title/value rows is shown otherwise.
         */
        private val layoutChart: ViewGroup = itemView.findViewById(R.id.layout_chart)
        private val tvSportValueChart: TextView = itemView.findViewById(R.id.tv_sport_value_chart)
        private val ivSportIconFlagHr: ImageView = itemView.findViewById(R.id.iv_sport_icon_flag_hr)
        /**
         * Two HomeSportView instances share the chart area. lineChartSwim is used for detailType 8
         * and 11, and lineChartSport for every type not handled by another branch.
         */
        private val lineChartSport: HomeSportView = itemView.findViewById(R.id.line_chart_sport)
        private val lineChartSwim: HomeSportView = itemView.findViewById(R.id.line_chart_swim)
        private val rectHeartZone: HomeHeartZoneView = itemView.findViewById(R.id.rect_heart_zone)
        private val layoutNoChart: ViewGroup = itemView.findViewById(R.id.layout_no_chart)
        /**
         * The three rows of the no-chart layout. Rows 1 to 3 take title1, title1Str and title2
         * with their values in showDetailData; detailType 101 hides row 3.
         */
        private val tvSportNoTitle1: TextView = itemView.findViewById(R.id.tv_sport_no_title1)
        private val tvSportNoTitle2: TextView = itemView.findViewById(R.id.tv_sport_no_title2)
        private val tvSportNoTitle3: TextView = itemView.findViewById(R.id.tv_sport_no_title3)
        private val tvSportNoValue1: TextView = itemView.findViewById(R.id.tv_sport_no_value1)
        private val tvSportNoValue2: TextView = itemView.findViewById(R.id.tv_sport_no_value2)
        private val tvSportNoValue3: TextView = itemView.findViewById(R.id.tv_sport_no_value3)

        /**
         * Binds the latest workout: background, icon and name, click-through, value text, then the
         * chart matching detailType.
         */
        fun bind(context: Activity, sportVPModel: HomeSportVPModel) {
            // Without a last record the method returns before touching any view, so a recycled
            // holder keeps the content of whatever it showed before.
            val last = sportVPModel.last ?: return
            //运动背景
            layout.setBackgroundResource(getSingleBg(last.movementColumnId, last.movementType))
            //运动名称\图标
            val sportTypeName = SportTypeShow.setRecordType(context, last.movementType, last.courseId, ivSportType, tvSportName)!!
            initListener(context, layout, last, sportTypeName)
            // Because && short-circuits, xyList is dereferenced only when detail is true, so a
            // null xyList is allowed only for records without detail.
            val isShowChart = last.detail && last.xyList!!.size > 0
            layoutChart.visibility = if (isShowChart) View.VISIBLE else View.GONE
            layoutNoChart.visibility = if (isShowChart) View.GONE else View.VISIBLE
            // The text values are written before the chart branch, so they appear even when chart
            // drawing fails. The unit flag is true when UnitConvertUtils reports unit 2.
            showDetailData(context, isShowChart, last, UnitConvertUtils.getInstance().getUnit() == 2)
            if (!isShowChart) {
                return
            }
            // Only chart drawing is inside this try. A malformed number or point there is printed
            // and leaves the chart area without new data, while parsing failures in showDetailData
            // above are not caught here.
            try {
                when (last.detailType) {
                    // detailType 8 shows only the swim chart: no value text and no heart-rate
                    // flag, because showDetailData already put both values in the top field.
                    8 -> {
                        tvSportValueChart.visibility = View.GONE
                        ivSportIconFlagHr.visibility = View.GONE
                        lineChartSport.visibility = View.GONE
                        lineChartSwim.visibility = View.VISIBLE
                        rectHeartZone.visibility = View.GONE
                        showSwimChart(last)
                    }
                    // detailType 11 draws ordinary x/y points in the swim-chart view with the
                    // heart-rate flag. The maximum comes from the current device's heart-zone
                    // setting, or 195 when that device has no setting model.
                    11 -> {
                        tvSportValueChart.visibility = View.GONE
                        ivSportIconFlagHr.visibility = View.VISIBLE
                        lineChartSport.visibility = View.GONE
                        lineChartSwim.visibility = View.VISIBLE
                        rectHeartZone.visibility = View.GONE
                        val deviceSettingModel = DeviceSettingDao.getDeviceSettingModel(DeviceDao.getCurrentDeviceMac())
                        val mHRMax = deviceSettingModel?.heartZonesMaxValue ?: 195
                        showChart(last, mHRMax, lineChartSwim)
                    }
                    // These types show value text and heart-zone bars, where each xyList entry is
                    // one zone's value.
                    12, 13, 100, 101 -> {
                        tvSportValueChart.visibility = View.VISIBLE
                        ivSportIconFlagHr.visibility = View.GONE
                        lineChartSport.visibility = View.GONE
                        lineChartSwim.visibility = View.GONE
                        rectHeartZone.visibility = View.VISIBLE
                        showHeartZone(last)
                    }
                    else -> {
                        // Every other detailType draws a plain line chart, with 0 passed as the
                        // maximum value.
                        tvSportValueChart.visibility = View.VISIBLE
                        ivSportIconFlagHr.visibility = View.GONE
                        lineChartSport.visibility = View.VISIBLE
                        lineChartSwim.visibility = View.GONE
                        rectHeartZone.visibility = View.GONE
                        showChart(last, 0, lineChartSport)
                        //其它有折线图
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Builds chart points from xyList, where x and y are numeric strings and neither may be
         * null. The chart flags are set before insertDataAndRefresh, so the refresh uses them.
         */
        private fun showChart(last: HomeFeaturesBundleV2.Last, maxValue: Int, homeSportView: HomeSportView) {
            val yxModelList = arrayListOf<BaseChartModel>()
            val xyList = last.xyList!!
            for (i in xyList.indices) {
                val y = xyList[i].y!!
                // Points whose y parses to zero are left out. Example: y values "0", "120", "0",
                // "130" give only two points, each keeping its own x.
                if (y.toFloat() != 0.0f) {
                    val x = xyList[i].x!!
                    yxModelList.add(BaseChartModel(x.toFloat(), y.toFloat()))
                }
            }

            homeSportView.showMaxValue = true
            homeSportView.charType = 12
            homeSportView.insertDataAndRefresh(last.detailType, yxModelList, maxValue)
        }

        /**
         * Each y is "a,b". The point's x is (index+1) times a and its y is b. Example: index 2
         * with "25,40" gives (75, 40). A null or empty y is skipped, but later indexes still count
         * it, so the x spacing keeps the original positions.
         */
        private fun showSwimChart(last: HomeFeaturesBundleV2.Last) {
            val yxModelList = arrayListOf<BaseChartModel>()
            val xyList = last.xyList!!
            for (i in xyList.indices) {
                val y = xyList[i].y
                if (y.isNullOrEmpty()) continue
                val yxList = y.split(",").toTypedArray()
                yxModelList.add(BaseChartModel((i + 1) * yxList[0].toFloat(), yxList[1].toFloat()))
            }
            lineChartSwim.charType = 12
            lineChartSwim.insertDataAndRefresh(last.detailType, yxModelList, 0)
        }

        /**
         * Turns each xyList entry into one heart-zone bar with its index, an integer value and a
         * label built from the heart-rate maximum (device setting, or 195). A non-integer or null
         * y throws and is caught in bind.
         */
        private fun showHeartZone(last: HomeFeaturesBundleV2.Last) {
            val xyList = last.xyList!!
            val mList = mutableListOf<HomeHeartZoneView.HeartZoneData>()
            val deviceSettingModel = DeviceSettingDao.getDeviceSettingModel(DeviceDao.getCurrentDeviceMac())
            val mHRMax = (deviceSettingModel?.heartZonesMaxValue ?: 195).toFloat()
            for (i in xyList.indices) {
                val y = xyList[i].y!!.toInt()

                // Zones 0 to 4 cover 50-60 %, 60-70 %, 70-80 %, 80-90 % and 90-100 % of the
                // maximum, each end rounded. With 195, zone 0 reads "98-117" because 97.5 rounds
                // up, and zone 4 reads "176-195". Entries past index 4 get an empty label.
                val range = when (i) {
                    0 -> "${Math.round(mHRMax * 0.5f)}-${Math.round(mHRMax * 0.6f)}"
                    1 -> "${Math.round(mHRMax * 0.6f)}-${Math.round(mHRMax * 0.7f)}"
                    2 -> "${Math.round(mHRMax * 0.7f)}-${Math.round(mHRMax * 0.8f)}"
                    3 -> "${Math.round(mHRMax * 0.8f)}-${Math.round(mHRMax * 0.9f)}"
                    4 -> "${Math.round(mHRMax * 0.9f)}-${Math.round(mHRMax * 1f)}"
                    else -> {
                        ""
                    }
                }
                mList.add(HomeHeartZoneView.HeartZoneData(i, y, range))
            }
            rectHeartZone.setData(mList)
        }

        /**
         * Chooses the strings for the top value and either the chart-side value with its icon or
         * the three no-chart rows. The choice depends on detailType and on whether a chart is
         * shown. isUnitEN only picks unit strings here; the numbers go through UnitConvertUtils in
         * either case.
         */
        private fun showDetailData(context: Context, isShowChart: Boolean, last: HomeFeaturesBundleV2.Last, isUnitEN: Boolean) {
            var value1 = ""
            var unitStr1 = ""
            var title1 = ""
            var value1Str = ""
            var unitStr1Str = ""
            var title1Str = ""
            var title2 = ""
            // value2 starts as "0" rather than empty, so a branch that never sets it, such as 101
            // with no positive heart rate, makes setTextViewSpan2 show "--".
            var value2 = "0"
            var unitStr2 = ""
            var value3 = ""
            var unitStr3 = ""

            var iconMipMap = R.mipmap.home_sport_icon_value_hr
            // Blank items are written back into the model as "0", so the toFloat and toLong calls
            // below do not fail on empty strings, and the values display as zero or "--". This
            // mutates the shared Last object.
            if (last.item1.isNullOrEmpty()) last.item1 = "0"
            if (last.item2.isNullOrEmpty()) last.item2 = "0"
            if (last.item3.isNullOrEmpty()) last.item3 = "0"
            if (last.item4.isNullOrEmpty()) last.item4 = "0"
            // Row 3 is made visible on every bind, because detailType 101 hides it and a recycled
            // holder would otherwise keep it hidden.
            tvSportNoTitle3.visibility = View.VISIBLE
            tvSportNoValue3.visibility = View.VISIBLE

            when (last.detailType) {
                // Distance types: item1 goes through Km2Mile and MathUtils.formatFloat. With a
                // chart, item2 is shown as a pace through Mile2Km and getPaceSecondText with the
                // average icon. Without a chart, the rows take duration from item2, calories from
                // item3, and pace from item4.
                1, 3 -> {
                    val mi = UnitConvertUtils.getInstance().Km2Mile(last.item1!!.toFloat())
                    value1 = MathUtils.formatFloat(mi, 2, 0)
                    unitStr1 = StringDao.getStringId(if (isUnitEN) R.string.unit_mile else R.string.unit_gongli)
                    if (isShowChart) {
                        //图标
                        val avgPace = UnitConvertUtils.getInstance().Mile2Km(last.item2!!.toFloat())
                        value2 = CommonUtils.getPaceSecondText(Math.round(avgPace))
                        unitStr2 = StringDao.getStringId(if (isUnitEN) R.string.sport_yingli else R.string.sport_gongli)
                        iconMipMap = R.mipmap.home_sport_icon_value_avg
                    } else {
                        title1 = StringDao.getStringId(R.string.sport_detail_duration)
                        value1Str = TimeUtils.mSecondToHmsStr(last.item2!!.toLong(), true)
                        title1Str = StringDao.getStringId(R.string.home_reliang)
                        value2 = last.item3!!
                        unitStr2 = StringDao.getStringId(R.string.unit_kcal)
                        title2 = StringDao.getStringId(R.string.sport_pingjunpeisu)
                        value3 = CommonUtils.getPaceSecondText(Math.round(UnitConvertUtils.getInstance().Mile2Km(last.item4!!.toFloat())))
                        unitStr3 = StringDao.getStringId(if (isUnitEN) R.string.sport_yingli else R.string.sport_gongli)
                    }
                }
                // Like 1 and 3, but the chart side shows item2 through Meter2Foot with ft or m and
                // the altitude icon. The no-chart third row shows average speed: item4 divided by
                // 60 goes through minKm2kmH and then Km2Mile, formatted with MathUtils.
                2 -> {
                    val mi = UnitConvertUtils.getInstance().Km2Mile(last.item1!!.toFloat())
                    value1 = MathUtils.formatFloat(mi, 2, 0)
                    unitStr1 = StringDao.getStringId(if (isUnitEN) R.string.unit_mile else R.string.unit_gongli)
                    if (isShowChart) {
                        //图标
                        value2 = UnitConvertUtils.getInstance().Meter2Foot(last.item2!!.toFloat()).roundToInt().toString()
                        unitStr2 = StringDao.getStringId(if (isUnitEN) R.string.unit_ft else R.string.sport_mi)
                        iconMipMap = R.mipmap.home_sport_icon_value_altitude
                    } else {
                        title1 = StringDao.getStringId(R.string.sport_detail_duration)
                        value1Str = TimeUtils.mSecondToHmsStr(last.item2!!.toLong(), true)
                        title1Str = StringDao.getStringId(R.string.home_reliang)
                        value2 = last.item3!!
                        unitStr2 = StringDao.getStringId(R.string.unit_kcal)
                        title2 = StringDao.getStringId(R.string.sport_pingjunsudu)
                        val minKm2kmH = UnitConvertUtils.getInstance().minKm2kmH(last.item4!!.toFloat() / 60)
                        value3 = MathUtils.formatFloat(UnitConvertUtils.getInstance().Km2Mile(minKm2kmH), 2, 1)
                        unitStr3 = StringDao.getStringId(if (isUnitEN) R.string.sport_yinglixiaoshi else R.string.sport_gonglixiaoshi)
                    }
                }
                // With a chart, the top shows item1 per minute and the chart side shows item2 as
                // heart rate. Without a chart, item1 becomes calories and the rows show duration,
                // steps from item3 and an average per-minute value from item4.
                4 -> {
                    if (isShowChart) {
                        value1 = last.item1!!
                        unitStr1 = StringDao.getStringId(R.string.sport_bufenzhong)
                        //图标
                        value2 = last.item2!!
                        unitStr2 = StringDao.getStringId(R.string.xinlv_ci_fenzhong)
                        iconMipMap = R.mipmap.home_sport_icon_value_hr
                    } else {
                        value1 = last.item1!!
                        unitStr1 = StringDao.getStringId(R.string.unit_kcal)
                        title1 = StringDao.getStringId(R.string.sport_detail_duration)
                        value1Str = TimeUtils.mSecondToHmsStr(last.item2!!.toLong(), true)
                        title1Str = StringDao.getStringId(R.string.health_ring_step)
                        value2 = last.item3!!
                        unitStr2 = StringDao.getStringId(R.string.unit_bu)
                        title2 = StringDao.getStringId(R.string.sport_pingjunbuping)
                        value3 = last.item4!!
                        unitStr3 = StringDao.getStringId(R.string.sport_bufenzhong)
                    }
                }
                5 -> {
                    //划船机
                    if (isShowChart) {
                        // With a chart, both values use the per-minute unit with the average icon.
                        // Without a chart, the rows show duration, a count from item3 and an
                        // average rate from item4.
                        value1 = last.item1!!
                        unitStr1 = StringDao.getStringId(R.string.xinlv_ci_fenzhong)
                        //图标
                        value2 = last.item2!!
                        unitStr2 = StringDao.getStringId(R.string.xinlv_ci_fenzhong)
                        iconMipMap = R.mipmap.home_sport_icon_value_avg
                    } else {
                        value1 = last.item1!!
                        unitStr1 = StringDao.getStringId(R.string.unit_kcal)
                        title1 = StringDao.getStringId(R.string.sport_detail_duration)
                        value1Str = TimeUtils.mSecondToHmsStr(last.item2!!.toLong(), true)
                        title1Str = StringDao.getStringId(R.string.sport_detailed_rowing_count)
                        value2 = last.item3!!
                        unitStr2 = StringDao.getStringId(R.string.youxiaohuodong_ci)
                        title2 = StringDao.getStringId(R.string.sport_detailed_avg_stroke)
                        value3 = last.item4!!
                        unitStr3 = StringDao.getStringId(R.string.xinlv_ci_fenzhong)
                    }
                }
                // The top always shows item1 with the sport_type_unit string. The chart side shows
                // item2 as a count speed; the no-chart rows use item2 to item4 as duration,
                // calories and average speed.
                6, 9 -> {
                    value1 = last.item1!!
                    unitStr1 = StringDao.getStringId(R.string.sport_type_unit)
                    //图标
                    if (isShowChart) {
                        value2 = last.item2!!
                        unitStr2 = StringDao.getStringId(R.string.sport_detailed_count_speed)
                        iconMipMap = R.mipmap.home_sport_icon_value_avg
                    } else {
                        title1 = StringDao.getStringId(R.string.sport_detail_duration)
                        value1Str = TimeUtils.mSecondToHmsStr(last.item2!!.toLong(), true)
                        title1Str = StringDao.getStringId(R.string.home_reliang)
                        value2 = last.item3!!
                        unitStr2 = StringDao.getStringId(R.string.unit_kcal)
                        title2 = StringDao.getStringId(R.string.sport_pingjunsudu)
                        value3 = last.item4!!
                        unitStr3 = StringDao.getStringId(R.string.sport_detailed_count_speed)
                    }
                }
                7 -> {
                    //游泳
                    val ydIntValue = UnitConvertUtils.getInstance().Meter2Yd(last.item1!!.toFloat() * 1000f).roundToInt()
                    value1 = ydIntValue.toString()
                    unitStr1 = StringDao.getStringId(if (isUnitEN) R.string.unit_yd else R.string.sport_mi)
                    if (isShowChart) {
                        //图标
                        val per100M = (last.item2!!.toFloat() / 10).roundToInt()
                        value2 = CommonUtils.getPaceSecondText(per100M)
                        unitStr2 = StringDao.getStringId(R.string.sport_detailed_per_100meter)
                        iconMipMap = R.mipmap.home_sport_icon_value_avg
                    } else {
                        title1 = StringDao.getStringId(R.string.sport_detail_duration)
                        value1Str = TimeUtils.mSecondToHmsStr(last.item2!!.toLong(), true)
                        title1Str = StringDao.getStringId(R.string.home_reliang)
                        value2 = last.item3!!
                        unitStr2 = StringDao.getStringId(R.string.unit_kcal)
                        title2 = StringDao.getStringId(R.string.sport_pingjunpeisu)
                        // The no-chart pace takes item4 divided by 10 through Yd2Meter and rounds
                        // it. The unit is "/100" followed by yd or m.
                        value3 = CommonUtils.getPaceSecondText(UnitConvertUtils.getInstance().Yd2Meter(last.item4!!.toFloat() / 10).roundToInt())
                        unitStr3 = "/100" + StringDao.getStringId(if (isUnitEN) R.string.unit_yd else R.string.sport_mi)
                    }
                }
                // Only two values are set here. Without a chart, title2, value3 and unitStr3 stay
                // empty, so row 3 is visible but blank.
                8 -> {
                    if (isShowChart) {
                        val ydIntValue = UnitConvertUtils.getInstance().Meter2Yd(last.item1!!.toFloat() * 1000f).roundToInt()
                        value1 = ydIntValue.toString()
                        unitStr1 = StringDao.getStringId(if (isUnitEN) R.string.unit_yd else R.string.sport_mi)
                        value2 = last.item2!!
                        unitStr2 = StringDao.getStringId(R.string.xinlv_ci_fenzhong)
                    } else {
                        value1 = last.item1!!
                        unitStr1 = StringDao.getStringId(R.string.unit_kcal)
                        title1 = StringDao.getStringId(R.string.sport_detail_duration)
                        value1Str = TimeUtils.mSecondToHmsStr(last.item2!!.toLong(), true)
                        title1Str = StringDao.getStringId(R.string.xinlv_average_heartrate)
                        value2 = last.item3!!
                        unitStr2 = StringDao.getStringId(R.string.xinlv_ci_fenzhong)
                    }
                }
                10 -> {
                    //潜水
                    value1 = UnitConvertUtils.getInstance().Meter2Foot(last.item1!!.toFloat()).roundToInt().toString()
                    unitStr1 = StringDao.getStringId(if (isUnitEN) R.string.unit_ft else R.string.sport_mi)
                    //图标
                    if (isShowChart) {
                        value2 = UnitConvertUtils.getInstance().Meter2Foot(last.item2!!.toFloat()).roundToInt().toString()
                        unitStr2 = StringDao.getStringId(if (isUnitEN) R.string.unit_ft else R.string.sport_mi)
                        iconMipMap = R.mipmap.home_sport_icon_value_altitude
                    } else {
                        title1 = StringDao.getStringId(R.string.sport_detail_duration)
                        value1Str = TimeUtils.mSecondToHmsStr(last.item2!!.toLong(), true)
                        title1Str = StringDao.getStringId(R.string.sport_detailed_diving_count)
                        value2 = last.item3!!
                        unitStr2 = StringDao.getStringId(R.string.youxiaohuodong_ci)
                        title2 = StringDao.getStringId(R.string.sport_detailed_diving_time)
                        value3 = TimeUtils.mSecondToHmsStr(last.item4!!.toLong(), true)
                    }
                }
                // With a chart, item1 is a distance through Km2Mile and item2 a heart rate.
                // Without a chart, item1 is calories, and the rows show duration and average heart
                // rate from item3; row 3 stays blank.
                11 -> {
                    if (isShowChart) {
                        value1 = MathUtils.formatFloat(UnitConvertUtils.getInstance().Km2Mile(last.item1!!.toFloat()), 2, 0)
                        unitStr1 = StringDao.getStringId(if (isUnitEN) R.string.unit_mile else R.string.unit_gongli)
                        value2 = last.item2!!
                        unitStr2 = StringDao.getStringId(R.string.xinlv_ci_fenzhong)
                        iconMipMap = R.mipmap.home_sport_icon_value_hr
                    } else {
                        value1 = last.item1!!
                        unitStr1 = StringDao.getStringId(R.string.unit_kcal)
                        title1 = StringDao.getStringId(R.string.sport_detail_duration)
                        value1Str = TimeUtils.mSecondToHmsStr(last.item2!!.toLong(), true)
                        title1Str = StringDao.getStringId(R.string.xinlv_average_heartrate)
                        value2 = last.item3!!
                        unitStr2 = StringDao.getStringId(R.string.xinlv_ci_fenzhong)
                    }
                }
                // Unlike the other branches, 101 parses with null-tolerant calls. A missing or
                // non-numeric item falls back to 0, and the heart rate replaces the "0" default
                // only when it is above zero.
                101 -> {
                    if (isShowChart) {
                        value1 = TimeUtils.mSecondToHmsStr(last.item1?.toLongOrNull() ?: 0L, true)
                        val item2 = last.item2
                        if (item2 != null && (item2.toDoubleOrNull() ?: 0.0) > 0.0) {
                            value2 = item2
                        }
                        unitStr2 = StringDao.getStringId(R.string.xinlv_ci_fenzhong)
                    } else {
                        // Calories are truncated to an integer and grouped with English
                        // separators. Example: "1234.6" becomes "1,234". A non-positive or
                        // unparsable value becomes "0", which setTextViewSpan1 shows as "--".
                        val item1Value = (last.item1?.toDoubleOrNull()?.takeIf { it > 0 }?.toInt() ?: 0)
                        value1 = String.format(Locale.ENGLISH, "%,d", item1Value)
                        unitStr1 = StringDao.getStringId(R.string.unit_kcal)
                        title1 = StringDao.getStringId(R.string.sport_detail_duration)
                        value1Str = TimeUtils.mSecondToHmsStr(last.item2?.toLongOrNull() ?: 0L, true)
                        title1Str = StringDao.getStringId(R.string.xinlv_average_heartrate)
                        val item3 = last.item3
                        if (item3 != null && (item3.toDoubleOrNull() ?: 0.0) > 0.0) {
                            value2 = item3
                        }
                        unitStr2 = StringDao.getStringId(R.string.xinlv_ci_fenzhong)
                        // This layout has only two rows, so row 3 is hidden; the reset near the
                        // top of this method brings it back for the next bind.
                        tvSportNoTitle3.visibility = View.GONE
                        tvSportNoValue3.visibility = View.GONE
                    }
                }
                102 -> {
                    //最大摄氧量
                    value1 = last.item1!!
                    unitStr1 = StringDao.getStringId(R.string.sport_max_oxygen_unit)
                    //图标
                    if (isShowChart) {
                        // With a chart, item2 is shown with the heart-rate flag icon. Without a
                        // chart, this is the only branch that fills unitStr1Str, giving row 1 a
                        // unit after item2.
                        value2 = last.item2!!
                        unitStr2 = StringDao.getStringId(R.string.xinlv_ci_fenzhong)
                        iconMipMap = R.mipmap.home_sport_icon_flag_hr
                    } else {
                        title1 = StringDao.getStringId(R.string.sport_train_report_am_vo_max)
                        value1Str = last.item2!!
                        unitStr1Str = StringDao.getStringId(R.string.xinlv_ci_fenzhong)
                        title1Str = StringDao.getStringId(R.string.sport_train_report_predict_vo_max)
                        value2 = last.item3!!
                        unitStr2 = StringDao.getStringId(R.string.xinlv_ci_fenzhong)
                    }
                }
                103 -> {
                    if (isShowChart) {
                        // With a chart, item1 is a pace through Mile2Km and getPaceSecondText,
                        // with UnitHelper.perGLUnit as the unit and item2 as heart rate. Without a
                        // chart, row 2 shows item3 the same way.
                        val item1Format = CommonUtils.getPaceSecondText(Math.round(UnitConvertUtils.getInstance().Mile2Km(last.item1!!.toFloat())))
                        value1 = item1Format
                        unitStr1 = UnitHelper.perGLUnit
                        value2 = last.item2!!
                        unitStr2 = StringDao.getStringId(R.string.xinlv_ci_fenzhong)
                        iconMipMap = R.mipmap.home_sport_icon_flag_hr
                    } else {
                        value1 = last.item1!!
                        unitStr1 = StringDao.getStringId(R.string.xinlv_ci_fenzhong)
                        title1 = StringDao.getStringId(R.string.sport_detail_duration)
                        value1Str = TimeUtils.mSecondToHmsStr(last.item2!!.toLong(), true)

                        title1Str = StringDao.getStringId(R.string.sport_train_lactate_threshold_rate)
                        value2 = CommonUtils.getPaceSecondText(Math.round(UnitConvertUtils.getInstance().Mile2Km(last.item3!!.toFloat())))
                        unitStr2 = UnitHelper.perGLUnit
                    }
                }
                else -> {
                    //其它
                    if (isShowChart) {
                        // Other types with a chart show item1 as a time with no unit at the top,
                        // and item2 as heart rate beside the chart.
                        value1 = TimeUtils.mSecondToHmsStr(last.item1!!.toLong(), true)
                        value2 = last.item2!!
                        unitStr2 = StringDao.getStringId(R.string.xinlv_ci_fenzhong)
                        iconMipMap = R.mipmap.home_sport_icon_value_hr
                    } else {
                        value1 = last.item1!!
                        unitStr1 = StringDao.getStringId(R.string.unit_kcal)
                        title1 = StringDao.getStringId(R.string.sport_detail_duration)
                        value1Str = TimeUtils.mSecondToHmsStr(last.item2!!.toLong(), true)
                        title1Str = StringDao.getStringId(R.string.xinlv_average_heartrate)
                        value2 = last.item3!!
                        unitStr2 = StringDao.getStringId(R.string.xinlv_ci_fenzhong)
                    }
                }
            }

            // The top value and its unit go into separate views. "0" and "0\"" become "--" there.
            setTextViewSpan1(context, value1, unitStr1, tvSportValue, unitView)
            if (isShowChart) {
                // The chart-side value takes the large span style and an icon on its left. The
                // icon's default is the heart-rate one unless a branch chose another.
                setTextViewSpan2(context, value2, unitStr2, tvSportValueChart, false)
                val drawable = ContextCompat.getDrawable(context, iconMipMap)
                if (drawable != null) {
                    // setCompoundDrawables draws nothing for a drawable without bounds, so the
                    // intrinsic size is set first.
                    drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                    tvSportValueChart.setCompoundDrawables(drawable, null, null, null)
                }
            } else {
                // Row 1 shows title1 with value1Str and unitStr1Str, row 2 shows title1Str with
                // value2 and unitStr2, and row 3 shows title2 with value3 and unitStr3. showZero
                // is false, so a plain "0" reads "--".
                tvSportNoTitle1.text = title1
                tvSportNoTitle2.text = title1Str
                tvSportNoTitle3.text = title2

                setTextViewSpan2(context, value1Str, unitStr1Str, tvSportNoValue1, false)
                setTextViewSpan2(context, value2, unitStr2, tvSportNoValue2, false)
                setTextViewSpan2(context, value3, unitStr3, tvSportNoValue3, false)
            }
        }

        /**
         * Each tap asks SportNet for the full record by movementType and syncId, then opens
         * "/sport/detail" with the name, type and result. The listener captures the Last of this
         * bind; a rebind installs a new one.
         */
        private fun initListener(activity: Activity, view: View, last: HomeFeaturesBundleV2.Last, sportTypeName: String) {
            view.setOnClickListener {
                SportNet().getSportDetail(last.movementType, last.syncId, object : SportNet.OnGetSportDetailCallBack {
                    override fun onSuccess(sportDetail: SportResultModel?) {
                        // A null result stops here, so the tap leads nowhere.
                        sportDetail ?: return
                        //打开运动详情
                        TheRouter.build("/sport/detail")
                            .withString("sportTypeName", sportTypeName)
                            .withInt("movementType", last.movementType)
                            .withObject("sportDetail", sportDetail)
                            .navigation(activity)
                    }

                    // Failures are ignored; the card stays as it is.
                    override fun onFail(code: Int, msg: String?) {
                    }
                })
            }
        }

        //部分运动类型使用专属背景, 其余按分类取背景
        private fun getSingleBg(columnType: Int, movementType: Int): Int {
            // Ten movementType values have their own background. Every other type falls back to a
            // background chosen by column id.
            return when (movementType) {
                17 -> R.mipmap.home_sport_bg_type_patch_0x11
                21 -> R.mipmap.home_sport_bg_type_patch_0x15
                28 -> R.mipmap.home_sport_bg_type_patch_0x1c
                59 -> R.mipmap.home_sport_bg_type_patch_0x3b
                134 -> R.mipmap.home_sport_bg_type_patch_0x86
                181 -> R.mipmap.home_sport_bg_type_patch_0xb5
                50 -> R.mipmap.home_sport_bg_type_patch_0x32
                51 -> R.mipmap.home_sport_bg_type_patch_0x33
                177 -> R.mipmap.home_sport_bg_type_patch_0xb1
                178 -> R.mipmap.home_sport_bg_type_patch_0xb2
                else -> getSingleBgByColumnType(columnType)
            }
        }

        /**
         * Column ids 1 to 20 map to their own background. Any other value, zero and negatives
         * included, uses the first one.
         */
        private fun getSingleBgByColumnType(columnType: Int): Int {
            return when (columnType) {
                1 -> R.mipmap.home_sport_bg_type_patch1
                2 -> R.mipmap.home_sport_bg_type_patch2
                3 -> R.mipmap.home_sport_bg_type_patch3
                4 -> R.mipmap.home_sport_bg_type_patch4
                5 -> R.mipmap.home_sport_bg_type_patch5
                6 -> R.mipmap.home_sport_bg_type_patch6
                7 -> R.mipmap.home_sport_bg_type_patch7
                8 -> R.mipmap.home_sport_bg_type_patch8
                9 -> R.mipmap.home_sport_bg_type_patch9
                10 -> R.mipmap.home_sport_bg_type_patch10
                11 -> R.mipmap.home_sport_bg_type_patch11
                12 -> R.mipmap.home_sport_bg_type_patch12
                13 -> R.mipmap.home_sport_bg_type_patch13
                14 -> R.mipmap.home_sport_bg_type_patch14
                15 -> R.mipmap.home_sport_bg_type_patch15
                16 -> R.mipmap.home_sport_bg_type_patch16
                17 -> R.mipmap.home_sport_bg_type_patch17
                18 -> R.mipmap.home_sport_bg_type_patch18
                19 -> R.mipmap.home_sport_bg_type_patch19
                20 -> R.mipmap.home_sport_bg_type_patch20
                else -> R.mipmap.home_sport_bg_type_patch1
            }
        }
    }

    /**
     * Base holder for both page kinds. It holds the card root found by R.id.layout and the text
     * helpers, which format a value with its unit.
     */
    open class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val layout: View = itemView.findViewById(R.id.layout)

        /**
         * Trims a trailing ".0", or else ".00", from the value and writes value and unit into
         * separate views without spans. The "--" check compares the untrimmed value, so "0" and
         * "0\"" become "--", while "0.0" trims to "0" and stays "0".
         */
        fun setTextViewSpan1(context: Context, value: String, unit: String, textView: TextView, unitView: TextView) {
            var v = value
            if (v.endsWith(".0")) {
                v = v.substring(0, v.length - 2)
            }
            if (v.endsWith(".00")) {
                v = v.substring(0, v.length - 3)
            }
            v = if (value == "0" || value == "0\"") {
                "--"
            } else {
                v
            }
            textView.text = v
            unitView.text = unit
        }

        /**
         * Writes "value unit" into one view, giving only the value part white colour, double size
         * and, from API 28, the Oswald typeface. With showZero false, a value of exactly "0" or
         * "0\"" becomes "--". As in setTextViewSpan1, "0.00" trims to "0" and is not replaced.
         */
        fun setTextViewSpan2(context: Context, value: String, unit: String, textView: TextView, showZero: Boolean) {
            var v = value
            if (v.endsWith(".0")) {
                v = v.substring(0, v.length - 2)
            }
            if (v.endsWith(".00")) {
                v = v.substring(0, v.length - 3)
            }
            v = if ((value == "0" || value == "0\"") && !showZero) {
                "--"
            } else {
                v
            }
            // A space always separates value and unit, so with an empty unit the text ends in a
            // space. The spans stop at the value length, so the unit keeps the view's own style.
            val mValue = SpannableStringBuilder()
            mValue.append("$v $unit")
            mValue.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.always_white)), 0, v.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // A value of "100" with a "%" unit is enlarged by 1.7 instead of 2, keeping three
            // digits narrower than the other values in the same spot.
            val relativeSizeSpan = if (value == "100" && unit == "%") RelativeSizeSpan(1.7F) else RelativeSizeSpan(2F)
            mValue.setSpan(relativeSizeSpan, 0, v.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // TypefaceSpan with a Typeface object exists only from API 28. Older devices keep
            // colour and size but use the view's own font.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                mValue.setSpan(TypefaceSpan(TypefaceManager.getInstance().getOswaldTypeface()), 0, v.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            textView.text = mValue
        }

        /**
         * Builds "value unit value2 unit2" and styles both numbers, skipping both units. Example:
         * value "2", unit " h ", value2 "15", unit2 " min " gives "2 h 15 min ", with styled
         * ranges [0,1) and [4,6).
         */
        fun setTextViewSpan3(context: Context, value: String, unit: String, value2: String, unit2: String, textView: TextView) {
            val mValue = SpannableStringBuilder()
            mValue.append(value + unit + value2 + unit2)
            mValue.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.always_white)), 0, value.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            mValue.setSpan(RelativeSizeSpan(2F), 0, value.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                mValue.setSpan(TypefaceSpan(TypefaceManager.getInstance().getOswaldTypeface()), 0, value.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            // The second styled range starts after the first value and unit and spans value2's
            // length. Any leading or trailing spaces in the unit strings shift it and must be
            // counted.
            val start = value.length + unit.length
            val end = value.length + unit.length + value2.length
            mValue.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.always_white)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            mValue.setSpan(RelativeSizeSpan(2F), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                mValue.setSpan(TypefaceSpan(TypefaceManager.getInstance().getOswaldTypeface()), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            textView.text = mValue
        }
    }

    /**
     * type picks the page kind: TYPE_MONTH for the summary, anything else for the single page. The
     * month page reads tData and the single page reads last, so each model needs only the field
     * matching its type.
     */
    class HomeSportVPModel(val type: Int, val tData: HomeFeaturesBundleV2.TData?, val last: HomeFeaturesBundleV2.Last?) {
        companion object {
            const val TYPE_MONTH: Int = 0
            const val TYPE_SINGLE: Int = 1
        }
    }

    /**
     * One parsed "id,percent" entry: id is the sport type id passed to SportTypeShow for the row
     * label, and percent is its integer share before showPercent's adjustments.
     */
    data class SportPercentModel(val id: Int, val percent: Int)
}
