/*
 * Binds each route record into one list row: a track thumbnail, the creation time, the name, the
 * region, up to three sport-type icons and four stat fields. The thumbnail comes from the remote
 * URL when one is set and from the local path otherwise. The stats are passed through the shared
 * UnitConvertUtils instance before display. convert runs for every row it binds and hands the
 * comma-separated movementTypes to showSportTypeIcon, which draws each type through the
 * ISportIconService found via ARouter. Rows are reused, so every path through convert sets the
 * icon row's visibility again.
 */
package com.evdevan.traceroute.view.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import com.evdevan.traceroute.R
import com.evdevan.traceroute.format.model.TraceRouteItemModel
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.interfaces.sport.ISportIconService
import com.evdevan.xunoversea.mibrofit.base.utils.UnitHelper
import com.evdevan.module.common.math.MathUtils
import com.evdevan.xunoversea.mibrofit.base.utils.system.UnitConvertUtils
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.roundToInt

class TraceRouteListAdapter(var dataList: List<TraceRouteItemModel>, var context: Context) :
    BaseQuickAdapter<TraceRouteItemModel, BaseViewHolder>(
        R.layout.trace_route_layout_item_sport_list,
        dataList
    ) {

    override fun convert(helper: BaseViewHolder, item: TraceRouteItemModel) {
        val ivType =
            helper.getView<ShapeableImageView>(R.id.ivType)

        val tv_time =
            helper.getView<TextView>(R.id.tv_time)
        val tv_type =
            helper.getView<TextView>(R.id.tv_type)

        val tvAddr =
            helper.getView<TextView>(R.id.tvAddr)

        val tvData1 =
            helper.getView<TextView>(R.id.tvData1)
        val tvData2 =
            helper.getView<TextView>(R.id.tvData2)
        val tvData3 =
            helper.getView<TextView>(R.id.tvData3)
        val tvData4 =
            helper.getView<TextView>(R.id.tvData4)
        val llSportType =
            helper.getView<LinearLayout>(R.id.llSportType)

        // A non-empty URL takes priority. Otherwise the local path is loaded into the same view,
        // so the image is replaced on every bind.
        if (item.trackThumbUrl.length > 0) {
            Glide.with(context)
                .load(item.trackThumbUrl)
                .into(ivType)
        } else {
            Glide.with(context)
                .load(item.trackThumbPath)
                .into(ivType)
        }

        // createTime holds seconds and is multiplied by 1000 to get the milliseconds that
        // SimpleDateFormat expects. The pattern is fixed, while the default locale is used for
        // formatting.
        tv_time.text = SimpleDateFormat(
            "yyyy/MM/dd HH:mm",
            Locale.getDefault()
        ).format(item.createTime * 1000)

        tv_type.text = item.name
        val movementTypes = item.movementTypes
        // Without movementTypes the icon row is hidden, so a recycled row shows no earlier icons.
        if (movementTypes.isNotEmpty()) {
            // A value like "3,7" splits into ["3","7"]. A single value like "3" is wrapped in a
            // one-element list, so showSportTypeIcon always receives at least one entry from here.
            if (movementTypes.contains(",")) {
                val split = movementTypes.split(",")
                showSportTypeIcon(helper, llSportType!!, split)
            } else {
                showSportTypeIcon(helper, llSportType!!, arrayListOf(movementTypes))
            }
        } else {
            llSportType!!.visibility = View.GONE
        }

        tvAddr.text = item.region

        // The distance goes through Km2Mile and then MathUtils.formatFloat with the arguments 2
        // and 0. The unit suffix comes from UnitHelper.getGLUnit.
        tvData1.text = MathUtils.formatFloat(
            UnitConvertUtils.getInstance()
                .Km2Mile(item.distance.toFloat()), 2, 0
        ) + UnitHelper.getGLUnit()
        // The climb goes through Meter2Foot and is rounded to the nearest integer, so 12.5 becomes
        // 13. The suffix resource is chosen by the converter's unit flag: when unit == 1 it is
        // sport_mi, and for any other value it is unit_ft.
        tvData2.text = UnitConvertUtils.getInstance().Meter2Foot(item.accumulatedClimb.toFloat())
            .roundToInt().toString() + StringDao.getStringId(
            if (UnitConvertUtils.getInstance().unit == 1) R.string.sport_mi
            else R.string.unit_ft
        )
        // Total descent uses the same conversion, rounding and suffix choice as the climb.
        tvData3.text = UnitConvertUtils.getInstance().Meter2Foot(item.accumulatedDecrease.toFloat())
            .roundToInt().toString() + StringDao.getStringId(
            if (UnitConvertUtils.getInstance().unit == 1) R.string.sport_mi
            else R.string.unit_ft
        )
        // Maximum altitude uses the same conversion, rounding and suffix choice as the climb.
        tvData4.text = UnitConvertUtils.getInstance().Meter2Foot(item.maxAltitude.toFloat())
            .roundToInt().toString() + StringDao.getStringId(
            if (UnitConvertUtils.getInstance().unit == 1) R.string.sport_mi
            else R.string.unit_ft
        )
    }

    /**
     * Every entry must be an integer string, because each one passed to the icon service is parsed
     * with toInt, which throws on anything else.
     */
    private fun showSportTypeIcon(
        helper: BaseViewHolder,
        llSportType: LinearLayout,
        typeArray: List<String>
    ) {
        val iv1 = helper.getView<ImageView>(R.id.iv1)
        val iv2 = helper.getView<ImageView>(R.id.iv2)
        val iv3 = helper.getView<ImageView>(R.id.iv3)
        // The service is looked up through ARouter on every call and cast to ISportIconService.
        val iSportIconService: ISportIconService =
            ARouter.getInstance().navigation(ISportIconService::class.java) as ISportIconService
        // The visibility rules keep recycled rows consistent: one type shows only iv1, two types
        // show iv1 and iv2, and three or more show all three slots.
        llSportType.visibility = if (typeArray.isNotEmpty()) View.VISIBLE else View.GONE
        iv1.visibility = if (typeArray.isNotEmpty()) View.VISIBLE else View.GONE
        iv2.visibility = if (typeArray.size >= 2) View.VISIBLE else View.GONE
        iv3.visibility = if (typeArray.size >= 3) View.VISIBLE else View.GONE
        when (typeArray.size) {
            // This branch is reached only with an empty list, which convert never passes because
            // split always returns at least one element.
            0 -> {

            }
            1 -> {
                iSportIconService.setRecordType(
                    context,
                    typeArray[0].toInt(),
                    iv1,
                    null
                )
            }
            2 -> {
                iSportIconService.setRecordType(
                    context,
                    typeArray[0].toInt(),
                    iv1,
                    null
                )
                iSportIconService.setRecordType(
                    context,
                    typeArray[1].toInt(),
                    iv2,
                    null
                )
            }
            3 -> {
                iSportIconService.setRecordType(
                    context,
                    typeArray[0].toInt(),
                    iv1,
                    null
                )
                iSportIconService.setRecordType(
                    context,
                    typeArray[1].toInt(),
                    iv2,
                    null
                )
                iSportIconService.setRecordType(
                    context,
                    typeArray[2].toInt(),
                    iv3,
                    null
                )
            }
            else -> {
                // more than three types: show the first two and a "more" marker
                iSportIconService.setRecordType(
                    context,
                    typeArray[0].toInt(),
                    iv1,
                    null
                )
                iSportIconService.setRecordType(
                    context,
                    typeArray[1].toInt(),
                    iv2,
                    null
                )
                // With five types, for example "1,2,3,4,5", icons for 1 and 2 are drawn and iv3
                // shows the fixed marker. Types 3 to 5 are not drawn.
                iv3.setImageResource(R.mipmap.trace_route_icon_type_select)
            }
        }
    }
}
