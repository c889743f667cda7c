/*
 * Binds sport cards into a RecyclerView. Each item's model type picks the card: a monthly summary
 * card or a card for the latest single record. Both holders extend one base holder, whose three
 * span helpers enlarge, recolor and switch typeface on the number parts of value-and-unit text. On
 * the month card, the duration, calorie and count tabs each feed one xyList entry into
 * showPercent. showPercent turns an "id,percent;id,percent" string into four ring segments and
 * labels, and stores the percents that the label listeners read later. The single card fills a
 * headline plus either a chart or three text rows according to detailType, and on tap fetches the
 * record through SportNet before opening SportRecordDetailActivity.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Bundle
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

import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.imageview.ShapeableImageView
import com.evdevan.chart.model.BaseChartModel
import com.evdevan.chart.widget.home.HomeHeartZoneView
import com.evdevan.chart.widget.home.HomeSportView
import com.evdevan.module.sport.detail.SportRecordDetailActivity
import com.evdevan.module.sport.net.SportNet
import com.evdevan.module.sport.utils.SportTypeShow
import com.evdevan.xunoversea.mibrofit.R
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceDao
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceSettingDao
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures.HomeFeaturesBundleV2
import com.evdevan.xunoversea.mibrofit.base.model.event.AppOrderEvent
import com.evdevan.xunoversea.mibrofit.base.model.sport.SportResultModel
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils
import com.evdevan.module.common.date.TimeUtils
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils
import com.evdevan.xunoversea.mibrofit.base.utils.TypefaceManager
import com.evdevan.module.common.math.MathUtils
import com.evdevan.xunoversea.mibrofit.base.utils.system.UnitConvertUtils
import com.evdevan.xunoversea.mibrofit.base.view.dialog.LoadingDialog
import com.evdevan.xunoversea.mibrofit.base.widget.home.HomeSportRingView
import com.evdevan.xunoversea.mibrofit.base.widget.progress.CircleProgressBar

import kotlin.math.min
import kotlin.math.roundToInt

import leo.work.support.Base.Util.JumpUtil

import org.greenrobot.eventbus.EventBus

/**
 * The Activity is needed by the single card, which opens the detail screen and writes preferences
 * with it. itemList is read by position and never modified here, so its order is the page order.
 */
