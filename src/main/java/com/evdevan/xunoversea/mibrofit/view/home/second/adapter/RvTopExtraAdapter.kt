/*
 * Binds list rows that show a title, a subtitle, a state text and a state icon. Empty values show
 * as "--", and the divider below each row is hidden on the final row.
 */
package com.evdevan.xunoversea.mibrofit.view.home.second.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdevan.xunoversea.mibrofit.R
import com.evdevan.xunoversea.mibrofit.view.home.second.model.RvTopExtraModel

class RvTopExtraAdapter(
    var dataList: MutableList<RvTopExtraModel>,
    var context: Context
) : BaseQuickAdapter<RvTopExtraModel, BaseViewHolder>(
    R.layout.layout_item_home_rv_top_extra, dataList
) {
    override fun convert(helper: BaseViewHolder, item: RvTopExtraModel?) {


        helper.getView<TextView>(R.id.tvTitle).text =
            if (item?.title == "") "--" else item?.title
        // The subtitle also treats "0.0" as missing data, as RvTopAdapter does for its values.
        helper.getView<TextView>(R.id.tvSecondTitle).text =
            if (item?.secondTitle == "" || item?.secondTitle == "0.0") "--" else item?.secondTitle
        helper.getView<TextView>(R.id.tvState).text = if (item?.state == "") "--" else item?.state
        // The last row is judged by the current size of dataList. Rows bound before items are
        // appended keep their divider hidden until they are rebound.
        if (helper.adapterPosition == dataList.size - 1) {
            helper.getView<View>(R.id.tvBootomView).visibility = View.GONE
        } else {
            helper.getView<View>(R.id.tvBootomView).visibility = View.VISIBLE
        }
        // Only a positive id sets the image. Otherwise the image is cleared.
        if(item?.iconId!! > 0) helper.getView<ImageView>(R.id.ivState).setImageResource(item?.iconId!!)
        else helper.getView<ImageView>(R.id.ivState).setImageDrawable(null)
    }
}
