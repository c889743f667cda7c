/*
 * Hosts the device page and puts one child fragment into device_container, chosen by the current
 * device's equipmentType: 2 gives the watch page, 3 the ear page, and anything else the banner
 * page. onCreate reads the type and registers with EventBus, and onDestroy unregisters.
 * onCreateView loads the child once. switchDeviceType re-reads the current device when a BLE
 * connection succeeds while the type is 0, or when app order event 3 arrives, and it replaces the
 * child only if the type changed. A switch requested while no view exists is remembered in
 * pendingSwitch and run after the next onCreateView.
 */
package com.evdevan.module.device.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evdevan.module.device.R
import com.evdevan.module.device.databinding.DeviceFragmentBinding
import com.evdevan.xunoversea.mibrofit.base.BaseBindingFragment
import com.evdevan.xunoversea.mibrofit.base.app.MyBaseApp
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceDao
import com.evdevan.xunoversea.mibrofit.base.model.event.AppOrderEvent
import com.evdevan.xunoversea.mibrofit.base.model.event.BleConnectEvent
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 描述 ：设备界面
 */
class DeviceFragment : BaseBindingFragment<DeviceFragmentBinding>() {

    private val TAG: String = javaClass.simpleName
    // 当前设备Fragment
    private var deviceSpecificFragment: BaseDeviceFragment? = null

    // 当前设备类型
    private var currentDeviceType: Int = 0

