/*
 * Shows a selectable list of sport columns, each with a title, an icon and a check mark. Tapping a
 * row makes it the only checked entry, redraws the list, and after 200 ms reports the row's
 * position, id and name through OnClickCallBack. Selection state lives in the isCheck flags of the
 * items in dataList, which is also the adapter's data. The icon is loaded with Glide from the
 * model's icon string when that string is non-empty; otherwise a built-in drawable is chosen by
 * id.
 */
package com.evdevan.xunoversea.mibrofit.view.home.MotionRecord


import com.evdevan.module.sport.record.model.SportsColumnModel
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdevan.xunoversea.mibrofit.R

import org.apache.commons.lang3.StringUtils

class SportItemAdapter(var dataList: ArrayList<SportsColumnModel>, val callBack: OnClickCallBack) :
    BaseQuickAdapter<SportsColumnModel, BaseViewHolder>(
        R.layout.item_adapter_sport, dataList
    ) {

    override fun convert(helper: BaseViewHolder, model: SportsColumnModel) {
        // Ids 0 through 18 each pick a drawable. Any other id leaves 0, and 0 is what
        // setImageResource receives when the icon string is empty.
        var defaultImg = 0
        when (model.id) {
            0 -> {
                defaultImg = R.mipmap.icon_sport_all
            }
            1 -> {
                defaultImg = R.mipmap.ic_sport_0x10
            }
            2 -> {
                defaultImg = R.mipmap.ic_sport_0x12
            }
            3 -> {
                defaultImg = R.mipmap.ic_sport_0x2f
            }
            4 -> {
                defaultImg = R.mipmap.ic_sport_0x1b
            }
            5 -> {
                defaultImg = R.mipmap.ic_sport_0x24
            }
            6 -> {
                defaultImg = R.mipmap.ic_sport_0x17
            }
            7 -> {
                defaultImg = R.mipmap.ic_sport_0x19
            }
            8 -> {
                defaultImg = R.mipmap.ic_sport_0x3e
            }
            9 -> {
                defaultImg = R.mipmap.ic_sport_0x20
            }
            10 -> {
                defaultImg = R.mipmap.ic_sport_0x21
            }
            11 -> {
                defaultImg = R.mipmap.ic_sport_0x31
            }
            12 -> {
                defaultImg = R.mipmap.icon_sport_dance
            }
            13 -> {
                defaultImg = R.mipmap.ic_sport_0x66
            }
            14 -> {
                defaultImg = R.mipmap.ic_sport_0x14
            }
            15 -> {
                defaultImg = R.mipmap.icon_sport_ball
            }
            16 -> {
                defaultImg = R.mipmap.ic_sport_0x77
            }
            17 -> {
                defaultImg = R.mipmap.ic_sport_0x80
            }
            18 -> {
                defaultImg = R.mipmap.ic_sport_0xac
            }
        }
        val ivState: ImageView = helper.getView(R.id.ivState)
        // INVISIBLE rather than GONE keeps the check mark's space, so the row layout does not
        // shift when selection changes.
        if (model.isCheck) {
            ivState.visibility = View.VISIBLE
        } else {
            ivState.visibility = View.INVISIBLE
        }
        helper.getView<TextView>(R.id.tvTitle).text = model.columnName
        // The listener is set again on every bind, so it captures the model and holder for the
        // current binding.
        helper.itemView.setOnClickListener {
            var position = 0
            // This clears isCheck on every item and writes each item back at its own index, so the
            // single assignment below leaves exactly one checked item.
            dataList.forEach { item ->
                item.isCheck = false
                dataList[position] = item
                position++
            }
            model.isCheck = true
            dataList[helper.adapterPosition] = model
            // A full refresh is used because the previously checked row can be anywhere in the
            // list.
            notifyDataSetChanged()
            // The callback runs 200 ms after the refresh is requested, and adapterPosition is read
            // when the runnable runs.
            Handler().postDelayed(Runnable {
                callBack.clickItem(
                    helper.adapterPosition,
                    model.id,
                    model.columnName
                )
            }, 200)
        }
        val imgIcon = model.icon
        // StringUtils.isEmpty is true for both null and "", and either case falls back to
        // defaultImg.
        if (!StringUtils.isEmpty(imgIcon))
            Glide.with(mContext).load(imgIcon).into(helper.getView<ImageView>(R.id.ivIcon))
        else
            helper.getView<ImageView>(R.id.ivIcon).setImageResource(defaultImg)
    }


    interface OnClickCallBack {
        fun clickItem(
            pos: Int,
            sportsColumnId: Int,
            sportsColumnName: String
        )
    }

}
