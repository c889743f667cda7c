/*
 * Binds rows that show an icon, a label, a time and a value. Empty strings show as "--", and one
 * adapter-wide flag shows or hides the time column on every row.
 */
package com.evdevan.xunoversea.mibrofit.view.home.second.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdevan.xunoversea.mibrofit.R
import com.evdevan.xunoversea.mibrofit.view.home.second.model.RvBottomFristModel

class RvBottomFirstAdapter(dataList: MutableList<RvBottomFristModel>) :
    BaseQuickAdapter<RvBottomFristModel, BaseViewHolder>(
        R.layout.layout_item_home_rv_bottom_first, dataList
    ) {

    /**
     * Read during each bind, so it affects only rows bound after it changes, because nothing here
     * triggers a refresh.
     */
    var showTime = true
    override fun convert(helper: BaseViewHolder, item: RvBottomFristModel?) {
        item?.run {
            val itemIcon = iconId
            helper.getView<ImageView>(R.id.ivShow).setBackgroundResource(itemIcon)
        }
        // A null item or a null label does not equal "", so the text is set to null instead of
        // "--".
        helper.getView<TextView>(R.id.tvLabelName).text =
            if (item?.labelName == "") "--" else item?.labelName
        helper.getView<TextView>(R.id.tvTime).text = if (item?.time == "") "--" else item?.time
        helper.getView<TextView>(R.id.tvShowValue).text =
            if (item?.value == "") "--" else item?.value
        // Runs on every bind, so a recycled row never keeps the visibility from an earlier
        // setting.
        if (showTime) {
            helper.getView<TextView>(R.id.tvTime).visibility = View.VISIBLE
        } else {
            helper.getView<TextView>(R.id.tvTime).visibility = View.GONE
        }
    }

    fun showTime(show: Boolean) {
        showTime = show
    }
}
