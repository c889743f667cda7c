/*
 * Binds each row of a sport result list, showing the sport type icon and name, the duration, a
 * distance, and a pace or speed figure whose units follow the unit setting. Every row except the
 * first also gets a header with a label and a time taken from changeTime. The distance and speed
 * formats depend on movementType: types 16, 47 and 59 each have their own conversion, and every
 * other type shows "- -" for the distance. Binding throws if the duration, the pace statistics or
 * changeTime is missing.
 */
package com.evdevan.module.sport.detail.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdevan.module.sport.R
import com.evdevan.module.sport.utils.SportTypeShow
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.module.sport.detail.model.SportResultModel
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils
import com.evdevan.xunoversea.mibrofit.base.utils.TypefaceManager
import com.evdevan.module.common.math.MathUtils
import com.evdevan.xunoversea.mibrofit.base.utils.system.UnitConvertUtils
import java.math.BigDecimal
import java.util.Date
import kotlin.math.roundToLong

class SportSubIemAdapter(
    dataList: List<SportResultModel?>?,
    val context: Context
) : BaseQuickAdapter<SportResultModel?, BaseViewHolder>(R.layout.sport_item_sub, dataList) {
    override fun convert(helper: BaseViewHolder, item: SportResultModel?) {
        val iv_type = helper.getView<ImageView>(R.id.iv_type)
        val tv_type = helper.getView<TextView>(R.id.tv_type)
        val tv_unit = helper.getView<TextView>(R.id.tv_unit)
        val ivLabel2 = helper.getView<ImageView>(R.id.ivLabel2)
        val tv_time = helper.getView<TextView>(R.id.tv_time)
        val tvValue1 = helper.getView<TextView>(R.id.tvValue1)
        val tvValue2 = helper.getView<TextView>(R.id.tvValue2)
        val llTop = helper.getView<LinearLayout>(R.id.llTop)
        val tvTopTime = helper.getView<TextView>(R.id.tvTopTime)
        val tvTopText = helper.getView<TextView>(R.id.tvTopText)
        tvValue1.typeface = TypefaceManager.getInstance().oswaldTypeface
        item?.let { SportTypeShow.setRecordType(context, it.movementType, 0, iv_type, tv_type) }
        // The duration comes from the menu list under "motionDuration"; a null value fails at !!,
        // and text that isn't a number fails at toFloat.
        val durationStr = SportResultModel.getMenuValue("motionDuration", item?.manuList)
        val duration: Float = durationStr!!.toFloat()
        val position = helper.getAbsoluteAdapterPosition()
        // Row 0 hides the header; rows 1 and 2 get their own label, and later rows clear
        // tvTopText.
        if (position == 0) {
            llTop.setVisibility(View.GONE)
        } else {
            llTop.setVisibility(View.VISIBLE)
            if (position == 1) {
                tvTopText.text = StringDao.getStringId(R.string.sport_sub_item_change1)
            } else if (position == 2) {
                tvTopText.text = StringDao.getStringId(R.string.sport_sub_item_change2)
            } else {
                tvTopText.text = ""
            }
        }
        // Every movement type uses the same pace icon.
        val iconRes = R.mipmap.sport_icon_pace
        var secondUnit = ""
        var unit = ""
        var num = ""
        var value2Text = ""
        // speedAvg starts as the raw pace average text. Only types 16, 47 and 59 reformat it, so
        // other types show this raw value with no second unit.
        var speedAvg = SportResultModel.getStatisticsModel("pace", item?.statisData,item?.manuList)!!.avg
        val changeTime = item?.changeTime
        if (item != null) {
            when (item.movementType) {
                // Distance goes through Km2Mile and is formatted to two decimals, and the units
                // follow unit == 1. The pace average must be whole-number text here, because
                // String.toInt throws otherwise.
                16 -> {
                    num = MathUtils.formatFloat(UnitConvertUtils.getInstance().Km2Mile(item.distance), 2, 0)
                    unit = StringDao.getStringId(
                        if (UnitConvertUtils.getInstance().unit == 1) R.string.unit_gongli else R.string.unit_mile
                    )
                    secondUnit = StringDao.getStringId(
                        if (UnitConvertUtils.getInstance().unit 
                            == 1
                        ) R.string.sport_gongli else R.string.sport_yingli)
                    speedAvg = CommonUtils.getPaceSecondText(speedAvg.toInt())
                }

                // Uses the same distance handling as type 16, but labels the second value per hour
                // and shows a speed instead of a pace.
                47 -> {
                    num = MathUtils.formatFloat(UnitConvertUtils.getInstance().Km2Mile(item.distance), 2, 0)
                    unit = StringDao.getStringId(
                        if (UnitConvertUtils.getInstance().unit == 1) R.string.unit_gongli else R.string.unit_mile
                    )
                    secondUnit = StringDao.getStringId(
                        if (UnitConvertUtils.getInstance().unit == 1) R.string.sport_gonglixiaoshi else R.string.sport_yinglixiaoshi
                    )
                    // avg is divided by 60 before minKm2kmH, and the Km2Mile result is cut to 2
                    // decimals (rounded down, not to nearest).
                    speedAvg = MathUtils.parseFloat(
                        UnitConvertUtils.getInstance()
                            .Km2Mile(
                                UnitConvertUtils.getInstance().minKm2kmH(speedAvg.toFloat() / 60)
                            ), 2, BigDecimal.ROUND_DOWN
                    ).toString()
                }

                // The distance in km is scaled to metres before Meter2Foot and rounded to a whole
                // number, so 1.5 km enters as 1500. The pace is integer-divided by 10 before
                // formatting: "1234" becomes 123, which matches the per-100 labels.
                59 -> {
                    run {
                        num = UnitConvertUtils.getInstance().Meter2Foot(
                            item.distance * 1000
                        ).roundToLong().toString()
                        unit = StringDao.getStringId(
                            if (UnitConvertUtils.getInstance().unit == 1) 
                                R.string.sport_mi else R.string.unit_ft
                        )
                        secondUnit = StringDao.getStringId(
                            if (UnitConvertUtils.getInstance().unit == 1)
                                R.string.sport_detailed_per_100meter else R.string.sport_detailed_per_100ft
                        )
                        speedAvg = CommonUtils.getPaceSecondText(speedAvg.toInt() / 10)
                    }
                }

                else -> {
                    // Only the distance gets a placeholder; the units stay empty.
                    num = "- -"
                }
            }
        }
        // Duration seconds are turned into milliseconds for the Date shown as HH:mm:ss.
        tv_time.text = CommonUtils.toString(
            Date((duration * 1000).toLong()),
            "HH:mm:ss"
        )
        val number: String = CommonUtils.removeTailZero(num)
        // A distance that trims to exactly "0" shows the placeholder instead.
        tvValue1.text = if ("0" == number) "- -" else number
        // Only the exact text "0" counts as no pace. The trailing space keeps the value apart from
        // secondUnit.
        if ("0" == speedAvg) {
            value2Text = "- - "
        } else {
            value2Text = speedAvg + " "
        }
        tvValue2.text = value2Text + secondUnit
        tv_unit.text = unit
        ivLabel2.setImageResource(iconRes)
        // changeTime must not be null here; only positive seconds update the header time,
        // otherwise it is cleared.
        if (changeTime!! > 0) {
            // changeTime is in seconds and is scaled to milliseconds before formatting.
            tvTopTime.text = CommonUtils.toString(Date(changeTime * 1000), "HH:mm:ss")
        } else {
            tvTopTime.text = ""
        }
    }
}
