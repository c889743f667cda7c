/*
 * Binds one timeline row per DeviceJourneyModel. A `when` on `journeyType` fills local state
 * (strip color, icon, icon layout params, title, second line, share flag). That state is then
 * applied together with the item's `hasRead` and `isOpen` flags. These flags decide whether the
 * row shows its full text (`tvDesc`, `tvSecondDesc`, `tvTime`) or only the single line
 * `tvOnlyDesc`. Sleep rows also read stored sleep info by `mac` and timestamp to show a begin–end
 * range. Layout params and the rounded color strip are built fresh on every bind, so nothing from
 * a recycled row carries over.
 */
package com.evdevan.module.home.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.google.android.material.shape.MaterialShapeDrawable
import com.evdevan.module.common.adapter.MibroBaseListAdapter
import leo.work.support.Support.Common.DateSupport
import com.evdevan.module.common.date.TimeUtils
import com.evdevan.module.common.math.MathUtils
import com.evdevan.module.common.system.XunScreenUtils
import com.evdevan.module.home.R
import com.evdevan.xunoversea.mibrofit.base.biz.home.HomeDataBiz
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceJourneyModel
import com.evdevan.xunoversea.mibrofit.base.utils.TypefaceManager
import com.evdevan.xunoversea.mibrofit.base.utils.chart.HomeItemAdapterUtils
import com.evdevan.xunoversea.mibrofit.base.utils.system.UnitConvertUtils

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * `mac` is the key passed to `HomeDataBiz.getLocalSleepInfo` for sleep rows; no other member here
 * reads it.
 */
