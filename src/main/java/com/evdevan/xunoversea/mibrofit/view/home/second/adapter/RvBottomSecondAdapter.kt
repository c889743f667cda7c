/*
 * Binds rows that show an icon, a label and a value. Each empty string is shown as "--".
 */
package com.evdevan.xunoversea.mibrofit.view.home.second.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdevan.xunoversea.mibrofit.R
import com.evdevan.xunoversea.mibrofit.view.home.second.model.RvBottomSecondModel

class RvBottomSecondAdapter(dataList: MutableList<RvBottomSecondModel>) :
    BaseQuickAdapter<RvBottomSecondModel, BaseViewHolder>(
        R.layout.layout_item_home_rv_bottom_second, dataList
    ) {

    override fun convert(helper: BaseViewHolder, item: RvBottomSecondModel?) {
        item?.run {
            val itemIcoId = iconId
            helper.getView<ImageView>(R.id.ivShowLine).setBackgroundResource(itemIcoId)
        }
        // The "--" fallback is used only for an empty string. A null item or a null field sets the
        // text to null.
        helper.getView<TextView>(R.id.tvLabelName)?.text =
            if (item?.labelName == "") "--" else item?.labelName
        helper.getView<TextView>(R.id.tvShowValue)?.text =
            if (item?.showValue == "") "--" else item?.showValue
    }
}