    // A switch requested while no view existed, run once the view is recreated
    private var pendingSwitch: Boolean = false
    /**
     * The deferred switch is posted rather than called directly, because the fragment's view is
     * assigned only after onCreateView returns; a direct call would still see no view and just set
     * pendingSwitch again.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val v = super.onCreateView(inflater, container, savedInstanceState)
        // Does nothing once a child has been chosen, since deviceSpecificFragment outlives the
        // view and is not cleared when the view is destroyed.
        loadDeviceSpecificContent()
        if (pendingSwitch) {
            pendingSwitch = false
            v.post { switchDeviceType() }
        }
        return v
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 获取当前设备并根据设备类型决定显示内容
        val currentDevice = DeviceDao.getCurrentDevice()  // 获取当前设备
        // The type is read here, before any view exists, so onCreateView can pick the child; no
        // current device counts as 0 and selects the banner page.
        currentDeviceType = currentDevice?.equipmentType ?: 0 // 默认为未知设备
        // 注册事件总线
        EventBus.getDefault().register(this)
    }

    /**
     * 加载设备特定的Fragment
     * @param deviceType 设备类型
     */
    private fun loadDeviceSpecificFragment(deviceType: Int) {
        // Each branch stores the raw type under "deviceType"; for example, type 7 falls to the
        // banner page with 7 stored, whereas switchDeviceType stores 0 for that case.
        val fragment = when (deviceType) {
            2 -> {
                WatchDeviceFragment().apply {
                    arguments = Bundle().apply {
                        putInt("deviceType", deviceType)
                    }
                }
            }
            3 -> {
                EarDeviceFragment().apply {
                    arguments = Bundle().apply {
                        putInt("deviceType", deviceType)
                    }
                }
            }
            else -> {
                BannerDeviceFragment().apply {
                    arguments = Bundle().apply {
                        putInt("deviceType", deviceType)
                    }
                }
            }
        }
        deviceSpecificFragment = fragment
        // Reached only through loadDeviceSpecificContent from onCreateView, and it uses a plain
        // commit, unlike the commitAllowingStateLoss used in switchDeviceType.
        childFragmentManager.beginTransaction()
            .replace(R.id.device_container, fragment)
            .commit()
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBleConnectResultEvent(event: BleConnectEvent) {
        // Ignored while MyBaseApp.isBinding is true. Only the "连接成功" event type counts, and only
        // while no type is known, so connecting while a watch or ear page is shown never switches
        // from here.
        if (!MyBaseApp.isBinding && event.type == "连接成功") {
            // 只有在当前设备类型为未知时才需要切换
            if (currentDeviceType == 0) {
                XunLogUtil.e(TAG, "onBleConnectResultEvent: 设备连接成功，当前设备类型为0，切换到对应Fragment")
                switchDeviceType()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAppOrderEvent(event: AppOrderEvent) {
        // Event type 3 always asks for a re-check, whatever the current type; switchDeviceType
        // then skips the work if the type is unchanged.
        if (3 == event.eventType) {
            // 按当前设备重新判断要显示的Fragment
            switchDeviceType()
        }
    }

    /**
     * 加载设备特定内容
     */
    private fun loadDeviceSpecificContent() {
        // 检查是否已经创建了对应的Fragment
        if (deviceSpecificFragment != null) {
            return
        }
        // 加载对应的Fragment
        loadDeviceSpecificFragment(currentDeviceType)
    }

    /**
     * 切换设备类型
     * 当设备连接成功或收到对应事件时调用，根据当前设备重新加载对应的Fragment
     */
    fun switchDeviceType() {
        // 检查 Fragment 是否已添加到 Activity 且视图已创建
        if (!isAdded || view == null) {
            // 如果 Fragment 未添加或视图未创建，延迟执行
            if (view == null) pendingSwitch = true
            // If a view exists but the fragment is not added, the check is retried on the view's
            // queue. With no view this line does nothing, and pendingSwitch carries the request to
            // onCreateView.
            view?.post { switchDeviceType() }
            return
        }
        // 获取当前设备
        val currentDevice = DeviceDao.getCurrentDevice()
        // 根据设备类型决定显示内容
        val newDeviceType = currentDevice?.equipmentType ?: 0 // 默认为未知设备
        // Compares against the cached type; for example, a cached 2 with the current device still
        // 2 returns without touching the child, so repeated events do not rebuild the page.
        if (newDeviceType == currentDeviceType) {
            // 设备类型未变化，无需重新加载
            XunLogUtil.e(TAG, "switchDeviceType: 设备类型未变化，无需切换: $newDeviceType")
            return
        }
        XunLogUtil.e(TAG, "switchDeviceType: 从 $currentDeviceType 切换到 $newDeviceType")
        // 更新当前设备类型
        currentDeviceType = newDeviceType
        // 创建新的设备Fragment
        val newFragment = when (currentDeviceType) {
            2 -> {
                WatchDeviceFragment().apply {
                    arguments = Bundle().apply {
                        putInt("deviceType", currentDeviceType)
                    }
                }
            }
            3 -> {
                EarDeviceFragment().apply {
                    arguments = Bundle().apply {
                        putInt("deviceType", currentDeviceType)
                    }
                }
            }
            else -> {
                BannerDeviceFragment().apply {
                    arguments = Bundle().apply {
                        putInt("deviceType", 0)
                    }
                }
            }
        }

        try {
            // 替换Fragment
            childFragmentManager.beginTransaction()
                .replace(R.id.device_container, newFragment)
                .commitAllowingStateLoss() // 使用 commitAllowingStateLoss 避免状态丢失异常
            // The reference is set once the replace is queued, so a later view recreation finds a
            // child and loadDeviceSpecificContent skips loading another.
            deviceSpecificFragment = newFragment // 更新当前Fragment引用
            XunLogUtil.e(TAG, "切换后设备类型: $currentDeviceType deviceSpecificFragment=$newFragment")
        } catch (e: Exception) {
            XunLogUtil.e(TAG, "switchDeviceType: Fragment 切换失败: ${e.message}")
            e.printStackTrace()
        }
    }
    /**
     * Unregistering here pairs with the registration in onCreate, so events keep arriving while
     * only the view is destroyed and recreated.
     */
    override fun onDestroy() {
        super.onDestroy()
        // 注销事件总线
        EventBus.getDefault().unregister(this)
    }
}