class MibroJourneyAdapter(val mContext: Context, val mac: String, dataList: List<DeviceJourneyModel>) :
    MibroBaseListAdapter<DeviceJourneyModel>(R.layout.home_adapter_mibro_journey, dataList) {
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: DeviceJourneyModel?) {
        // A null item returns before any view is touched, so the holder keeps whatever an earlier
        // bind set on it.
        if (item == null) return
        val ivType = holder.getView<ImageView>(R.id.ivType)
        val ivShared = holder.getView<ImageView>(R.id.ivShared)
        val viewColor = holder.getView<TextView>(R.id.viewColor)
        val tvDesc = holder.getView<TextView>(R.id.tvDesc)
        val tvSecondDesc = holder.getView<TextView>(R.id.tvSecondDesc)
        val tvTime = holder.getView<TextView>(R.id.tvTime)
        val tvMoreEvent = holder.getView<TextView>(R.id.tvMoreEvent)
        val tvOnlyDesc = holder.getView<TextView>(R.id.tvOnlyDesc)
        // Default time text from the item timestamp; the sleep branch and the collapsed branch
        // overwrite it.
        tvTime.text = DateSupport.toString(item.timestamp, "HH:mm").toString()
        val shapeBorder = MaterialShapeDrawable()
        // A corner size this large rounds the ends of the narrow color strip fully.
        shapeBorder.shapeAppearanceModel = shapeBorder.shapeAppearanceModel.toBuilder().setAllCornerSizes(100f).build()
        var colorId = R.color.color_journey_sleep
        // Default icon params are 40dp wide with height -1 (MATCH_PARENT); only the collapsed
        // branch swaps in a fixed 40×40dp size.
        var params = ConstraintLayout.LayoutParams(XunScreenUtils.dp2px(context, 40f), -1)
        // Becomes true only for an unread type 0 row, and then drives the visibility of
        // `tvMoreEvent`.
        var isShow = false
        var title = ""
        var secondDesc = ""
        // Set true only in the goal branch (types 4–7), so only those rows can show the share
        // icon.
        var isShared = false
        when (item.journeyType) {
            1 -> {
                colorId = R.color.color_journey_sleep
                ivType.setImageResource(R.mipmap.home_journey_sleep)
                ivType.setBackgroundResource(R.drawable.home_shape_item_journey)
                // Type 1 never assigns `title`, so this formatted duration stays in both
                // description views. The later code skips the title write for type 1 for this
                // reason.
                val sleepTime =
                    HomeItemAdapterUtils.dealWithTime(TimeUtils.min2Dhm(item.valueTitle).toString(), 12, R.color.dial_state_install)
                tvDesc.text = sleepTime
                tvOnlyDesc.text = sleepTime
                secondDesc = StringDao.getStringId(R.string.home_journey_sleep_score) + " " + item.valueDesc
                val sleepInfo = HomeDataBiz.getLocalSleepInfo(mac, item.timestamp)
                // Begin and end times are multiplied by 1000 before formatting; with no stored
                // sleep info the time shows "--".
                tvTime.text = if (sleepInfo != null) DateSupport.toString(
                    sleepInfo.beginTime * 1000L,
                    "HH:mm"
                ) + "-" + DateSupport.toString(sleepInfo.endTime * 1000L, "HH:mm") else "--"
            }
            2, 3 -> {
                colorId = R.color.color_journey_restore
                ivType.setImageResource(R.mipmap.home_journey_restore)
                ivType.setBackgroundResource(R.drawable.home_shape_item_journey)
                if (item.journeyType == 2) {
                    // For type 2 the value is divided by 60 as a float, so 90 becomes 1.5 before
                    // formatting to one decimal.
                    val time = MathUtils.formatFloat(item.valueTitle / 60f, 1, 1)
                    title =
                        StringDao.getStringId(R.string.sport_recovery_duration) + time + StringDao.getStringId(R.string.unit_xiaoshi2)
                    // The end moment is the item timestamp plus `valueTitle` minutes. For example,
                    // 10:00 plus 90 gives 11:30 on the same date.
                    val calendar = Calendar.getInstance()
                    calendar.timeInMillis = item.timestamp
                    calendar.add(Calendar.MINUTE, item.valueTitle)
                    // The default locale is used, so the weekday name (EEE) follows the device
                    // language.
                    val df: DateFormat = SimpleDateFormat("MM/dd EEE HH:mm", Locale.getDefault())
                    secondDesc =
                        StringDao.getStringId(R.string.home_journey_at) + df.format(calendar.time) + StringDao.getStringId(R.string.home_journey_after_restore)
                } else {
                    // Type 3 shows `valueTitle` directly with a percent sign appended.
                    title = StringDao.getStringId(R.string.home_journey_body_restore) + item.valueTitle + "%"
                    secondDesc = StringDao.getStringId(R.string.home_journey_body_restore_tip)
                }
            }
            4, 5, 6, 7 -> {
                colorId = R.color.color_journey_goal
                ivType.setImageResource(R.mipmap.home_journey_goal_achievement)
                ivType.setBackgroundResource(R.drawable.home_shape_item_journey)
                // Types 6, 4 and 5 append `valueDesc` with a unit and an exclamation mark; type 7
                // shows the model's prepared `showText` instead.
                when (item.journeyType) {
                    6 -> {
                        title = StringDao.getStringId(R.string.home_journey_active_target_step_tip)
                        secondDesc = item.valueDesc.toString() + StringDao.getStringId(R.string.unit_xiaoshi2) + "！"
                    }
                    4 -> {
                        title = StringDao.getStringId(R.string.home_journey_goal_step_tip)
                        secondDesc = item.valueDesc.toString() + StringDao.getStringId(R.string.unit_bu) + "！"
                    }
                    5 -> {
                        title = StringDao.getStringId(R.string.home_journey_target_step_tip)
                        secondDesc = item.valueDesc.toString() + StringDao.getStringId(R.string.unit_fenzhong) + "！"
                    }
                    7 -> {
                        title = StringDao.getStringId(R.string.home_journey_goal_all_tip)
                        secondDesc = item.showText
                    }
                }
                // Recreates the same 40dp × MATCH_PARENT params as the default.
                params = ConstraintLayout.LayoutParams(XunScreenUtils.dp2px(context, 40f), -1)
                isShared = true
            }
            8, 9 -> {
                colorId = R.color.color_journey_hr
                ivType.setImageResource(R.mipmap.home_journey_heart_warn)
                ivType.setBackgroundResource(R.drawable.home_shape_item_journey)
                // Heart-rate rows are built only from string resources; no item value is inserted
                // into them.
                if (item.journeyType == 8) {
                    title = StringDao.getStringId(R.string.home_journey_static_hr_hight)
                    secondDesc = StringDao.getStringId(R.string.home_journey_hr_hight_tip) + StringDao.getStringId(R.string.xinlv_ci_fenzhong) + "，" + StringDao.getStringId(R.string.home_journey_hr_hight)
                } else {
                    title = StringDao.getStringId(R.string.home_journey_static_hr_low)
                    secondDesc = StringDao.getStringId(R.string.home_journey_hr_low_tip) + StringDao.getStringId(R.string.xinlv_ci_fenzhong) + "，" + StringDao.getStringId(R.string.home_journey_hr_low)
                }
            }
            10, 11 -> {
                colorId = R.color.color_journey_ec
                ivType.setImageResource(R.mipmap.home_journey_ec)
                ivType.setBackgroundResource(R.drawable.home_shape_item_journey)
                title = StringDao.getStringId(R.string.mibro_journey_sport_abi)
                // `String.format` fills placeholders that must already exist in the joined
                // resource strings. An argument whose type does not match its placeholder throws
                // at runtime.
                secondDesc = if (item.journeyType == 10) {
                    java.lang.String.format(
                        (
                            StringDao.getStringId(R.string.mibro_journey_real_max_hr) + StringDao.getStringId(
                                R.string.xinlv_ci_fenzhong
                            )
                            ) + "，" + StringDao.getStringId(R.string.mibro_journey_pre_max_hr),
                        item.valueTitle,
                        item.valueDesc
                    )
                } else {
                    java.lang.String.format(
                        (
                            StringDao.getStringId(R.string.mibro_journey_lt_hr) + StringDao.getStringId(
                                R.string.xinlv_ci_fenzhong
                            )
                            ) + "，" + StringDao.getStringId(R.string.mibro_journey_lt_pace),
                        item.valueTitle,
                        UnitConvertUtils.getInstance().kmH2sKm(item.valueDesc.toFloat())
                    )
                }
            }
            else -> {
                // Collapsed "more events" entry
                colorId = R.color.color_journey_goal
                // Covers type 0 and any unlisted type. The icon is drawn as the background with
                // the image cleared, and the down arrow goes in the share slot.
                ivType.setBackgroundResource(R.mipmap.home_journey_more_event)
                ivType.setImageDrawable(null)
                params = ConstraintLayout.LayoutParams(
                    XunScreenUtils.dp2px(context, 40f),
                    XunScreenUtils.dp2px(
                        context, 40f
                    )
                )
                ivShared.setImageResource(R.mipmap.home_journey_down)
                tvTime.text = ""
            }
        }
        // Read rows show the share slot. When open, they show all text views and the share icon
        // only if the row is shareable. When closed, they show just `tvOnlyDesc` and a down arrow.
        if (item.hasRead) {
            ivShared.visibility = View.VISIBLE
            if (item.isOpen) {
                tvOnlyDesc.visibility = View.GONE
                tvDesc.visibility = View.VISIBLE
                tvSecondDesc.visibility = View.VISIBLE
                tvTime.visibility = View.VISIBLE
                if (isShared) {
                    ivShared.setImageResource(R.mipmap.home_journey_shared)
                } else {
                    ivShared.setImageDrawable(null)
                }
            } else {
                tvOnlyDesc.visibility = View.VISIBLE
                // INVISIBLE rather than GONE keeps the hidden views' space, so the row height
                // stays the same when collapsed.
                tvDesc.visibility = View.INVISIBLE
                tvSecondDesc.visibility = View.INVISIBLE
                tvTime.visibility = View.INVISIBLE
                ivShared.setImageResource(R.mipmap.home_journey_down)
            }
        } else {
            // Unread type 0 rows keep the down arrow set in the `else` branch and turn on the
            // "more events" label.
            if (item.journeyType == 0) {
                ivShared.visibility = View.VISIBLE
                isShow = true
            } else {
                if (isShared) {
                    ivShared.visibility = View.VISIBLE
                    ivShared.setImageResource(R.mipmap.home_journey_shared)
                } else {
                    ivShared.visibility = View.GONE
                }
            }
            // Every unread row shows the full text set and hides the single-line view.
            tvDesc.visibility = View.VISIBLE
            tvSecondDesc.visibility = View.VISIBLE
            tvTime.visibility = View.VISIBLE
            tvOnlyDesc.visibility = View.GONE
        }
        // These constraints are applied to whichever params the `when` chose. They pin the icon
        // vertically to `viewBg` and horizontally between the parent start and `glCenter`.
        params.constrainedHeight = true
        params.topToTop = R.id.viewBg
        params.bottomToBottom = R.id.viewBg
        params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        params.endToStart = R.id.glCenter
        ivType.layoutParams = params
        tvMoreEvent.visibility = if (isShow) View.VISIBLE else View.GONE
        // The label text is written only when it is going to be shown.
        if (isShow && !item.hasRead) {
            tvMoreEvent.text = StringDao.getStringId(R.string.home_journey_more_events)
        }
        // Params for `tvDesc`: full width between `viewColor` and `ivShared`, wrap-content height,
        // and placed below `viewLineTop`.
        var params1 = ConstraintLayout.LayoutParams(-1, -2)
        var size2 = 20f
        params1.marginStart = XunScreenUtils.dp2px(context, 10f)
        params1.startToEnd = R.id.viewColor
        params1.endToStart = R.id.ivShared
        params1.topToBottom = R.id.viewLineTop
        params1.constrainedWidth = true
        // Sleep rows keep the duration text, use the Oswald typeface at 20 and no top margin.
        // Other rows get the default typeface at 15, the title text, and a 12dp top margin.
        if (item.journeyType == 1) {
            tvDesc.typeface = TypefaceManager.getInstance().oswaldTypeface
            params1.topMargin = 0
        } else {
            size2 = 15f
            tvDesc.typeface = null
            tvDesc.text = title
            params1.topMargin = XunScreenUtils.dp2px(context, 12f)
        }
        tvDesc.textSize = size2
        tvDesc.layoutParams = params1
        // For the collapsed branch `secondDesc` is still empty, so this clears any text left from
        // a recycled row.
        tvSecondDesc.text = secondDesc
        // Fresh params for `tvOnlyDesc` center it vertically in the parent. The same rules apply
        // as for `tvDesc`: sleep rows at 20 with Oswald, others at 15 showing the title.
        params1 = ConstraintLayout.LayoutParams(-1, -2)
        var size = 20f
        params1.marginStart = XunScreenUtils.dp2px(context, 10f)
        params1.startToEnd = R.id.viewColor
        params1.endToStart = R.id.ivShared
        params1.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        params1.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        params1.constrainedWidth = true
        if (item.journeyType == 1) {
            tvOnlyDesc.typeface = TypefaceManager.getInstance().oswaldTypeface
            params1.topMargin = 0
        } else {
            size = 15f
            tvOnlyDesc.typeface = null
            tvOnlyDesc.text = title
        }
        tvOnlyDesc.textSize = size
        tvOnlyDesc.layoutParams = params1
        // The strip's fill color is resolved from the color chosen in the `when` and applied as
        // the background of `viewColor`.
        shapeBorder.fillColor = ColorStateList.valueOf(
            ContextCompat.getColor(
                context,
                colorId
            )
        )
        viewColor.background = shapeBorder
    }
}
