/*
 * Binds device menu rows whose layout holds both a normal layout and a weather layout.
 * onBindViewHolder shows one and hides the other by model.type. Weather rows get a rounded, tinted
 * sync button. It is dimmed or disabled from the manual-sync cooldown and location availability,
 * and its taps go to onWeatherSyncClick. Other rows get a title, icon and divider, plus a red
 * point that otherDisplay sets for type 89 from the classic Bluetooth bond state. Because holders
 * are recycled, the normal branch clears state the weather branch leaves behind, and row taps in
 * both branches go to callBack.onMenuItemClick.
 */
package com.evdevan.module.device.adapter

import android.app.Activity
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils

import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.evdevan.module.common.adapter.MibroBaseListAdapter2
import com.evdevan.module.device.R
import com.evdevan.xunoversea.mibrofit.base.biz.bt.ClassicMacManager
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceDao
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceInfoDao
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.model.sql.DeviceMenuItemModel
import com.evdevan.xunoversea.mibrofit.base.utils.WeatherManualSyncManager
import com.evdevan.xunoversea.mibrofit.base.utils.location.LocationUtils

/**
 * When type is 2, every normal row hides its divider; any other value hides it only on the last
 * row.
 */
class DeviceMenuItemAdapter(
    val activity: Activity?,
    val type:Int,
    val mList:List<DeviceMenuItemModel>,
    val callBack: TopMenuAdapter.OnDeviceMenuCallBack):MibroBaseListAdapter2<DeviceMenuItemModel, DeviceMenuItemAdapter.MainHolder>(mList){

    /**
     * Assigned by the owner. While it is null, sync button taps do nothing.
     */
    var onWeatherSyncClick: (() -> Unit)? = null

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): MainHolder {
        return MainHolder(parent)
    }

    /**
     * Every view is looked up once when the holder is created and then reused across bindings.
     */
    class MainHolder(parent: ViewGroup):QuickViewHolder(R.layout.device_item_devicemenu_item,parent){
        val normalLayout:View = itemView.findViewById(R.id.item_layout)
        val weatherLayout:View = itemView.findViewById(R.id.layout_weather)
        val weatherName:TextView = itemView.findViewById(R.id.tv_weather_name)
        val weatherDescription:TextView = itemView.findViewById(R.id.tv_weather_description)
        val weatherSyncText:TextView = itemView.findViewById(R.id.tv_weather_sync)
        val weatherSync:View = itemView.findViewById(R.id.btn_weather_sync)
        val weatherLine:View = itemView.findViewById(R.id.weather_item_line)
        var rlMain:View = itemView.findViewById(R.id.rl_main)
        var ivIcon:ImageView = itemView.findViewById(R.id.iv_icon)
        var tvName:TextView = itemView.findViewById(R.id.tv_name)
        var ivRedPoint:ImageView = itemView.findViewById(R.id.iv_red_point)
        var itemLine:View = itemView.findViewById(R.id.item_line)
    }

    /**
     * Only type 89 changes the red point here; for other types it stays GONE as set by
     * onBindViewHolder.
     */
    private fun otherDisplay(model: DeviceMenuItemModel,ivRedPoint: ImageView){
        // The red point shows only when the current device record exists, has a non-empty btMac
        // and is not classically bonded. A missing record or an empty btMac hides it.
        if(model.type==89){
            //红点判断经典蓝牙是否绑定
            val curDeviceModel = DeviceInfoDao.getDeviceInfoModel(DeviceDao.getCurrentDeviceMac())
            if (curDeviceModel != null && !TextUtils.isEmpty(curDeviceModel.btMac)) {
                val isClassbt = ClassicMacManager.getInstance(activity)
                    .isClassicBonded(activity, curDeviceModel.btMac)
                if (!isClassbt) {//未绑定，显示红点
                    ivRedPoint.visibility = View.VISIBLE
                }else{
                    ivRedPoint.visibility = View.GONE
                }
            }else{
                ivRedPoint.visibility = View.GONE
            }
        }
    }

    /**
     * A null model leaves the holder exactly as its previous binding left it.
     */
    override fun onBindViewHolder(mainHolder: MainHolder, position: Int, model: DeviceMenuItemModel?) {
        model ?: return
        
        // 设置透明度
        mainHolder.rlMain.alpha = if (model.isEnabled) 1.0f else 0.6f
        
        val isWeatherItem = model.type == 6
        mainHolder.normalLayout.visibility = if (isWeatherItem) View.GONE else View.VISIBLE
        mainHolder.weatherLayout.visibility = if (isWeatherItem) View.VISIBLE else View.GONE

        if (isWeatherItem) {
            mainHolder.weatherName.text = model.title
            mainHolder.weatherDescription.text = StringDao.getStringId(R.string.weather_sync_description)
            mainHolder.weatherSyncText.text = StringDao.getStringId(R.string.weather_sync_action)
            mainHolder.weatherSync.contentDescription = mainHolder.weatherSyncText.text
            // A new drawable is built on every bind. The focus colour gets alpha 26 out of 255,
            // roughly 10% opacity.
            mainHolder.weatherSync.background = GradientDrawable().apply {
                cornerRadius = mainHolder.itemView.resources.getDimension(R.dimen.dp_36)
                setColor(ColorUtils.setAlphaComponent(
                    ContextCompat.getColor(mainHolder.itemView.context, R.color.color_focus),
                    26
                ))
            }
            // 手动同步冷却中或无法定位时置灰，仅冷却中时禁用点击
            val isCoolingDown = WeatherManualSyncManager.remainingMillis() > 0
            // The two conditions act differently. Location being unavailable only dims the button,
            // while a cooldown dims it and also disables it. Example: with no cooldown and
            // location off, the alpha is 0.3 but the button stays clickable if the model is
            // enabled.
            mainHolder.weatherSync.alpha = if (isCoolingDown || !LocationUtils.canLocation()) 0.3f else 1.0f
            // Cooldown is read only at bind time, so the button changes state only when this row
            // is bound again.
            mainHolder.weatherSync.isEnabled = model.isEnabled && !isCoolingDown
            mainHolder.weatherSync.setOnClickListener { onWeatherSyncClick?.invoke() }
            // INVISIBLE, rather than GONE, keeps the line's space on the last row.
            mainHolder.weatherLine.visibility = if (position == items.size - 1) View.INVISIBLE else View.VISIBLE
            mainHolder.itemView.setOnClickListener {
                callBack.onMenuItemClick(model)
            }
            // Returning here leaves the hidden normal-layout views as their last binding set them.
            return
        }
        // Clears a sync listener that a recycled weather holder may still carry.
        mainHolder.weatherSync.setOnClickListener(null)

        //红点，默认隐藏，根据情况单独处理
        mainHolder.ivRedPoint.visibility = View.GONE

        mainHolder.tvName.text = model.title

        // An iconId of 0 means no icon, so the image view is removed from the layout.
        if(model.iconId!=0){
            mainHolder.ivIcon.visibility = View.VISIBLE
            mainHolder.ivIcon.setImageResource(model.iconId)
        }else{
            mainHolder.ivIcon.visibility = View.GONE
        }


        if(type== 2){
            mainHolder.itemLine.visibility = View.INVISIBLE
        }else{
            mainHolder.itemLine.visibility =
                if(mainHolder.bindingAdapterPosition==items.size-1)
                    View.INVISIBLE
                else
                    View.VISIBLE
        }

        // Runs after the reset above, so only type 89 can end up showing the point.
        otherDisplay(model,mainHolder.ivRedPoint)

        mainHolder.itemView.setOnClickListener {
            callBack.onMenuItemClick(model)
        }
    }

}
