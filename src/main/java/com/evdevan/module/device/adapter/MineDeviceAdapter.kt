/*
 * Lists saved devices through BaseAdapterToRecycler using the device_item_mine_device layout.
 * initView loads each device image with Glide, using a placeholder chosen by equipment type, and
 * shows the name and MAC. It sets the image alpha and status icon from DeviceService.isConnected
 * and hides the divider on the last row. initListener forwards a tap on the whole row to
 * onClickConnect. The callback interface also declares add and delete actions, which this adapter
 * does not invoke.
 */
package com.evdevan.module.device.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.clj.fastble.BleManager
import leo.work.support.Base.Adapter.BaseAdapterToRecycler
import com.evdevan.module.common.extend.hide
import com.evdevan.module.common.extend.show
import com.evdevan.module.device.R
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceModel
import com.evdevan.xunoversea.mibrofit.base.service.DeviceService

/**
 * mList is handed to the base adapter and is also used here to find the last row.
 */
class MineDeviceAdapter(val context: Context, mList:List<DeviceModel>, private val callBack: OnMineDeviceAdapterCallBack) :
    BaseAdapterToRecycler<DeviceModel, MineDeviceAdapter.MainHolder>(context, mList) {
    class MainHolder(itemView: View):BaseAdapterToRecycler.ViewHolder(itemView) {
        var ivImage:ImageView = itemView.findViewById(R.id.iv_image)
        var tvName:TextView = itemView.findViewById(R.id.tv_name)

        var tvMac:TextView = itemView.findViewById(R.id.tv_mac)
        var viewLine:View = itemView.findViewById(R.id.viewLine)
        var ivStatus:ImageView = itemView.findViewById(R.id.ivStatus)
    }

    override fun setLayout(): Int {
        return R.layout.device_item_mine_device
    }

    override fun setViewHolder(view: View): RecyclerView.ViewHolder {
        return MainHolder(view)
    }

    override fun initView(mainHolder: MainHolder?, position: Int, deviceModel: DeviceModel?) {

        // Equipment type 3 gets the earphone placeholder. Every other type, and a null model, gets
        // the watch dial placeholder.
        mainHolder?.ivImage?.let { ivImage ->
            Glide.with(context)
                .load(deviceModel?.url)
                .placeholder(
                    if(deviceModel!=null&&deviceModel.equipmentType== 3)
                        R.mipmap.base_bg_default_earphone
                    else
                        R.mipmap.base_bg_default_watch_dial
                )
                .into(ivImage)
        }
        mainHolder?.tvName?.text = deviceModel?.name
        mainHolder?.tvMac?.text =  deviceModel?.mac

        // A connected device shows at full alpha with the online icon.
        if(DeviceService.isConnected(deviceModel?.mac)){
            mainHolder?.ivImage?.alpha = 1f
            mainHolder?.ivStatus?.setImageResource(R.mipmap.device_status_online)
        }else{
            // Any device not reported connected, including one BleManager reports as connecting,
            // is drawn at half alpha with the offline icon.
            mainHolder?.ivImage?.alpha = 0.5f

            if(!DeviceService.isConnected(deviceModel?.mac)&&BleManager.getInstance().isConnecting(deviceModel?.mac)){
                mainHolder?.ivStatus?.setImageResource(R.mipmap.device_status_offline)
            }else{
                mainHolder?.ivStatus?.setImageResource(R.mipmap.device_status_offline)
            }
        }

        // The divider is hidden on the last position and shown again otherwise, so recycled
        // holders don't keep a hidden line.
        if(mainHolder?.absoluteAdapterPosition==mList.size-1){
            mainHolder?.viewLine?.hide()
        }else{
            mainHolder?.viewLine?.show()
        }
    }

    override fun initListener(mainHolder: MainHolder?, position: Int, deviceModel: DeviceModel?) {
        // deviceModel is passed on as is, so it may be null when it reaches onClickConnect.
        mainHolder?.itemView?.setOnClickListener {
            callBack.onClickConnect(deviceModel)
        }
    }

    interface OnMineDeviceAdapterCallBack{
        fun onClickAdd()
        fun onClickDel(deviceModel: DeviceModel?)
        fun onClickConnect(deviceModel: DeviceModel?)
    }
}
