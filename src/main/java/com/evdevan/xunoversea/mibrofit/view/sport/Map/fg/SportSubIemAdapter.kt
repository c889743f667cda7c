/*
 * Binds each SportResultModel sub-sport record to an item_sport_sub row. The row shows the type
 * icon and name, a distance value with its unit, an average pace or speed with its unit, a start
 * time, and a header above the row with a change text and a rest duration. convert reads all of
 * this from the item and from the unit setting held by UnitConvertUtils. Rows therefore follow
 * that setting when they are next bound. The adapter stores only the context, which it passes on
 * for the type icon.
 */
package com.evdevan.xunoversea.mibrofit.view.sport.Map.fg

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdevan.xunoversea.mibrofit.R
import com.evdevan.xunoversea.mibrofit.dao.StringDao
import com.evdevan.xunoversea.mibrofit.model.sport.SportResultModel
import com.evdevan.xunoversea.mibrofit.base.constant.SportTypeConstant
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils
import com.evdevan.xunoversea.mibrofit.util.TypefaceManager
import com.evdevan.xunoversea.mibrofit.util.math.MathUtils
import com.evdevan.xunoversea.mibrofit.base.utils.system.UnitConvertUtils

import java.util.Date

class SportSubIemAdapter(dataList: MutableList<SportResultModel>?, val context: Context) :
    BaseQuickAdapter<SportResultModel, BaseViewHolder>(R.layout.item_sport_sub, dataList) {
     
    /**
     * Views are looked up on every bind and every field is rewritten, because RecyclerView reuses
     * holders and any text left unset would carry over from an earlier row.
     */
    override fun convert(helper: BaseViewHolder, item: SportResultModel?) {
        var ivType = helper.getView<ImageView>(R.id.iv_type)
        val tvType = helper.getView<TextView>(R.id.tv_type)
        val tvSubUnit = helper.getView<TextView>(R.id.tv_unit)
        val ivLabel2 = helper.getView<ImageView>(R.id.ivLabel2)
        var tvTime = helper.getView<TextView>(R.id.tv_time)
        val tvValue1 = helper.getView<TextView>(R.id.tvValue1)
        val tvValue2 = helper.getView<TextView>(R.id.tvValue2)
        val llTopDuration = helper.getView<LinearLayout>(R.id.llTop)
        val tvTopDuration = helper.getView<TextView>(R.id.tvTopTime)
        val tvTopRest = helper.getView<TextView>(R.id.tvTopText)
        // Only the main value gets the Oswald typeface; the pace line keeps the layout's font.
        val typeface = TypefaceManager.getInstance().getOswaldTypeface()
        tvValue1.typeface = typeface

        item?.let {
            // setRecordType is handed the icon and name views, so it fills them directly for this
            // item's movement type.
            SportTypeConstant.setRecordType(context, it.movementType, ivType, tvType)
        }
        // The "motionDuration" entry must exist and parse as a float, or the bind throws. The
        // value is read as seconds and later turned into milliseconds for the time shown in
        // tvTime.
        var startTime = SportResultModel.getMenuValue("motionDuration", item?.manuList)!!.toFloat()
        // The first sub item has no transition header above it
        when (helper.absoluteAdapterPosition) {
            0 -> {
                llTopDuration.visibility = View.GONE
            }
            1 -> {
                llTopDuration.visibility = View.VISIBLE
                tvTopRest.text = StringDao.getString("sport_sub_item_change1")
            }
            2 -> {
                llTopDuration.visibility = View.VISIBLE
                tvTopRest.text = StringDao.getString("sport_sub_item_change2")
            }
            else -> {
                // Positions 3 and beyond leave tvTopRest unchanged, so a recycled row keeps
                // whatever text was last set on it.
                llTopDuration.visibility = View.VISIBLE
            }
        }
        // avg is the raw "pace" statistic as a string; each movement branch below may overwrite it
        // with display text.
        var avg = SportResultModel.getStatisticsModel("pace",
            item?.statisData, item?.manuList).avg
        var restTime = item?.changeTime
        var tvUnit = "";
        var tvValue = "";
        var paceUnit = "";
        if (item != null) {
            when (item?.movementType) {
                16,47->{
                    tvValue = MathUtils.formatFloat(
                        UnitConvertUtils.getInstance()
                            .Km2Mile(item.distance),
                        2,
                        0
                    )
                    tvUnit = if (UnitConvertUtils.getInstance().unit == 1) {
                        StringDao.getString("unit_gongli")
                    } else {
                        StringDao.getString("unit_mile")
                    }
                    if(item?.movementType==16){
                        paceUnit = if (UnitConvertUtils.getInstance().unit == 1) {
                            StringDao.getString("sport_gongli")
                        } else {
                            StringDao.getString("sport_yingli")
                        }
                        // Type 16 turns the whole-number pace into text with getPaceSecondText; a
                        // fractional string such as "300.5" would make toInt throw.
                        avg = CommonUtils.getPaceSecondText(avg.toInt())
                    }else {
                        paceUnit =if (UnitConvertUtils.getInstance().unit == 1) {
                            StringDao.getString("sport_gonglixiaoshi")
                        } else {
                            StringDao.getString("sport_yinglixiaoshi")
                        }
                        // Type 47 divides avg by 60 before minKm2kmH and Km2Mile, then keeps 2
                        // decimals; for example, "360" enters the conversion as 6.0.
                        avg =
                            MathUtils.parseFloat(
                                UnitConvertUtils.getInstance().Km2Mile(
                                    UnitConvertUtils.getInstance().minKm2kmH(avg.toFloat()/60)
                                ), 2, 1).toString()
                    }
                }
                59->{
                    // item.distance is scaled by 1000 before Meter2Foot (0.4 becomes 400) and the
                    // result is rounded to a whole number.
                    tvValue =  Math.round(UnitConvertUtils.getInstance().Meter2Foot(item.distance * 1000)).toString()
                    tvUnit = if (UnitConvertUtils.getInstance().unit == 1) {
                        StringDao.getString("sport_mi")
                    } else {
                        StringDao.getString("unit_ft")
                    }
                    paceUnit =if (UnitConvertUtils.getInstance().unit == 1) {
                        StringDao.getString("sport_detailed_per_100meter")
                    } else {
                        StringDao.getString("sport_detailed_per_100ft")
                    }
                    // The pace is integer-divided by 10 before formatting, so "1257" becomes 125
                    // and the remainder is dropped.
                    avg = CommonUtils.getPaceSecondText(avg.toInt() /10)
                }
                else->{
                    // Other types show dashes for the value, leave both units empty and keep avg
                    // as the raw statistic.
                    tvValue = "- -"
                }
            }
        }
        var sTime: String? =CommonUtils.toString(Date((startTime * 1000).toLong()), "HH:mm:ss")

        tvTime.text = sTime

        // After trailing zeros are removed, a result of exactly "0" shows as "- -" instead of a
        // zero distance.
        tvValue1.text = CommonUtils.removeTailZero(tvValue)
          .let { if ("0" == it) "- -"
                  else it }
        // A pace of exactly "0" shows dashes, but the unit text is still appended.
        tvValue2.text =if ("0" == avg) ("- - " + paceUnit)
                               else (avg + " " + paceUnit)

        tvSubUnit.text = tvUnit
        ivLabel2.setImageResource(R.mipmap.icon_sport_pace)

        // Throws if changeTime is null. The header duration is only written when it is positive,
        // and is cleared otherwise.
        if (restTime?.compareTo(0)!! > 0) {
            var sTime = CommonUtils.toString(Date(restTime!! * 1000), "HH:mm:ss")
            tvTopDuration.text =sTime
        } else {
            tvTopDuration.text = ""
        }
    }

}
