/*
 * Fills a device menu list with three row layouts, chosen by each item's type: a plain entry row,
 * a row with an on/off icon, and a row with a mode selector. Binding passes the adapter's current
 * mac to the two holders that act on device settings. Those holders read the stored setting for
 * that mac, change one field, save it with DeviceSettingDao and push it through DataSendManager.
 * They also write the new state back into the bound model, so a later rebind shows it. Row taps go
 * to the host through OnDeviceMenuCallBack.
 */
package com.evdevan.module.device.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evdevan.module.device.databinding.DeviceAdapterTopMenuEntranceBinding
import com.evdevan.module.device.databinding.DeviceAdapterTopMenuSwitchBinding
import com.evdevan.module.device.databinding.DeviceAdapterTopMenuToggleBinding
import com.evdevan.xunoversea.mibrofit.base.R
import com.evdevan.xunoversea.mibrofit.base.biz.manager.DataSendManager
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceSettingDao
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceModel
import com.evdevan.xunoversea.mibrofit.base.model.sql.DeviceMenuItemModel
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils
import com.evdevan.xunoversea.mibrofit.base.view.dialog.CommonTipBottomDialog
import com.evdevan.xunoversea.mibrofit.base.widget.ModeSwitchView

/**
 * mac is a var read at bind time, and the listeners capture the mac passed to bind, so rows
 * already bound keep the old value until they are rebound.
 */
