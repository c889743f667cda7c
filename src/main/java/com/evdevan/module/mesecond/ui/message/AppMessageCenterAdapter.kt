/*
 * Shows message models as RecyclerView rows. The base adapter inflates the message layout and
 * wraps each row in MainHolder. It then calls initView to fill in the title, content and send
 * time, and initListener to send a row tap, with the message's jump fields, to
 * XunMessageJumpHelper.dispatch.
 */
package com.evdevan.module.mesecond.ui.message

import android.app.Activity
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evdevan.model_ads.model.XunAdsModel.XunMessageModel
import leo.work.support.Base.Adapter.BaseAdapterToRecycler
import leo.work.support.Support.Common.DateSupport
import com.evdevan.module.mesecond.R

class AppMessageCenterAdapter(
    private val mActivity: Activity?,
    mList: MutableList<XunMessageModel>?
) : BaseAdapterToRecycler<XunMessageModel, AppMessageCenterAdapter.MainHolder>(mActivity, mList) {

    override fun setLayout(): Int {
        return R.layout.ms_adapter_message
    }

    override fun setViewHolder(view: View): RecyclerView.ViewHolder {
        return MainHolder(view)
    }

    override fun initView(mainHolder: MainHolder, position: Int, messageModel: XunMessageModel) {
        mainHolder.tvMsgTitle.text = messageModel.title
        mainHolder.tvMsgContent.text = messageModel.msgContent
        // sendTime is scaled by 1000 from seconds to the milliseconds that DateSupport formats, so
        // 90 becomes 90000 before it is shown as year/month/day hour:minute.
        mainHolder.tvMsgTime.text = DateSupport.toString(messageModel.sendTime * 1000L, "yyyy/MM/dd HH:mm")
    }

    override fun initListener(mainHolder: MainHolder, position: Int, messageModel: XunMessageModel) {
        mainHolder.layoutMain.setOnClickListener {
            // With a null activity the tap does nothing, because dispatch needs an Activity to
            // navigate from.
            mActivity?.let { activity ->
                XunMessageJumpHelper.dispatch(activity, messageModel.title, messageModel.jumpType, messageModel.jumpParams, messageModel.jumpUrl)
            }
        }
    }

    /**
     * Each view is looked up once, when the holder is created, so rebinding a recycled row only
     * sets text and listeners.
     */
    class MainHolder(itemView: View) : BaseAdapterToRecycler.ViewHolder(itemView) {
        val layoutMain: View = itemView.findViewById<View>(R.id.layout_main)
        val tvMsgTitle: TextView = itemView.findViewById<TextView>(R.id.tv_msg_title)
        val tvMsgContent: TextView = itemView.findViewById<TextView>(R.id.tv_msg_content)
        val tvMsgTime: TextView = itemView.findViewById<TextView>(R.id.tv_msg_time)
    }
}