class HomeSportVPAdapter(
    private val context: Activity,
    private val itemList: List<HomeSportVPModel>
) : RecyclerView.Adapter<HomeSportVPAdapter.ItemViewHolder>() {

    /**
     * Any view type other than TYPE_MONTH, unknown values included, inflates the single-record
     * layout. A new card type therefore needs its own branch here and in onBindViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return if (viewType == HomeSportVPModel.TYPE_MONTH) {
            MonthViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.app_item_sport_month, parent, false))
        } else {
            SingleViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.app_item_sport_single, parent, false))
        }
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    /**
     * The view type is the model's type field unchanged, which is what onCreateViewHolder compares
     * against TYPE_MONTH.
     */
    override fun getItemViewType(position: Int): Int {
        return itemList[position].type
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // The modulo keeps the index inside itemList. Because getItemCount returns the list size,
        // positions passed in are already in range and come out unchanged.
        val newPosition = position % itemList.size
        if (holder is MonthViewHolder) {
            // The month card's click listener is replaced on every bind and routes through ARouter
            // to "/sport/record". The single card sets its own listener inside its bind instead.
            holder.layout.setOnClickListener {
                ARouter.getInstance().build("/sport/record").navigation()
            }
            // Dispatch goes by holder class, so a holder built for one type is only bound through
            // the matching bind method.
            holder.bind(context, itemList[newPosition])
        } else if (holder is SingleViewHolder) {
            holder.bind(context, itemList[newPosition])
        }
    }

    /**
     * Carries the card type plus the data for that card. MonthViewHolder reads only tData and
     * SingleViewHolder reads only last, so the other field can stay null.
     */
    class HomeSportVPModel(
        val type: Int,
        val tData: HomeFeaturesBundleV2.TData?,
        val last: HomeFeaturesBundleV2.Last?
    ) {
        companion object {
            const val TYPE_MONTH = 0 // 本月统计
            const val TYPE_SINGLE = 1 // 最近一次训练
        }
    }

    /**
     * Both item layouts must contain a view with id layout, because this non-null property is
     * assigned from findViewById when the holder is constructed. The three helpers below differ in
     * how they clean the value and which ranges they style.
     */
    open class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val layout: View = itemView.findViewById(R.id.layout)

        /**
         * Strips a trailing ".0" or ".00" from the value, then styles only the number. For
         * example, "12.0" becomes "12" and "5.00" becomes "5", and the unit is appended directly
         * with no space.
         */
        fun setTextViewSpan1(context: Context, value: String, unit: String, textView: TextView) {
            val v = value.let { if (it.endsWith(".0")) value.substring(0, value.length - 2) else it }.let {
                if (value.endsWith(".00")) value.substring(0, value.length - 3) else it
            }.let {
                // The zero test compares the original value, not the stripped one. So "0" and
                // "0\"" become "--", while "0.0" is stripped to "0" and stays "0".
                if ("0" == value || "0\"" == value) "--" else it
            }
            val mSpannableStringBuilder = SpannableStringBuilder()
            mSpannableStringBuilder.append(v + unit)
            // Only the range 0 to v.length gets the 3x size. The unit keeps the TextView's own
            // text size.
            mSpannableStringBuilder.setSpan(RelativeSizeSpan(3f), 0, v.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The TypefaceSpan constructor that takes a Typeface exists only from API 28. Older
            // devices therefore show the number in the view's default font, at the larger size.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                mSpannableStringBuilder.setSpan(
                    TypefaceSpan(TypefaceManager.getInstance().oswaldTypeface),
                    0, v.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            textView.text = mSpannableStringBuilder
        }

        /**
         * Same suffix stripping as setTextViewSpan1, but "--" replacement is optional and a space
         * separates value and unit. The number range is colored white, enlarged and given the
         * TypefaceManager typeface.
         */
        fun setTextViewSpan2(
            context: Context,
            value: String,
            unit: String,
            textView: TextView,
            showZero: Boolean
        ) {
            var v = value.let { if (it.endsWith(".0")) value.substring(0, value.length - 2) else it }.let {
                if (value.endsWith(".00")) value.substring(0, value.length - 3) else it
            }
            // When showZero is true, a raw "0" is printed as "0". The month totals pass true; the
            // percent label and the single-card rows pass false, so they show "--".
            if (!showZero) {
                v = v.let { if ("0" == value || "0\"" == value) "--" else it }
            }

            val mSpannableStringBuilder = SpannableStringBuilder()
            // Spans cover 0 to v.length of "$v $unit". With an empty unit the text ends in a
            // single space, and only the number is styled.
            mSpannableStringBuilder.append("$v $unit")
            mSpannableStringBuilder.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.always_white)), 0,
                v.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            var size = 2f
            // Only the exact raw string "100" with unit "%" drops to 1.7x, so a full share renders
            // smaller than the 2x used for every other value.
            if (value == "100" && unit == "%") {
                size = 1.7f
            }
            mSpannableStringBuilder.setSpan(
                RelativeSizeSpan(size), 0,
                v.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                mSpannableStringBuilder.setSpan(
                    TypefaceSpan(TypefaceManager.getInstance().oswaldTypeface),
                    0, v.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            textView.text = mSpannableStringBuilder
        }

        /**
         * Styles two numbers inside one line of the form value+unit+value2+unit2, with no cleaning
         * or "--" replacement. Each number range gets white color, 2x size and, on API 28+, the
         * Oswald typeface.
         */
        fun setTextViewSpan3(
            context: Context,
            value: String,
            unit: String,
            value2: String,
            unit2: String,
            textView: TextView
        ) {
            val mSpannableStringBuilder = SpannableStringBuilder()
            mSpannableStringBuilder.append(value + unit + value2 + unit2)
            mSpannableStringBuilder.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.always_white)), 0,
                value.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            mSpannableStringBuilder.setSpan(
                RelativeSizeSpan(2f), 0,
                value.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                mSpannableStringBuilder.setSpan(
                    TypefaceSpan(TypefaceManager.getInstance().oswaldTypeface),
                    0, value.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            // The second range starts after value and unit. For example, value "1" with a
            // three-character unit puts value2 "05" at offsets 4 to 6. The units themselves stay
            // unstyled.
            mSpannableStringBuilder.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.always_white)), value.length + unit.length,
                value.length + unit.length + value2.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            mSpannableStringBuilder.setSpan(
                RelativeSizeSpan(2f), value.length + unit.length,
                value.length + unit.length + value2.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                mSpannableStringBuilder.setSpan(
                    TypefaceSpan(TypefaceManager.getInstance().oswaldTypeface),
                    value.length + unit.length,
                    value.length + unit.length + value2.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            textView.text = mSpannableStringBuilder
        }
    }

    /**
     * Shows monthly totals and a four-segment ring of sport-type shares. Three tabs choose which
     * xyList entry feeds the ring, and four type labels choose the highlighted segment.
     */
    class MonthViewHolder(itemView: View) : ItemViewHolder(itemView) {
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
        private val homeSportRingView: HomeSportRingView = itemView.findViewById(R.id.home_sport_ring)
        private val tvSportPercent: TextView = itemView.findViewById(R.id.tv_sport_percent)
        private val homeSportRingViewEmpty: CircleProgressBar = itemView.findViewById(R.id.home_sport_ring_empty)
        private val tvSportPercentEmpty: TextView = itemView.findViewById(R.id.tv_sport_percent_empty)
        private val layoutSportName: View = itemView.findViewById(R.id.layout_sport_type_name)
        private val lineSportType: View = itemView.findViewById(R.id.line_sport_type)
        private val layoutSportType1: View = itemView.findViewById(R.id.layout_sport_type1)
        private val layoutSportType2: View = itemView.findViewById(R.id.layout_sport_type2)
        private val layoutSportType3: View = itemView.findViewById(R.id.layout_sport_type3)
        private val layoutSportType4: View = itemView.findViewById(R.id.layout_sport_type4)
        private val tvSportType1: TextView = itemView.findViewById(R.id.tv_sport_type1)
        private val tvSportType2: TextView = itemView.findViewById(R.id.tv_sport_type2)
        private val tvSportType3: TextView = itemView.findViewById(R.id.tv_sport_type3)
        private val tvSportType4: TextView = itemView.findViewById(R.id.tv_sport_type4)

        /**
         * Written by showPercent and read by the four type-label listeners when they are clicked.
         * This is why showPercent must store it before it triggers the first label's click.
         */
        private var sortPercentArray: Array<Int> = Array(4) { 0 }

        /**
         * Sets the titles, fills the three totals, installs listeners, then simulates a tap on the
         * duration tab, which chains into showPercent and the first label's click. Ring visibility
         * is decided last, from timesM.
         */
        fun bind(context: Context, sportVPModel: HomeSportVPModel) {
            tvSportDurationTitle.text = StringDao.getStringId(R.string.sport_statistics_total_duration)
            tvSportConsumeTitle.text = StringDao.getStringId(R.string.sport_statistics_total_kcal)
            tvSportTimesTitle.text = StringDao.getStringId(R.string.sport_statistics_total_times)
            tvSportPercentEmpty.text = StringDao.getStringId(R.string.home_sport_record_spread)

            // A null tData falls back to a freshly constructed TData, so the card renders with
            // that class's defaults instead of failing.
            val data = if (sportVPModel.tData != null) sportVPModel.tData else HomeFeaturesBundleV2.TData()
            // durationM is converted to Long and split by intervalToHmArray. Index 0 is paired
            // with the hour unit and index 1 with the minute unit, each unit padded with spaces on
            // both sides.
            val sport1 = TimeUtils.intervalToHmArray(data.durationM.toLong())
            val unitH = " ${StringDao.getStringId(R.string.unit_xiaoshi2)} "
            val unitM = " ${StringDao.getStringId(R.string.unit_fenzhong)} "
            setTextViewSpan3(
                context,
                sport1[0].toString(),
                unitH,
                sport1[1].toString(),
                unitM,
                tvSportDurationValue
            )
            // Both totals pass showZero true, so a month with no activity shows "0" rather than
            // "--".
            setTextViewSpan2(context, data.consumeM.toString(), " ${StringDao.getStringId(R.string.unit_kcal)}", tvSportConsumeValue, true);
            setTextViewSpan2(context, data.timesM.toString(), " ${StringDao.getStringId(R.string.youxiaohuodong_ci)}", tvSportTimesValue, true);
            homeSportRingViewEmpty.visibility = View.VISIBLE // 占位圆默认状态

            // Listeners must be installed before the callOnClick below. Otherwise the simulated
            // tap would run the previous bind's listener, with its xyList, or no listener at all.
            initListener(context, data.xyList)
            layoutSportDuration.callOnClick() // 默认选中时长

            // A timesM of zero or less hides the real ring, its percent text and the type labels,
            // and shows the placeholder ring with its text instead. This runs after the simulated
            // tap, so the ring data is computed even when hidden.
            if (data.timesM > 0) {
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
         * The three tab listeners capture this bind's xyList and read entries 0, 1 and 2. When
         * xyList is non-null it must therefore hold at least three items with non-null y;
         * otherwise the index or the !! throws on click.
         */
        private fun initListener(context: Context, xyList: List<HomeFeaturesBundleV2.XY>?) {
            layoutSportDuration.setOnClickListener {
                // With a null xyList only the tab highlight changes, and the ring keeps whatever
                // showPercent last stored.
                if (xyList != null) {
                    val y = xyList[0].y!!
                    showPercent(y, context)
                }
                // The selected tab is shown at full alpha with its flag visible. The other two are
                // dimmed to 0.4 and their flags set to INVISIBLE, so the layout does not shift.
                layoutSportDuration.alpha = 1f
                layoutSportConsume.alpha = 0.4f
                layoutSportTimes.alpha = 0.4f

                ivFlagDuration.visibility = View.VISIBLE
                ivFlagConsume.visibility = View.INVISIBLE
                ivFlagTimes.visibility = View.INVISIBLE
            }

            layoutSportConsume.setOnClickListener {
                if (xyList != null) {
                    val y = xyList[1].y!!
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
                    val y = xyList[2].y!!
                    showPercent(y, context)
                }

                layoutSportDuration.alpha = 0.4f
                layoutSportConsume.alpha = 0.4f
                layoutSportTimes.alpha = 1f

                ivFlagDuration.visibility = View.INVISIBLE
                ivFlagConsume.visibility = View.INVISIBLE
                ivFlagTimes.visibility = View.VISIBLE
            }

            // Each label listener selects one ring segment and prints its share from
            // sortPercentArray, which is read at click time. It therefore always reflects the most
            // recent showPercent call.
            layoutSportType1.setOnClickListener {
                homeSportRingView.updateSelectIndex(0)
                setTextViewSpan2(
                    context,
                    sortPercentArray[0].toString(),
                    "%",
                    tvSportPercent,
                    false
                )

                // The selected label turns always_white and the rest color_txt_date. Each listener
                // repeats all four colors so no earlier highlight is left behind.
                tvSportType1.setTextColor(ContextCompat.getColor(context, R.color.always_white))
                tvSportType2.setTextColor(ContextCompat.getColor(context, R.color.color_txt_date))
                tvSportType3.setTextColor(ContextCompat.getColor(context, R.color.color_txt_date))
                tvSportType4.setTextColor(ContextCompat.getColor(context, R.color.color_txt_date))
            }

            layoutSportType2.setOnClickListener {
                homeSportRingView.updateSelectIndex(1)
                setTextViewSpan2(
                    context,
                    sortPercentArray[1].toString(),
                    "%",
                    tvSportPercent,
                    false
                )
                tvSportType1.setTextColor(ContextCompat.getColor(context, R.color.color_txt_date))
                tvSportType2.setTextColor(ContextCompat.getColor(context, R.color.always_white))
                tvSportType3.setTextColor(ContextCompat.getColor(context, R.color.color_txt_date))
                tvSportType4.setTextColor(ContextCompat.getColor(context, R.color.color_txt_date))
            }

            layoutSportType3.setOnClickListener {
                homeSportRingView.updateSelectIndex(2)
                setTextViewSpan2(
                    context,
                    sortPercentArray[2].toString(),
                    "%",
                    tvSportPercent,
                    false
                )
                tvSportType1.setTextColor(ContextCompat.getColor(context, R.color.color_txt_date))
                tvSportType2.setTextColor(ContextCompat.getColor(context, R.color.color_txt_date))
                tvSportType3.setTextColor(ContextCompat.getColor(context, R.color.always_white))
                tvSportType4.setTextColor(ContextCompat.getColor(context, R.color.color_txt_date))
            }

            layoutSportType4.setOnClickListener {
                homeSportRingView.updateSelectIndex(3)
                setTextViewSpan2(
                    context,
                    sortPercentArray[3].toString(),
                    "%",
                    tvSportPercent,
                    false
                )
                tvSportType1.setTextColor(ContextCompat.getColor(context, R.color.color_txt_date))
                tvSportType2.setTextColor(ContextCompat.getColor(context, R.color.color_txt_date))
                tvSportType3.setTextColor(ContextCompat.getColor(context, R.color.color_txt_date))
                tvSportType4.setTextColor(ContextCompat.getColor(context, R.color.always_white))
            }
        }

        /**
         * 显示各类型占比 总和为100% ; id,percent;id,percent
         */
        private fun showPercent(
            y: String,
            context: Context
        ) {
            // An empty string returns before any view changes, leaving the ring, labels and
            // sortPercentArray as the previous call set them.
            if (y.isEmpty()) return
            val percentList = arrayListOf<SportPercentModel>()
            val tempIntArray = Array(4) { 0 }
            // Empty pieces, such as the one after a trailing ";", are skipped.
            val idPercent = y.split(";") // 所有运动类型占比
            for (i in idPercent.indices) {
                if (idPercent[i].isNotEmpty()) {
                    val num = idPercent[i].split(",") // id, percent
                    // Each non-empty piece must be "id,percent" with integer text. A missing comma
                    // or non-numeric part throws from the index or from toInt.
                    percentList.add(SportPercentModel(num[0].toInt(), num[1].toInt()))
                }
            }
            // sortedByDescending is stable, so types with equal percents keep their input order.
            // Label 1 is always the largest share.
            val list = percentList.sortedByDescending { it.percent }

            var count = 0
            // Only the first four sorted entries are visited. With fewer than four, the remaining
            // slots of tempIntArray stay 0.
            for (i in 0..min(list.size, 4) - 1) {
                when (i) {
                    0 -> {
                        // Slot 0 is provisional here. Only its use in the slot-3 remainder
                        // matters, since it is overwritten after the loop.
                        tempIntArray[i] = if (list[i].percent == 0) 1 else list[i].percent
                    }

                    // A zero share is raised to 1 so its segment remains visible, and it is added
                    // to count, which tracks slots 1 to 3.
                    1, 2 -> {
                        val num = if (list[i].percent == 0) 1 else list[i].percent
                        tempIntArray[i] = num
                        count += num
                    }

                    3 -> {
                        // Slot 3 takes the remainder after slots 0 to 2, with a floor of 1. For
                        // example, "1,40;2,25;3,20;4,10;5,5" gives 100-40-25-20 = 15, which folds
                        // the last two types together.
                        val num = 100 - tempIntArray[0] - tempIntArray[1] - tempIntArray[2]
                        tempIntArray[i] = if (num <= 0) 1 else num
                        count += tempIntArray[i]
                    }
                }
            }
            // Slot 0 absorbs any rounding so the four slots add to 100. In the example above,
            // count is 25+20+15 = 60, so slot 0 becomes 40. With one type count is 0 and slot 0 is
            // 100; shares of 100 and 0 become 99 and 1.
            tempIntArray[0] = 100 - count
            // 运动类型占比
            sortPercentArray = tempIntArray
            // The ring and the label listeners receive the same array instance.
            homeSportRingView.segmentPercentArray = tempIntArray

            // The divider appears only when there are at least two types. It becomes INVISIBLE
            // rather than GONE, so the layout keeps its space.
            lineSportType.visibility = if (list.size > 1) View.VISIBLE else View.INVISIBLE
            if (list.isNotEmpty())
                SportTypeShow.setColumnName(context, list[0].id, tvSportType1)
            if (list.size >= 2) {
                layoutSportType2.visibility = View.VISIBLE
                SportTypeShow.setColumnName(context, list[1].id, tvSportType2)
            } else {
                layoutSportType2.visibility = View.GONE
            }
            if (list.size >= 3) {
                layoutSportType3.visibility = View.VISIBLE
                SportTypeShow.setColumnName(context, list[2].id, tvSportType3)
            } else {
                layoutSportType3.visibility = View.GONE
            }
            if (list.size >= 4) {
                layoutSportType4.visibility = View.VISIBLE
                // With exactly four types the fourth label names that type. With more than four it
                // is given id 100, because slot 3 then holds the combined remainder.
                SportTypeShow.setColumnName(
                    context,
                    if (list.size == 4) list[3].id else 100,
                    tvSportType4
                )
            } else {
                layoutSportType4.visibility = View.GONE
            }

            // Simulates a tap on the first label, which selects segment 0, shows its percent and
            // resets the label colors.
            layoutSportType1.callOnClick()
        }
    }

    // id, percent
    data class SportPercentModel(
        val id: Int,
        val percent: Int,
    )

    /**
     * Shows the most recent record: a background picked by column id, the type icon and name, a
     * headline value, and either a chart area or three text rows.
     */
    class SingleViewHolder(itemView: View) : ItemViewHolder(itemView) {
        private val ivSportType: ImageView = itemView.findViewById(R.id.iv_sport_type)
        private val tvSportName: TextView = itemView.findViewById(R.id.tv_sport_name)
        private val tvSportValue: TextView = itemView.findViewById(R.id.tv_sport_value)
        private val layoutChart: ViewGroup = itemView.findViewById(R.id.layout_chart)
        private val tvSportValueChart: TextView = itemView.findViewById(R.id.tv_sport_value_chart)
        private val ivSportIconFlagHr: ImageView = itemView.findViewById(R.id.iv_sport_icon_flag_hr)
        private val lineChartSport: HomeSportView = itemView.findViewById(R.id.line_chart_sport)
        private val lineChartSwim: HomeSportView = itemView.findViewById(R.id.line_chart_swim)
        private val rectHeartZone: HomeHeartZoneView = itemView.findViewById(R.id.rect_heart_zone)

        private val layoutNoChart: ViewGroup = itemView.findViewById(R.id.layout_no_chart)
        private val tvSportNoTitle1: TextView = itemView.findViewById(R.id.tv_sport_no_title1)
        private val tvSportNoTitle2: TextView = itemView.findViewById(R.id.tv_sport_no_title2)
        private val tvSportNoTitle3: TextView = itemView.findViewById(R.id.tv_sport_no_title3)
        private val tvSportNoValue1: TextView = itemView.findViewById(R.id.tv_sport_no_value1)
        private val tvSportNoValue2: TextView = itemView.findViewById(R.id.tv_sport_no_value2)
        private val tvSportNoValue3: TextView = itemView.findViewById(R.id.tv_sport_no_value3)

        fun bind(context: Activity, sportVPModel: HomeSportVPModel) {
            val last = sportVPModel.last
            // A null last returns before any view is touched, so the holder keeps whatever it
            // showed for a previous item.
            if (last == null) return

            // layout is the base holder's root view. It gets both the background here and the
            // click listener in initListener.
            layout.setBackgroundResource(getSingleBg(last.movementColumnId))
            val sportTypeName = SportTypeShow.setRecordType(
                context, last.movementType, last.courseId,
                ivSportType, tvSportName
            )

            // The !! requires SportTypeShow.setRecordType to return a name for every movement type
            // it receives.
            initListener(context, layout, last, sportTypeName!!)

            // A chart is drawn only when detail is true and xyList has at least one entry. When
            // detail is true, xyList must be non-null or the !! throws.
            val haveChart = last.detail && last.xyList!!.size > 0
            layoutChart.visibility = if (haveChart) View.VISIBLE else View.GONE
            layoutNoChart.visibility = if (!haveChart) View.VISIBLE else View.GONE

            // Text values are filled before the chart is built, so an exception in the chart code
            // below does not leave the text empty. The comparison with 2 is passed on as
            // unitImperial.
            showDetailData(
                context, haveChart, last,
                UnitConvertUtils.getInstance().unit == 2
            )

            if (!haveChart)
                return

            try {
                // This grouping of detailType chooses the chart widget and is separate from the
                // grouping in showDetailData. A new detailType may need a branch in both.
                when (last.detailType) {
                    8 -> {
                        tvSportValueChart.visibility = View.GONE
                        ivSportIconFlagHr.visibility = View.GONE
                        lineChartSport.visibility = View.GONE
                        lineChartSwim.visibility = View.VISIBLE
                        rectHeartZone.visibility = View.GONE

                        showSwimChart(last)
                    }

                    11 -> {
                        tvSportValueChart.visibility = View.GONE
                        ivSportIconFlagHr.visibility = View.VISIBLE
                        lineChartSport.visibility = View.GONE
                        lineChartSwim.visibility = View.VISIBLE
                        rectHeartZone.visibility = View.GONE

                        // The chart's maximum comes from the current device's settings. It falls
                        // back to 195 when no settings model is found or its value is null.
                        val deviceSettingModel = DeviceSettingDao.getDeviceSettingModel(DeviceDao.getCurrentDeviceMac())
                        val maxValue = deviceSettingModel?.heartZonesMaxValue ?: 195

                        showChart(last, maxValue, lineChartSwim)
                    }

                    // These types show a heart-zone bar view instead of a line chart, plus the
                    // value label above it.
                    12, 13, 100 -> {
                        tvSportValueChart.visibility = View.VISIBLE
                        ivSportIconFlagHr.visibility = View.GONE
                        lineChartSport.visibility = View.GONE
                        lineChartSwim.visibility = View.GONE
                        rectHeartZone.visibility = View.VISIBLE

                        showHeartZone(last)
                    }

                    else -> {
                        tvSportValueChart.visibility = View.VISIBLE
                        ivSportIconFlagHr.visibility = View.GONE
                        lineChartSport.visibility = View.VISIBLE
                        lineChartSwim.visibility = View.GONE
                        rectHeartZone.visibility = View.GONE

                        // The generic line chart gets 0 as its maximum value.
                        showChart(last, 0, lineChartSport)
                    }
                }
            } catch (e: Exception) {
                // Parsing errors from the chart builders, such as a non-numeric y, are caught here
                // and only printed. The chart is then left with its earlier data or none.
                e.printStackTrace()
            }
        }

        /**
         * Column ids 1 to 19 map to their own background. Any other id, including 0 and negatives,
         * uses the first background.
         */
        private fun getSingleBg(columnId: Int): Int {
            return when (columnId) {
                1 -> R.mipmap.app_sport_bg_type_patch1
                2 -> R.mipmap.app_sport_bg_type_patch2
                3 -> R.mipmap.app_sport_bg_type_patch3
                4 -> R.mipmap.app_sport_bg_type_patch4
                5 -> R.mipmap.app_sport_bg_type_patch5
                6 -> R.mipmap.app_sport_bg_type_patch6
                7 -> R.mipmap.app_sport_bg_type_patch7
                8 -> R.mipmap.app_sport_bg_type_patch8
                9 -> R.mipmap.app_sport_bg_type_patch9
                10 -> R.mipmap.app_sport_bg_type_patch10
                11 -> R.mipmap.app_sport_bg_type_patch11
                12 -> R.mipmap.app_sport_bg_type_patch12
                13 -> R.mipmap.app_sport_bg_type_patch13
                14 -> R.mipmap.app_sport_bg_type_patch14
                15 -> R.mipmap.app_sport_bg_type_patch15
                16 -> R.mipmap.app_sport_bg_type_patch16
                17 -> R.mipmap.app_sport_bg_type_patch17
                18 -> R.mipmap.app_sport_bg_type_patch18
                19 -> R.mipmap.app_sport_bg_type_patch19
                else -> R.mipmap.app_sport_bg_type_patch1
            }
        }

        private fun initListener(
            activity: Activity,
            sportType: View, last: HomeFeaturesBundleV2.Last, sportTypeName: String
        ) {
            // Each tap issues a new getSportDetail request with the record's movement type and
            // syncId. The detail screen opens only after the request succeeds.
            sportType.setOnClickListener {
                SportNet().getSportDetail(
                    last.movementType,
                    last.syncId,
                    false,
                    object : SportNet.OnGetSportDetailCallBack {
                        // The bundle carries the title and fields of last that was bound when the
                        // listener was set. The detail screen is then identified by syncId and
                        // movementType.
                        override fun onSuccess(sportResultModel: SportResultModel?) {
                            LoadingDialog.dismissLoading()

                            val bundle = Bundle()
                            bundle.putString("showTitle", sportTypeName)
                            bundle.putInt("detailType", last.detailType)
                            bundle.putBoolean("haveDetail", last.detail)
                            bundle.putInt("movementType", last.movementType)
                            bundle.putString("syncId", last.syncId)
                            JumpUtil.go(activity, SportRecordDetailActivity::class.java, bundle) // 运动详情
                            // Stores the opened record's syncId in preferences under
                            // "sp_key_sport_record_last_read_id", then posts AppOrderEvent(11) for
                            // any EventBus subscribers.
                            PreferencesUtils.putString(
                                activity,
                                "sp_key_sport_record_last_read_id",
                                last.syncId
                            ) // 查看最后一条训练记录
                            EventBus.getDefault().post(AppOrderEvent(11))
                        }

                        // On failure the loading dialog is closed and the server message is shown
                        // as a toast; nothing is opened.
                        override fun onFail(code: Int, msg: String) {
                            LoadingDialog.dismissLoading()
                            ToastUtils.show(msg)
                        }
                    }
                )
            } // 进入运动详情
        }

        /**
         * Turns xyList into float points and hands them to the given chart together with
         * detailType and maxValue. Every x and y must parse as a float.
         */
        private fun showChart(
            last: HomeFeaturesBundleV2.Last,
            maxValue: Int,
            homeSportView: HomeSportView
        ) {
            val chartList = arrayListOf<BaseChartModel>()
            for (i in 0..<last.xyList!!.size) {
                // Points whose y parses to exactly 0 are dropped, so gaps in the data are skipped
                // rather than drawn at zero.
                if (last.xyList!![i].y!!.toFloat() != 0f) {
                    chartList.add(BaseChartModel(
                        last.xyList!![i].x!!.toFloat(),
                        last.xyList!![i].y!!.toFloat()
                    ))
                }
            }

            homeSportView.showMaxValue = true
            homeSportView.charType = 12
            homeSportView.insertDataAndRefresh(
                last.detailType,
                chartList,
                maxValue
            )
        }

        /**
         * Here each y holds a pair "a,b" rather than a single number. Entries whose y is null or
         * empty are skipped.
         */
        private fun showSwimChart(last: HomeFeaturesBundleV2.Last) {
            val chartList: ArrayList<BaseChartModel> = ArrayList()
            for (i in 0..<last.xyList!!.size) {
                if (last.xyList!![i].y.isNullOrEmpty()) continue
                val xy = last.xyList!![i].y?.split(",")
                // x is the first number scaled by the entry's 1-based position in xyList, counting
                // skipped entries. For example, y "1.5,40" at index 2 gives the point (4.5, 40).
                chartList.add(BaseChartModel((xy!![0].toFloat() * (i + 1)), xy[1].toFloat()))
            }

            lineChartSwim.charType = 12
            lineChartSwim.insertDataAndRefresh(
                last.detailType,
                chartList,
                0
            )
        }

        /**
         * Builds one bar per xyList entry. Each bar pairs the entry's integer percent with a range
         * derived from the device's heart-zone maximum, which falls back to 195.
         */
        private fun showHeartZone(last: HomeFeaturesBundleV2.Last) {
            val heartRangeList = ArrayList<HomeHeartZoneView.HeartZoneData>()
            val deviceSettingModel = DeviceSettingDao.getDeviceSettingModel(DeviceDao.getCurrentDeviceMac())
            val maxValue = deviceSettingModel?.heartZonesMaxValue ?: 195

            for (i in 0..<last.xyList!!.size) {
                // Each y must be integer text, since toInt throws on decimals or null.
                val percent = last.xyList!![i].y!!.toInt()
                val heartRange = when (i) {
                    // Entries 0 to 4 take 50 to 60 through 90 to 100 percent of the maximum, each
                    // bound rounded with roundToInt. With a maximum of 200 they read "100-120" up
                    // to "180-200". Entries past index 4 get an empty range.
                    0 -> "${(maxValue * 0.5f).roundToInt()}-${(maxValue * 0.6f).roundToInt()}"
                    1 -> "${(maxValue * 0.6f).roundToInt()}-${(maxValue * 0.7f).roundToInt()}"
                    2 -> "${(maxValue * 0.7f).roundToInt()}-${(maxValue * 0.8f).roundToInt()}"
                    3 -> "${(maxValue * 0.8f).roundToInt()}-${(maxValue * 0.9f).roundToInt()}"
                    4 -> "${(maxValue * 0.9f).roundToInt()}-${(maxValue * 1.0f).roundToInt()}"
                    else -> ""
                }
                heartRangeList.add(
                    HomeHeartZoneView.HeartZoneData(i, percent, heartRange)
                )
            }

            rectHeartZone.setData(heartRangeList)
        }

        private fun showDetailData(
            context: Context,
            haveChart: Boolean,
            last: HomeFeaturesBundleV2.Last,
            unitImperial: Boolean
        ) {
            // Null or empty items are replaced by "0" directly on last. The model itself changes,
            // and later binds of the same object see "0" instead of null.
            if (last.item1 == null || last.item1!!.isEmpty()) last.item1 = "0"
            if (last.item2 == null || last.item2!!.isEmpty()) last.item2 = "0"
            if (last.item3 == null || last.item3!!.isEmpty()) last.item3 = "0"
            if (last.item4 == null || last.item4!!.isEmpty()) last.item4 = "0"

            var value1 = ""
            var unit1 = ""

            var value2 = ""

            var value3 = ""
            var unit3 = ""
            var tvValue = ""
            var tvUnit = ""

            var tvTitle1 = ""
            var tvTitle2 = ""
            var tvTitle3 = ""

            var tvValue3 = ""
            var tvUnit23 = ""

            // The heart-rate icon is the default. Branches that show average or altitude values
            // switch it before it is drawn next to the chart value.
            var iconResId = R.mipmap.app_sport_icon_value_hr

            // Each branch fills the headline (value1 and unit1). It then fills either the chart
            // label (tvValue and tvUnit) or up to three titled rows, in which item2 is formatted
            // by mSecondToHmsStr.
            when (last.detailType) {
                // item1 goes through Km2Mile and formatFloat with 2 and 0, and the unit follows
                // unitImperial. item2 (chart case) and item4 (row case) go through Mile2Km, are
                // rounded to whole seconds and are formatted with getPaceSecondText.
                1, 3, 101 -> {
                    iconResId = R.mipmap.app_sport_icon_value_avg
                    value1 = MathUtils.formatFloat(
                        UnitConvertUtils.getInstance()
                            .Km2Mile(last.item1!!.toFloat()), 2, 0
                    )
                    unit1 = if (unitImperial)
                        StringDao.getStringId(R.string.unit_mile)
                    else
                        StringDao.getStringId(R.string.unit_gongli)
                    if (haveChart) {
                        tvValue = CommonUtils.getPaceSecondText(
                            Math.round(UnitConvertUtils.getInstance().Mile2Km(last.item2!!.toFloat()))
                        )
                        tvUnit = StringDao.getStringId(if (unitImperial) R.string.sport_yingli else R.string.sport_gongli)
                    } else {
                        tvTitle1 = StringDao.getStringId(R.string.sport_detail_duration)
                        value2 = TimeUtils.mSecondToHmsStr(last.item2!!.toLong(), true)

                        tvTitle2 = StringDao.getStringId(R.string.home_reliang)
                        value3 = last.item3!!
                        unit3 = StringDao.getStringId(R.string.unit_kcal)

                        tvTitle3 = StringDao.getStringId(R.string.sport_pingjunpeisu)
                        tvValue3 =
                            CommonUtils.getPaceSecondText(
                                Math.round(
                                    UnitConvertUtils.getInstance()
                                        .Mile2Km(last.item4!!.toFloat())
                                )
                            )
                        tvUnit23 = StringDao.getStringId(if (unitImperial) R.string.sport_yingli else R.string.sport_gongli)
                    }
                }

                // With a chart, the headline and the chart label both use the per-minute
                // heart-rate unit. Without one, the headline is item1 in kcal, and item3 and item4
                // become a count and a per-minute average.
                5 -> {
                    iconResId = R.mipmap.app_sport_icon_value_avg
                    value1 = last.item1!!
                    if (haveChart) {
                        unit1 = StringDao.getStringId(R.string.xinlv_ci_fenzhong)
                        tvValue = last.item2!!
                        tvUnit = StringDao.getStringId(R.string.xinlv_ci_fenzhong)
                    } else {
                        unit1 = StringDao.getStringId(R.string.unit_kcal)
                        tvTitle1 = StringDao.getStringId(R.string.sport_detail_duration)
                        value2 = TimeUtils.mSecondToHmsStr(
                            last.item2!!.toLong(),
                            true
                        )
                        tvTitle2 = StringDao.getStringId(R.string.sport_detailed_rowing_count)
                        value3 = last.item3!!
                        unit3 = StringDao.getStringId(R.string.youxiaohuodong_ci)

                        tvTitle3 = StringDao.getStringId(R.string.sport_detailed_avg_stroke)
                        tvValue3 = last.item4!!
                        tvUnit23 = StringDao.getStringId(R.string.xinlv_ci_fenzhong)
                    }
                }

                // The headline is item1 with sport_type_unit. item2 (chart case) and item4 (row
                // case) are shown raw with the count-speed unit.
                6, 9 -> {
                    iconResId = R.mipmap.app_sport_icon_value_avg
                    value1 = last.item1!!
                    unit1 = StringDao.getStringId(R.string.sport_type_unit)
                    if (haveChart) {
                        tvValue = last.item2!!
                        tvUnit = StringDao.getStringId(R.string.sport_detailed_count_speed)
                    } else {
                        tvTitle1 = StringDao.getStringId(R.string.sport_detail_duration)
                        value2 = TimeUtils.mSecondToHmsStr(
                            last.item2!!.toLong(),
                            true
                        )
                        tvTitle2 = StringDao.getStringId(R.string.home_reliang)
                        value3 = last.item3!!
                        unit3 = StringDao.getStringId(R.string.unit_kcal)

                        tvTitle3 = StringDao.getStringId(R.string.sport_pingjunsudu)
                        tvValue3 = last.item4!!
                        tvUnit23 = StringDao.getStringId(R.string.sport_detailed_count_speed)
                    }
                }

                // The chart label converts item2 with Meter2Foot and rounds it. For the row case,
                // item4 is divided by 60, converted with minKm2kmH and then Km2Mile, and formatted
                // with 2 and 1.
                2 -> {
                    iconResId = R.mipmap.app_sport_icon_value_altitude
                    value1 = MathUtils.formatFloat(
                        UnitConvertUtils.getInstance().Km2Mile(last.item1!!.toFloat()), 2, 0
                    )
                    unit1 = if (unitImperial)
                        StringDao.getStringId(R.string.unit_mile)
                    else
                        StringDao.getStringId(R.string.unit_gongli)
                    if (haveChart) {
                        tvValue = UnitConvertUtils.getInstance().Meter2Foot(last.item2!!.toFloat())
                            .roundToInt().toString()
                        tvUnit = if (unitImperial)
                            StringDao.getStringId(R.string.unit_ft)
                        else
                            StringDao.getStringId(R.string.sport_mi)
                    } else {
                        tvTitle1 = StringDao.getStringId(R.string.sport_detail_duration)
                        value2 = TimeUtils.mSecondToHmsStr(
                            last.item2!!.toLong(),
                            true
                        )
                        tvTitle2 = StringDao.getStringId(R.string.home_reliang)
                        value3 = last.item3!!
                        unit3 = StringDao.getStringId(R.string.unit_kcal)

                        tvTitle3 = StringDao.getStringId(R.string.sport_pingjunsudu)
                        val minKm2kmH = UnitConvertUtils.getInstance().minKm2kmH(last.item4!!.toFloat() / 60f)
                        tvValue3 = MathUtils.formatFloat(UnitConvertUtils.getInstance().Km2Mile(minKm2kmH), 2, 1)
                        tvUnit23 = StringDao.getStringId(
                            if (unitImperial) R.string.sport_yinglixiaoshi else R.string.sport_gonglixiaoshi
                        )
                    }
                }

                // item1 is multiplied by 1000 before Meter2Yd. Pace values are item2 or item4
                // divided by 10, and item4 is also passed through Yd2Meter. The row unit is "/100"
                // followed by the yard or meter string.
                7 -> {
                    iconResId = R.mipmap.app_sport_icon_value_avg
                    value1 = UnitConvertUtils.getInstance().Meter2Yd(last.item1!!.toFloat() * 1000)
                        .roundToInt().toString()
                    unit1 = if (unitImperial)
                        StringDao.getStringId(R.string.unit_yd)
                    else
                        StringDao.getStringId(R.string.sport_mi)
                    if (haveChart) {
                        tvValue = CommonUtils.getPaceSecondText((last.item2!!.toFloat() / 10f).roundToInt())
                        tvUnit = StringDao.getStringId(R.string.sport_detailed_per_100meter)
                    } else {
                        tvTitle1 = StringDao.getStringId(R.string.sport_detail_duration)
                        value2 = TimeUtils.mSecondToHmsStr(
                            last.item2!!.toLong(),
                            true
                        )
                        tvTitle2 = StringDao.getStringId(R.string.home_reliang)
                        value3 = last.item3!!
                        unit3 = StringDao.getStringId(R.string.unit_kcal)

                        tvTitle3 = StringDao.getStringId(R.string.sport_pingjunpeisu)
                        tvValue3 = CommonUtils.getPaceSecondText(
                            UnitConvertUtils.getInstance().Yd2Meter(last.item4!!.toFloat() / 10f).roundToInt()
                        )
                        tvUnit23 = "/100" + (if (unitImperial)
                            StringDao.getStringId(R.string.unit_yd)
                        else
                            StringDao.getStringId(R.string.sport_mi))
                    }
                }

                // Both the headline and the chart label convert their items with Meter2Foot and
                // round them. In the row case, item4 is a second duration formatted like item2.
                10 -> {
                    iconResId = R.mipmap.app_sport_icon_value_altitude
                    value1 = UnitConvertUtils.getInstance().Meter2Foot(last.item1!!.toFloat())
                        .roundToInt().toString()
                    unit1 = if (unitImperial)
                        StringDao.getStringId(R.string.unit_ft)
                    else
                        StringDao.getStringId(R.string.sport_mi)
                    if (haveChart) {
                        tvValue = UnitConvertUtils.getInstance().Meter2Foot(last.item2!!.toFloat())
                            .roundToInt().toString()
                        tvUnit = if (unitImperial)
                            StringDao.getStringId(R.string.unit_ft)
                        else
                            StringDao.getStringId(R.string.sport_mi)
                    } else {
                        tvTitle1 = StringDao.getStringId(R.string.sport_detail_duration)
                        value2 = TimeUtils.mSecondToHmsStr(
                            last.item2!!.toLong(),
                            true
                        )
                        tvTitle2 = StringDao.getStringId(R.string.sport_detailed_diving_count)
                        value3 = last.item3!!
                        unit3 = StringDao.getStringId(R.string.youxiaohuodong_ci)

                        tvTitle3 = StringDao.getStringId(R.string.sport_detailed_diving_time)
                        tvValue3 =
                            TimeUtils.mSecondToHmsStr(
                                last.item4!!.toLong(),
                                true
                            )
                    }
                }

                // unit1 is set first and then replaced by kcal in the row case. The headline is
                // then raw item1, while in the chart case it is item1 converted through Km2Mile.
                11 -> {
                    iconResId = R.mipmap.app_sport_icon_value_hr
                    unit1 = if (unitImperial)
                        StringDao.getStringId(R.string.unit_mile)
                    else
                        StringDao.getStringId(R.string.unit_gongli)
                    if (haveChart) {
                        value1 = MathUtils.formatFloat(
                            UnitConvertUtils.getInstance().Km2Mile(last.item1!!.toFloat()), 2, 0
                        )
                        tvValue = last.item2!!
                        tvUnit = StringDao.getStringId(R.string.xinlv_ci_fenzhong)
                    } else {
                        value1 = last.item1!!
                        unit1 = StringDao.getStringId(R.string.unit_kcal)

                        tvTitle1 = StringDao.getStringId(R.string.sport_detail_duration)
                        value2 = TimeUtils.mSecondToHmsStr(
                            last.item2!!.toLong(),
                            true
                        )
                        tvTitle2 = StringDao.getStringId(R.string.xinlv_average_heartrate)
                        value3 = last.item3!!
                        unit3 = StringDao.getStringId(R.string.xinlv_ci_fenzhong)
                    }
                }

                // No third row is filled here, so tvTitle3, tvValue3 and tvUnit23 stay empty, and
                // row three shows an empty title with a single space.
                8 -> {
                    iconResId = R.mipmap.app_sport_icon_value_hr
                    if (haveChart) {
                        value1 = UnitConvertUtils.getInstance().Meter2Yd(last.item1!!.toFloat() * 1000)
                            .roundToInt().toString()
                        unit1 = if (unitImperial)
                            StringDao.getStringId(R.string.unit_yd)
                        else
                            StringDao.getStringId(R.string.sport_mi)
                        tvValue = last.item2!!
                        tvUnit = StringDao.getStringId(R.string.xinlv_ci_fenzhong)
                    } else {
                        value1 = last.item1!!
                        unit1 = StringDao.getStringId(R.string.unit_kcal)

                        tvTitle1 = StringDao.getStringId(R.string.sport_detail_duration)
                        value2 = TimeUtils.mSecondToHmsStr(
                            last.item2!!.toLong(),
                            true
                        )
                        tvTitle2 = StringDao.getStringId(R.string.xinlv_average_heartrate)
                        value3 = last.item3!!
                        unit3 = StringDao.getStringId(R.string.xinlv_ci_fenzhong)
                    }
                }

                // With a chart, the headline is item1 with the steps-per-minute unit. Without one,
                // item1 is kcal, and item3 and item4 become steps and average cadence.
                4 -> {
                    iconResId = R.mipmap.app_sport_icon_value_hr
                    value1 = last.item1!!
                    if (haveChart) {
                        unit1 = StringDao.getStringId(R.string.sport_bufenzhong)
                        tvValue = last.item2!!
                        tvUnit = StringDao.getStringId(R.string.xinlv_ci_fenzhong)
                    } else {
                        unit1 = StringDao.getStringId(R.string.unit_kcal)

                        tvTitle1 = StringDao.getStringId(R.string.sport_detail_duration)
                        value2 = TimeUtils.mSecondToHmsStr(
                            last.item2!!.toLong(),
                            true
                        )
                        tvTitle2 = StringDao.getStringId(R.string.health_ring_step)
                        value3 = last.item3!!
                        unit3 = StringDao.getStringId(R.string.unit_bu)

                        tvTitle3 = StringDao.getStringId(R.string.sport_pingjunbuping)
                        tvValue3 = last.item4!!
                        tvUnit23 = StringDao.getStringId(R.string.sport_bufenzhong)
                    }
                }

                else -> {
                    // With a chart the headline is item1 formatted as a duration with no unit.
                    // Without one it is raw item1 in kcal, and no third row is filled.
                    iconResId = R.mipmap.app_sport_icon_value_hr
                    if (haveChart) {
                        value1 = TimeUtils.mSecondToHmsStr(
                            last.item1!!.toLong(),
                            true
                        )
                        tvValue = last.item2!!
                        tvUnit = StringDao.getStringId(R.string.xinlv_ci_fenzhong)
                    } else {
                        value1 = last.item1!!
                        unit1 = StringDao.getStringId(R.string.unit_kcal)

                        tvTitle1 = StringDao.getStringId(R.string.sport_detail_duration)
                        value2 = TimeUtils.mSecondToHmsStr(
                            last.item2!!.toLong(),
                            true
                        )
                        tvTitle2 = StringDao.getStringId(R.string.xinlv_average_heartrate)
                        value3 = last.item3!!
                        unit3 = StringDao.getStringId(R.string.xinlv_ci_fenzhong)
                    }
                }
            }

            // The headline goes through setTextViewSpan1, so a normalized "0" item shows as "--".
            setTextViewSpan1(context, value1, unit1, tvSportValue)
            if (haveChart) {
                setTextViewSpan2(
                    context,
                    tvValue,
                    tvUnit,
                    tvSportValueChart,
                    false
                )
                // setCompoundDrawables uses the drawable's existing bounds, so they are set to its
                // intrinsic size first or the icon would not be drawn.
                val drawable = ContextCompat.getDrawable(context, iconResId)
                drawable?.run {
                    setBounds(0, 0, intrinsicWidth, intrinsicHeight)
                    tvSportValueChart.setCompoundDrawables(this, null, null, null)
                }
            } else {
                // All three rows are written even when a branch left them empty. Their values pass
                // showZero false, so zero items appear as "--".
                tvSportNoTitle1.text = tvTitle1
                tvSportNoTitle2.text = tvTitle2
                tvSportNoTitle3.text = tvTitle3

                setTextViewSpan2(
                    context,
                    value2,
                    "",
                    tvSportNoValue1,
                    false
                )
                setTextViewSpan2(
                    context,
                    value3,
                    unit3,
                    tvSportNoValue2,
                    false
                )
                setTextViewSpan2(
                    context,
                    tvValue3,
                    tvUnit23,
                    tvSportNoValue3,
                    false
                )
            }
        }

    }
}
