/*
 * Binds RvBottomFristModel rows into a list. Each row gets an icon background, a label, a time and
 * a value, and any empty string is shown as "--". One showTime flag, read on each bind, decides
 * whether the time view is visible.
 */
package com.evdevan.module.health.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdevan.module.health.R
import com.evdevan.xunoversea.mibrofit.view.home.second.model.RvBottomFristModel
/**
 * 设置recyclerview的adapter
 */
class RvBottomFirstAdapter(dataList: MutableList<RvBottomFristModel>) :
    BaseQuickAdapter<RvBottomFristModel, BaseViewHolder>(R.layout.health_item_home_rv_btt_first, dataList) {
    private var showTime=true

    override fun convert(helper: BaseViewHolder, item: RvBottomFristModel?) {
        item?.let {
            val iconId = item.iconId
            helper.getView<ImageView>(R.id.ivShow).setBackgroundResource(iconId)
        }
        // For a null item the comparison is false, so the text is set to null rather than "--".
        helper.getView<TextView>(R.id.tvLabelName).text = if (item?.labelName == "") "--" else item?.labelName
        helper.getView<TextView>(R.id.tvTime).text = if (item?.time == "") "--" else item?.time
        helper.getView<TextView>(R.id.tvShowValue).text = if (item?.value == "") "--" else item?.value
        if (showTime){
            helper.getView<TextView>(R.id.tvTime).visibility=View.VISIBLE
        }else{
            helper.getView<TextView>(R.id.tvTime).visibility=View.GONE
        }
    }
    /**
     * The flag is read only in convert, so rows already on screen change only when they are bound
     * again.
     */
    fun showTime(show:Boolean){
        showTime=show
    }
}
