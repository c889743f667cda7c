/*
 * Binds each SportsColumnModel to a list row that shows its title, a check marker and an icon, and
 * turns a tap into a single-choice selection followed by a delayed callback. The icon is loaded
 * with Glide from the model's icon URL when that is non-empty; otherwise a built-in resource is
 * picked by model id. Selection state lives in the isCheck flags of the shared dataList. The click
 * handler rewrites every entry's flag and then redraws the whole list.
 */
package com.evdevan.module.sport.record.adapter

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdevan.module.sport.R
import com.evdevan.module.sport.record.model.SportsColumnModel
import org.apache.commons.lang3.StringUtils

class SportItemAdapter(var dataList: ArrayList<SportsColumnModel>, val callBack: OnClickCallBack) :
    BaseQuickAdapter<SportsColumnModel, BaseViewHolder>(R.layout.sport_item_adapter, dataList) {

    interface OnClickCallBack {
        fun clickItem(pos: Int, sportsColumnId: Int, sportsColumnName: String)
    }

    override fun convert(helper: BaseViewHolder, model: SportsColumnModel) {

        // Ids outside 0..19 fall to 0, and this value is only used when the model has no icon URL.
        val icon: Int = when (model.id) {
            0 -> R.mipmap.sport_icon_sport_all
            1 -> R.mipmap.sport_ic_0x10
            2 -> R.mipmap.sport_ic_0x12
            3 -> R.mipmap.sport_ic_0x2f
            4 -> R.mipmap.sport_ic_0x1b
            5 -> R.mipmap.sport_ic_0x24
            6 -> R.mipmap.sport_ic_0x17
            7 -> R.mipmap.sport_ic_0x19
            8 -> R.mipmap.sport_ic_0x3e
            9 -> R.mipmap.sport_ic_0x20
            10 -> R.mipmap.sport_ic_0x21
            11 -> R.mipmap.sport_ic_0x31
            12 -> R.mipmap.sport_icon_dance
            13 -> R.mipmap.sport_ic_0x66
            14 -> R.mipmap.sport_ic_0x14
            15 -> R.mipmap.sport_ic_0x5b
            16 -> R.mipmap.sport_ic_0x77
            17 -> R.mipmap.sport_ic_0x80
            18 -> R.mipmap.sport_ic_0xac
            19 -> R.mipmap.sport_ic_0xb1
            else -> 0
        }

        val ivState: ImageView = helper.getView(R.id.ivState) as ImageView
        if (model.isCheck) ivState.visibility = View.VISIBLE
        else ivState.visibility = View.INVISIBLE
        helper.getView<TextView>(R.id.tvTitle).text = model.columnName

        // The listener is set again on every bind, so it always captures the model currently shown
        // in this row.
        helper.itemView.setOnClickListener {
            var i = 0
            for (bean in dataList) {
                // The post-increment compares first and then advances i, so only the tapped index
                // ends up true. Tapping row 2 of 4 gives false, false, true, false, and the next
                // line writes back at i - 1, which is the same index.
                bean.isCheck = (helper.absoluteAdapterPosition == i++)
                dataList[i - 1] = bean
            }
            notifyDataSetChanged()
            // The callback waits 200 ms after the redraw. The adapter position is read again when
            // the delayed block runs, not at tap time.
            Handler(Looper.getMainLooper()).postDelayed({
                callBack.clickItem(helper.absoluteAdapterPosition, model.id, model.columnName)
            }, 200)
        }

        var url: String? = model.icon
        if (!StringUtils.isEmpty(url)) {
            Glide.with(mContext).load(url).into(helper.getView(R.id.ivIcon) as ImageView)
        } else {
            (helper.getView(R.id.ivIcon) as ImageView).setImageResource(icon)
        }

    }
}