class TopMenuAdapter(
    val activity: Activity,
    private val dataList: List<DeviceMenuItemModel>,
    var mac: String,
    val callBack: OnDeviceMenuCallBack
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    companion object {
        const val TYPE_ENTRANCE = 0
        const val TYPE_SWITCH = 1
        const val TYPE_TOGGLE = 2
    }

    override fun getItemViewType(position: Int): Int {
        val itemType = dataList[position].getItemType()
        return itemType
    }

    /**
     * Any view type other than TYPE_SWITCH or TYPE_TOGGLE, including unknown values, is inflated
     * as an entry row. Only the switch holder gets the activity, because it needs it to show a
     * dialog.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_SWITCH -> {
                // 切换开关类型
                SwitchViewHolder(
                    activity,
                    DeviceAdapterTopMenuSwitchBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ), callBack
                )
            }

            TYPE_TOGGLE -> {
                // 切换模式类型
                ToggleViewHolder(
                    DeviceAdapterTopMenuToggleBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ), callBack
                )
            }

            else -> {
                // 入口类型
                EntranceViewHolder(
                    DeviceAdapterTopMenuEntranceBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ), callBack
                )
            }
        }
    }

    /**
     * Dispatches on the holder class rather than the view type; the entry holder gets no mac
     * because it does not touch settings.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is EntranceViewHolder -> {
                holder.bind(dataList[position])
            }

            is SwitchViewHolder -> {
                holder.bind(dataList[position], mac)
            }

            is ToggleViewHolder -> {
                holder.bind(dataList[position], mac)
            }
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    class EntranceViewHolder(
        val binding: DeviceAdapterTopMenuEntranceBinding,
        val callBack: OnDeviceMenuCallBack
    ) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(
            bean: DeviceMenuItemModel,
        ) {
            // Disabled items are only dimmed to 60 percent opacity; the click listener is still
            // set, so the host receives clicks for disabled items too.
            binding.clRoot.alpha = if (bean.isEnabled) 1.0f else 0.6f
            binding.tvName.text = bean.title
            binding.ivIcon.setImageResource(bean.iconId)
            binding.clRoot.setOnClickListener {
                callBack.onMenuItemClick(bean)
            }
            // tvStatus is set on every branch because holders are recycled, and a row would
            // otherwise keep the text of a previous item.
            when (bean.type) {
                // 表盘菜单项：有新内容时显示提示
                10008 -> {
                    // Any positive switchStatus shows the text; zero or a negative value leaves it
                    // empty.
                    val status = if (bean.switchStatus > 0) StringDao.getStringId(R.string.device_dial_new) else ""
                    binding.tvStatus.text = status

                }

                else -> {
                    binding.tvStatus.text = ""
                }
            }

        }


    }

    /**
     * callBack is nullable here, unlike in the other holders, so row clicks are dropped when it is
     * null.
     */
    class SwitchViewHolder(
        val activity: Activity,
        val binding: DeviceAdapterTopMenuSwitchBinding,
        val callBack: OnDeviceMenuCallBack?
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(bean: DeviceMenuItemModel, mac: String) {
            binding.clMain.alpha = if (bean.isEnabled) 1.0f else 0.6f
            binding.tvName.text = bean.title
            binding.ivIcon.setImageResource(bean.iconId)
            binding.clMain.setOnClickListener {
                callBack?.onMenuItemClick(bean)
            }

            // 类型 11 不显示开关图标
            binding.ivStatus.visibility = if (bean.type == 11) View.GONE else View.VISIBLE
            // switchStatus 1 shows the on icon and any other value shows off; the image is still
            // set while the icon is hidden.
            binding.ivStatus.setImageResource(if (bean.switchStatus == 1) R.mipmap.base_switch_on else R.mipmap.base_switch_off)
            binding.tvStatus.text = ""
            // The setting is read fresh on each tap, and the tap does nothing if none is stored
            // for mac. Only type 105 reacts; other types ignore the tap.
            binding.ivStatus.setOnClickListener {
                val deviceSettingModel = DeviceSettingDao.getDeviceSettingModel(mac)
                deviceSettingModel?.let { setting ->
                    when (bean.type) {
                        // 科学睡眠开关
                        105 -> {
                            // Turning on happens at once: store 1, save, send, then update the
                            // model and icon so the row matches without a rebind. Turning off asks
                            // for confirmation first.
                            if (bean.switchStatus == 0) {
                                // 科学睡眠关
                                setting.scienceSleep = 1
                                DeviceSettingDao.save(setting)
                                DataSendManager.setOtherSetting(mac)
                                bean.switchStatus = 1
                                binding.ivStatus.setImageResource(R.mipmap.base_switch_on)
                                ToastUtils.show(
                                    StringDao.getStringId(
                                        com.evdevan.module.settingwatch.R.string.device_sleep_science_opened
                                    )
                                )
                            } else {
                                // 科学睡眠开
                                showCommonTipDialog(
                                    mac, bean, binding,
                                    StringDao.getStringId(R.string.sleep_science_off_prompt),
                                    arrayOf(
                                        StringDao.getStringId(R.string.dialog_buton_confirm_close),
                                        StringDao.getStringId(R.string.dialog_buton_keep_open)
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }

        /**
         * The setting is cleared only from onFail, which stores 0, saves, sends, resets the model
         * and icon and shows a toast; onSuccess does nothing, so the switch stays on. The setting
         * is fetched again when the choice is made.
         */
        private fun showCommonTipDialog(
            mac: String,
            bean: DeviceMenuItemModel,
            binding: DeviceAdapterTopMenuSwitchBinding,
            content: String,
            menus: Array<String>
        ) {
            CommonTipBottomDialog(activity, content, menus).apply {

                setCallBack(object : CommonTipBottomDialog.OnCommonTipDialogCallBack {
                    override fun onSuccess() {

                    }

                    override fun onFail() {
                        DeviceSettingDao.getDeviceSettingModel(mac)?.let { setting ->
                            setting.scienceSleep = 0
                            DeviceSettingDao.save(setting)
                            DataSendManager.setOtherSetting(mac)
                            bean.switchStatus = 0
                            binding.ivStatus.setImageResource(R.mipmap.base_switch_off)
                            ToastUtils.show(
                                StringDao.getStringId(
                                    com.evdevan.module.settingwatch.R.string.device_sleep_science_closed
                                )
                            )
                        }
                    }
                })
                show()
            }

        }

    }

    class ToggleViewHolder(
        val binding: DeviceAdapterTopMenuToggleBinding,
        val callBack: OnDeviceMenuCallBack
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Modes 1 and 2 have labels; 0 or any other value clears the text.
         */
        private fun updateStatusText(mode: Int) {
            binding.tvStatus.text = when (mode) {
                1 -> StringDao.getStringId(R.string.device_smart_mode)
                2 -> StringDao.getStringId(R.string.device_real_time_mode)
                else -> ""
            }
        }

        fun bind(
            bean: DeviceMenuItemModel,
            mac: String
        ) {
            binding.clMain.alpha = if (bean.isEnabled) 1.0f else 0.6f
            binding.tvName.text = bean.title
            binding.ivIcon.setImageResource(bean.iconId)


            binding.clMain.setOnClickListener {
                callBack.onMenuItemClick(bean)
            }

            // 设置初始模式
            updateStatusText(bean.switchStatus)
            binding.msvStatus.setSelectedMode(bean.switchStatus)
            binding.msvStatus.setOnClickListener { }
            binding.msvStatus.setOnModeChangeListener(object : ModeSwitchView.OnModeChangeListener {
                // Only type 67 reacts. The model and text follow every mode, but mode 0 is neither
                // saved nor sent, so the stored setting keeps its last non-zero mode. With no
                // stored setting for mac, the change is ignored and the model is not updated.
                override fun onModeChanged(mode: Int) {
                    val deviceSettingModel = DeviceSettingDao.getDeviceSettingModel(mac)
                    deviceSettingModel?.let {
                        when (bean.type) {
                            // 心率监测模式
                            67 -> {
                                bean.switchStatus = mode
                                updateStatusText(mode)
                                if (mode != 0) {
                                    // 设置心率检测
                                    deviceSettingModel.heartRateMonitorControlState = mode
                                    DeviceSettingDao.save(deviceSettingModel)
                                    DataSendManager.setHeartRateMonitor(mac, mode)
                                }
                            }
                        }
                    }
                }
            })
        }
    }

    /**
     * Of these callbacks, this adapter only ever calls onMenuItemClick.
     */
    interface OnDeviceMenuCallBack {
        fun reset(deviceModel: DeviceModel)

        fun otaUpdate(deviceModel: DeviceModel)

        fun takePicture(deviceModel: DeviceModel)

        // 菜单项点击回调
        fun onMenuItemClick(bean: DeviceMenuItemModel)
    }
}
