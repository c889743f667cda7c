/*
 * Binds each QuickModel row to a layout with a title and six FunctionChooseView options, setting
 * each option's label and its on or off check image from the model. Taps are handled on the whole
 * option view through the adapter's child-click mechanism, so each option's checkbox is made
 * non-clickable. The sixth option, and the fifth option's line, appear only when ancModeShow is
 * true. Because convert runs on every bind, each state is set in every case so that recycled rows
 * don't keep stale values.
 */
package com.evdevan.headset.ui.quick

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdevan.headset.R
import com.evdevan.headset.widget.FunctionChooseView

/**
 * ClassName        QuickAdapter.kt
 * Description      快捷键列表适配器
 */
class QuickAdapter(quickDataList: MutableList<QuickModel>) :
    BaseQuickAdapter<QuickModel,BaseViewHolder>(R.layout.hs_item_adapter_quick,quickDataList){


    override fun convert(helper: BaseViewHolder, item: QuickModel) {
        val tvTitle=helper.getView<TextView>(R.id.tvTitle)
        val fcv1=helper.getView<FunctionChooseView>(R.id.fcv1)
        val fcv2=helper.getView<FunctionChooseView>(R.id.fcv2)
        val fcv3=helper.getView<FunctionChooseView>(R.id.fcv3)
        val fcv4=helper.getView<FunctionChooseView>(R.id.fcv4)
        val fcv5=helper.getView<FunctionChooseView>(R.id.fcv5)
        val fcv6=helper.getView<FunctionChooseView>(R.id.fcv6)

        //简单处理一下选中部分防止出现双遍响应
        fcv1.cbCheck.isClickable=false
        fcv2.cbCheck.isClickable=false
        fcv3.cbCheck.isClickable=false
        fcv4.cbCheck.isClickable=false
        fcv5.cbCheck.isClickable=false
        fcv6.cbCheck.isClickable=false

        tvTitle.text=item.title
        fcv1.tvTitle.text=item.playStopTitle
        fcv2.tvTitle.text=item.voiceAddTitle
        fcv3.tvTitle.text=item.lastMusicTitle
        fcv4.tvTitle.text=item.wakeUpVoiceHelperTitle
        fcv5.tvTitle.text=item.gameModeTitle
        fcv6.tvTitle.text=item.ancModeTitle

        // The checkbox never toggles itself, so its look comes only from this background image; it
        // changes only when the model flag changes and the row is bound again.
        fcv1.cbCheck.setBackgroundResource(if (item.playStop) R.mipmap.base_select_on else R.mipmap.base_select_off)
        fcv2.cbCheck.setBackgroundResource(if (item.voiceAdd) R.mipmap.base_select_on else R.mipmap.base_select_off)
        fcv3.cbCheck.setBackgroundResource(if (item.lastMusic) R.mipmap.base_select_on else R.mipmap.base_select_off)
        fcv4.cbCheck.setBackgroundResource(if (item.wakeUpVoiceHelper) R.mipmap.base_select_on else R.mipmap.base_select_off)
        fcv5.cbCheck.setBackgroundResource(if (item.gameMode) R.mipmap.base_select_on else R.mipmap.base_select_off)
        fcv6.cbCheck.setBackgroundResource(if (item.ancMode) R.mipmap.base_select_on else R.mipmap.base_select_off)

        // The child-click listener receives the tapped view, so its id (fcv1 to fcv6) tells which
        // function was chosen.
        helper.addOnClickListener(R.id.fcv1)
        helper.addOnClickListener(R.id.fcv2)
        helper.addOnClickListener(R.id.fcv3)
        helper.addOnClickListener(R.id.fcv4)
        helper.addOnClickListener(R.id.fcv5)
        helper.addOnClickListener(R.id.fcv6)

        // Both branches are needed because a recycled row may still hold the previous row's
        // visibility; GONE also removes fcv6 from the layout so that it takes no space.
        if (item.ancModeShow){
            fcv5.setLineVisible(true)
            fcv6.visibility= View.VISIBLE
        }else{
            fcv5.setLineVisible(false)
            fcv6.visibility= View.GONE
        }
    }
}
