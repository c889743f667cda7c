/*
 * Binds each DeviceJourneyModel to one row of a journey timeline. A single `when` on journeyType
 * picks the icon, the two text lines, the colour of the strip and the icon's size. The read and
 * open flags then decide which text views and which right-hand icon are shown. Layout params for
 * the icon and both description views are rebuilt on each bind, so recycled holders never keep
 * another row's sizes, margins or typeface.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ConvertUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.shape.MaterialShapeDrawable
import com.evdevan.xunoversea.mibrofit.R
import com.evdevan.xunoversea.mibrofit.base.biz.home.HomeDataBiz
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceJourneyModel
import com.evdevan.module.common.date.TimeUtils
import com.evdevan.xunoversea.mibrofit.base.utils.TypefaceManager
import com.evdevan.xunoversea.mibrofit.base.utils.chart.HomeItemAdapterUtils
import com.evdevan.module.common.math.MathUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import leo.work.support.Support.Common.DateSupport

/**
 * The context is used to resolve the strip colour, and the mac selects which device's local sleep
 * record is read for sleep rows.
 */
class MibroJourneyAdapter(val context: Context, val mac: String, dataList: List<DeviceJourneyModel>) :
    BaseQuickAdapter<DeviceJourneyModel, BaseViewHolder>(R.layout.app_adapter_mibro_journey, dataList) {


    override fun convert(helper: BaseViewHolder, item: DeviceJourneyModel) {
        val ivType = helper.getView<ImageView>(R.id.ivType)
        val ivShared = helper.getView<ImageView>(R.id.ivShared)
        val viewColor = helper.getView<TextView>(R.id.viewColor)
        val tvDesc = helper.getView<TextView>(R.id.tvDesc)
        val tvSecondDesc = helper.getView<TextView>(R.id.tvSecondDesc)
        val tvTime = helper.getView<TextView>(R.id.tvTime)
        val tvMoreEvent = helper.getView<TextView>(R.id.tvMoreEvent)
        val tvOnlyDesc = helper.getView<TextView>(R.id.tvOnlyDesc)

        // Sets the default time label to the event's hour and minute; sleep rows replace it with a
        // range and the fallback branch clears it.
        tvTime.text = DateSupport.toString(item.timestamp, "HH:mm").toString()
        // Gives the colour strip a fresh shape drawable with 100-unit corners so its ends come out
        // rounded; it is filled with colorRes at the end of convert.
        val materialShapeDrawable = MaterialShapeDrawable()
        materialShapeDrawable.shapeAppearanceModel =
            materialShapeDrawable.shapeAppearanceModel.toBuilder().setAllCornerSizes(100f).build()

        // colorRes and layoutParams get a value in every branch of the when below, so they can be
        // read afterwards without defaults; txtDesc stays empty for sleep and fallback rows.
        var colorRes: Int
        var layoutParams: ConstraintLayout.LayoutParams
        var txtDesc = ""
        var secondTxtDesc = ""
        var showShared = false

        // showReadView is only assigned and read in the unread branch, which is why a val without
        // an initializer compiles.
        val showReadView: Boolean
        val showMoreEventView: Boolean

        // Types 1 to 9 are sleep, recovery, goal and heart-rate events; any other value, including
        // 0, becomes the collapsed "more events" row.
        when (item.journeyType) {
            1 -> {
                //睡眠
                ivType.setImageResource(R.mipmap.app_journey_sleep)
                ivType.setBackgroundResource(R.drawable.app_shape_item_journey)
                // Sleep writes its formatted duration straight into both description views,
                // because the type 1 path further down does not overwrite tvDesc or tvOnlyDesc
                // with txtDesc.
                val time = HomeItemAdapterUtils.dealWithTime(
                    TimeUtils.min2Dhm(item.valueTitle).toString(),
                    12,
                    R.color.dial_state_install
                )
                tvDesc.text = time
                tvOnlyDesc.text = time

                secondTxtDesc =
                    "${StringDao.getStringId(R.string.home_journey_sleep_score)} ${item.valueDesc}"

                // The stored begin and end times are in seconds and are multiplied by 1000 before
                // formatting; with no local record the label shows "--".
                val localSleepInfo = HomeDataBiz.getLocalSleepInfo(mac, item.timestamp)

                tvTime.text = if (localSleepInfo != null) {
                    "${DateSupport.toString(localSleepInfo.beginTime * 1000L, "HH:mm")}-${
                        DateSupport.toString(
                            localSleepInfo.endTime * 1000L,
                            "HH:mm"
                        )
                    }"
                } else {
                    "--"
                }

                layoutParams =
                    ConstraintLayout.LayoutParams(ConvertUtils.dp2px(40f), ViewGroup.LayoutParams.MATCH_PARENT)
                colorRes = R.color.color_journey_sleep
            }
            2, 3 -> {
                //身体恢复
                ivType.setImageResource(R.mipmap.app_journey_restore)
                ivType.setBackgroundResource(R.drawable.app_shape_item_journey)

                if (item.journeyType == 2) {
                    // valueTitle holds minutes here, so 150 becomes 2.5 before it is formatted
                    // with the hours unit.
                    val timeStr = MathUtils.formatFloat(item.valueTitle / 60f, 1, 1)
                    txtDesc = StringDao.getStringId(R.string.sport_recovery_duration) + timeStr +
                            StringDao.getStringId(R.string.unit_xiaoshi2)

                    // The recovery end is the event time plus valueTitle minutes; Calendar rolls
                    // the day over, so 22:00 plus 150 minutes gives 00:30 on the next date.
                    val calendar = Calendar.getInstance()
                    calendar.timeInMillis = item.timestamp
                    calendar.add(Calendar.MINUTE, item.valueTitle)

                    // The pattern includes month/day and the weekday, and uses the device's
                    // default locale for the weekday name.
                    val formatCalendar = SimpleDateFormat("MM/dd EEE HH:mm", Locale.getDefault()).format(calendar.time)

                    secondTxtDesc = StringDao.getStringId(R.string.home_journey_at) + formatCalendar +
                            StringDao.getStringId(R.string.home_journey_after_restore)
                } else {
                    // For type 3, valueTitle is shown as a recovery percentage.
                    txtDesc = StringDao.getStringId(R.string.home_journey_body_restore) + item.valueTitle + "%"
                    secondTxtDesc = StringDao.getStringId(R.string.home_journey_body_restore_tip)
                }

                layoutParams =
                    ConstraintLayout.LayoutParams(ConvertUtils.dp2px(40f), ViewGroup.LayoutParams.MATCH_PARENT)
                colorRes = R.color.color_journey_restore
            }
            4, 5, 6, 7 -> {
                //目标达成
                ivType.setImageResource(R.mipmap.app_journey_goal_achievement)
                ivType.setBackgroundResource(R.drawable.app_shape_item_journey)
                // Only goal events set showShared, which later chooses the share icon over no
                // icon.
                showShared = true

                when (item.journeyType) {
                    4 -> {
                        //步数
                        txtDesc = StringDao.getStringId(R.string.home_journey_goal_step_tip)
                        secondTxtDesc =
                            "${item.valueDesc}${StringDao.getStringId(R.string.unit_bu)}！"
                    }
                    5 -> {
                        //时间
                        txtDesc = StringDao.getStringId(R.string.home_journey_target_step_tip)
                        secondTxtDesc =
                            "${item.valueDesc}${StringDao.getStringId(R.string.unit_fenzhong)}！"

                    }
                    6 -> {
                        //活动时间
                        txtDesc = StringDao.getStringId(R.string.home_journey_active_target_step_tip)
                        secondTxtDesc =
                            "${item.valueDesc}${StringDao.getStringId(R.string.unit_xiaoshi2)}！"

                    }
                    7 -> {
                        //步数+时间
                        txtDesc = StringDao.getStringId(R.string.home_journey_goal_all_tip)
                        // Type 7 covers more than one goal, so it uses the prebuilt showText
                        // rather than valueDesc plus a unit.
                        secondTxtDesc = item.showText
                    }
                }

                layoutParams =
                    ConstraintLayout.LayoutParams(ConvertUtils.dp2px(40f), ViewGroup.LayoutParams.MATCH_PARENT)
                colorRes = R.color.color_journey_goal
            }
            8, 9 -> {
                //达到心率预警
                ivType.setImageResource(R.mipmap.app_journey_heart_warn)
                ivType.setBackgroundResource(R.drawable.app_shape_item_journey)

                // Type 8 is the high heart-rate warning and type 9 the low one; both append the
                // same beats-per-minute unit string.
                if (item.journeyType == 8) {
                    txtDesc = StringDao.getStringId(R.string.home_journey_static_hr_hight)
                    secondTxtDesc = StringDao.getStringId(R.string.home_journey_hr_hight_tip) +
                            StringDao.getStringId(R.string.xinlv_ci_fenzhong) + "，" +
                            StringDao.getStringId(R.string.home_journey_hr_hight)
                } else {
                    txtDesc = StringDao.getStringId(R.string.home_journey_static_hr_low)
                    secondTxtDesc = StringDao.getStringId(R.string.home_journey_hr_low_tip) +
                            StringDao.getStringId(R.string.xinlv_ci_fenzhong) + "，" +
                            StringDao.getStringId(R.string.home_journey_hr_low)
                }

                layoutParams =
                    ConstraintLayout.LayoutParams(ConvertUtils.dp2px(40f), ViewGroup.LayoutParams.MATCH_PARENT)
                colorRes = R.color.color_journey_hr
            }
            else -> {
                //其他旅行
                ivType.setBackgroundResource(R.mipmap.app_journey_more_event)
                ivType.setImageDrawable(null)

                colorRes = R.color.color_journey_goal
                layoutParams =
                    ConstraintLayout.LayoutParams(ConvertUtils.dp2px(40f), ConvertUtils.dp2px(40f))

                ivShared.setImageResource(R.mipmap.app_journey_down)
                tvTime.text = ""
            }
        }

        // Read rows always show the right-hand icon. Open rows show both text lines. Closed rows
        // show only tvOnlyDesc with the down arrow, and use INVISIBLE so the hidden views keep
        // their space.
        if (item.hasRead) {
            ivShared.visibility = View.VISIBLE
            if (item.isOpen) {
                tvOnlyDesc.visibility = View.GONE
                tvDesc.visibility = View.VISIBLE
                tvSecondDesc.visibility = View.VISIBLE
                tvTime.visibility = View.VISIBLE
                if (showShared) {
                    ivShared.setImageResource(R.mipmap.app_journey_shared)
                } else {
                    ivShared.setImageDrawable(null)
                }
            } else {
                tvOnlyDesc.visibility = View.VISIBLE
                tvDesc.visibility = View.INVISIBLE
                tvSecondDesc.visibility = View.INVISIBLE
                tvTime.visibility = View.INVISIBLE
                ivShared.setImageResource(R.mipmap.app_journey_down)
            }
            showMoreEventView = false
        } else {
            // An unread type 0 row shows its arrow and the "more events" label. Other unread rows
            // show the right-hand icon only when they are goal events.
            if (item.journeyType == 0) {
                showReadView = true
                showMoreEventView = true
            } else {
                showReadView = showShared
                showMoreEventView = false
                if (showShared) ivShared.setImageResource(R.mipmap.app_journey_shared)
            }
            ivShared.visibility = if (showReadView) View.VISIBLE else View.GONE
            tvDesc.visibility = View.VISIBLE
            tvSecondDesc.visibility = View.VISIBLE
            tvTime.visibility = View.VISIBLE
            tvOnlyDesc.visibility = View.GONE
        }

        // Centres the icon vertically on viewBg between the parent start (id 0) and the glCenter
        // guideline; constrainedHeight keeps the height inside those bounds.
        layoutParams.constrainedHeight = true
        layoutParams.topToTop = R.id.viewBg
        layoutParams.bottomToBottom = R.id.viewBg
        layoutParams.startToStart = 0
        layoutParams.endToStart = R.id.glCenter
        ivType.layoutParams = layoutParams

        tvMoreEvent.visibility = if (showMoreEventView) View.VISIBLE else View.GONE
        // The label text is set only for the unread more-events case, since that is the only case
        // where showMoreEventView is true.
        if (showMoreEventView && !item.hasRead) {
            tvMoreEvent.text = StringDao.getStringId(R.string.home_journey_more_events)
        }

        // tvDesc sits between viewColor and ivShared, below viewLineTop. Sleep uses the Oswald
        // typeface at 20sp with no top margin, while other types take txtDesc at 15sp with a 12dp
        // margin.
        layoutParams =
            ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.marginStart = ConvertUtils.dp2px(10f)
        layoutParams.startToEnd = R.id.viewColor
        layoutParams.endToStart = R.id.ivShared
        layoutParams.topToBottom = R.id.viewLineTop
        layoutParams.constrainedWidth = true
        if (item.journeyType == 1) {
            tvDesc.typeface = TypefaceManager.getInstance().getOswaldTypeface()
            layoutParams.topMargin = 0
            tvDesc.textSize = 20f
        } else {
            // Setting the typeface to null resets a recycled view that last showed a sleep row in
            // Oswald.
            tvDesc.typeface = null
            tvDesc.text = txtDesc
            layoutParams.topMargin = ConvertUtils.dp2px(12f)
            tvDesc.textSize = 15f
        }

        tvDesc.layoutParams = layoutParams
        tvSecondDesc.text = secondTxtDesc

        // tvOnlyDesc is the single-line collapsed form, centred vertically in the row with the
        // same horizontal constraints as tvDesc.
        layoutParams =
            ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.marginStart = ConvertUtils.dp2px(10f)
        layoutParams.startToEnd = R.id.viewColor
        layoutParams.endToStart = R.id.ivShared
        layoutParams.topToTop = 0
        layoutParams.bottomToBottom = 0
        layoutParams.constrainedWidth = true
        if (item.journeyType == 1) {
            tvOnlyDesc.typeface = TypefaceManager.getInstance().getOswaldTypeface()
            layoutParams.topMargin = 0
            tvOnlyDesc.textSize = 20f
        } else {
            tvOnlyDesc.typeface = null
            tvOnlyDesc.text = txtDesc
            tvOnlyDesc.textSize = 15f
        }
        tvOnlyDesc.layoutParams = layoutParams

        // The colour is resolved through the adapter's context so theme-dependent colour resources
        // work.
        materialShapeDrawable.fillColor =
            ColorStateList.valueOf(ContextCompat.getColor(context, colorRes))
        viewColor.background = materialShapeDrawable
        // Registers ivShared as a child click target, so taps on the share or arrow icon reach the
        // adapter's item-child click listener.
        helper.addOnClickListener(R.id.ivShared)
    }
}
