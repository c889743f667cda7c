/*
 * Shows the user's bound devices as a list grouped into watch and earphone sections, each under a
 * title row, with a connected device moved to the top of its section. The list is rebuilt from
 * DeviceDao at start, after a successful connection and whenever an AppOrderEvent of type 3
 * arrives. Adapter callbacks start a Bluetooth connection, open the main screen or unbind a
 * device. Connections are requested by posting BleEvents on EventBus and the result comes back as
 * a BleConnectEvent. Unbinding first calls the server, then clears local records and posts the
 * type 3 event, which makes this screen reload its own list.
 */
package com.evdevan.module.bind.ui

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ConvertUtils
import com.clj.fastble.BleManager
import com.dylanc.loadingstateview.LoadingStateView
import com.gyf.immersionbar.ImmersionBar
import com.evdevan.module.bind.R
import com.evdevan.module.bind.adapter.MineDeviceAdapter
import com.evdevan.module.bind.databinding.BindActivityMyDeviceListBinding
import com.evdevan.module.bind.net.BindNet
import com.evdevan.xunoversea.mibrofit.base.BaseBindingActivity
import com.evdevan.xunoversea.mibrofit.base.app.MyBaseApp
import com.evdevan.xunoversea.mibrofit.base.biz.AutoConnectBleBiz
import com.evdevan.xunoversea.mibrofit.base.biz.bt.ClassicAnalyzeUtils
import com.evdevan.xunoversea.mibrofit.base.biz.bt.ClassicMacManager
import com.evdevan.xunoversea.mibrofit.base.biz.manager.DataSendManager
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceDao
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceFeaturesDao
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceInfoDao
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceSettingDao
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.model.event.AppOrderEvent
import com.evdevan.xunoversea.mibrofit.base.model.event.BleConnectEvent
import com.evdevan.xunoversea.mibrofit.base.model.event.BleEvent
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceModel
import com.evdevan.xunoversea.mibrofit.base.service.DeviceService
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils
import com.evdevan.xunoversea.mibrofit.base.utils.ToolbarUtils
import com.evdevan.xunoversea.mibrofit.base.utils.ble.BleUtils
import com.evdevan.xunoversea.mibrofit.base.view.dialog.CommonTipDialog
import com.evdevan.xunoversea.mibrofit.base.view.dialog.LoadingDialog
import com.yanzhenjie.recyclerview.SwipeMenuItem

import leo.work.support.Base.Util.JumpUtil

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MyDeviceListActivity : BaseBindingActivity<BindActivityMyDeviceListBinding>(), MineDeviceAdapter.OnMineDeviceAdapterCallBack {

    companion object {
        private const val TAG = "MyDeviceListActivity"
        /**
         * Both codes are passed to BleUtils.checkBlePermission: this one comes back in
         * onRequestPermissionsResult and the next one in onActivityResult, and each path retries
         * the connection.
         */
        private const val REQUEST_CODE_PERMISSION_SCAN = 10001
        private const val REQUEST_CODE_ACTIVITY_SCAN = 10002
    }

    /**
     * Holds device rows plus the inserted group title rows, so adapter positions are not indexes
     * into DeviceDao's list.
     */
    private lateinit var mList: MutableList<DeviceModel>//设备列表
    private lateinit var loadingStateView: LoadingStateView
    private lateinit var adapter: MineDeviceAdapter
    /**
     * Adapter position of the earphone title row, or -1 when there are no earphones; set by
     * addGroupTitle and read by the swipe menu creator.
     */
    private var earTitleIndex = -1

    /**
     * The order matters: mList must exist before the adapter is built in initViews, and initViews
     * ends by calling setDeviceList, which uses the adapter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
        initViews()
        initListener()
    }

    private fun initData() {
        EventBus.getDefault().register(this)
        mList = mutableListOf()
    }

    private fun initViews() {
        ImmersionBar.with(this)
            .statusBarColor(R.color.color_bg_white)
            .statusBarDarkFont(!isNightMode())
            .navigationBarColor(R.color.color_bg_white)
            .fullScreen(true)
            .navigationBarDarkIcon(!isNightMode())
            .init()

        loadingStateView = ToolbarUtils.setToolbarCenter2(
            this,
            StringDao.getStringId(R.string.device_wodeshebei), 0, null, 0,
            null,
            R.color.color_bg_white
        )
        binding.btnAdd.setText(StringDao.getStringId(R.string.device_tianjiashebei))
        adapter = MineDeviceAdapter(this, this, mList, this, 1)

        addSwipeMenuCreator()
        binding.mRecyclerView.adapter = adapter
        binding.mRecyclerView.layoutManager = LinearLayoutManager(this)

        //获取设备列表
        setDeviceList(DeviceDao.getDeviceList())
    }

    private fun addSwipeMenuCreator() {
        //滑动菜单
        binding.mRecyclerView.setSwipeMenuCreator { _, swipeRightMenu, position ->
            if (position == 0 || position == earTitleIndex) {
                return@setSwipeMenuCreator
            }

            val swipeMenuItem = SwipeMenuItem(this)
                .setImage(R.mipmap.base_icon_device_delete)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                .setWidth(ConvertUtils.dp2px(83f))
            swipeRightMenu.addMenuItem(swipeMenuItem) // 添加一个按钮到右侧侧菜单。

        }
        // 菜单点击监听
        binding.mRecyclerView.setOnItemMenuClickListener { menuBridge, adapterPosition ->
            adapter.showCommonTipDialog(
                mList[adapterPosition], menuBridge,
                StringDao.getStringId(R.string.device_remove_title),
                StringDao.getStringId(R.string.device_remove),
                arrayOf(
                    StringDao.getStringId(R.string.dialog_quxiao),
                    StringDao.getStringId(R.string.dialog_queding)
                )
            )
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    private fun initListener() {
        binding.btnAdd.setOnClickListener {
            JumpUtil.go(this, BindDeviceTypeActivity::class.java)
        }

    }

    /**
     * Only a device that is already connected opens the main screen; a tap on a disconnected one
     * does nothing here.
     */
    override fun onClickDevice(deviceModel: DeviceModel) {
        if (!DeviceService.isConnected(deviceModel.mac)) return
        ARouter.getInstance().build("/app/main").navigation()
    }

    /**
     * Remembers the device across the permission dialog or the permission-related activity, so the
     * result callbacks can retry the same connection.
     */
    private var tempDeviceModel: DeviceModel? = null
    override fun onClickConnect(deviceModel: DeviceModel?) {
        if (DeviceService.isConnected(deviceModel!!.mac)) return
        tempDeviceModel = deviceModel
        //蓝牙权限
        val checkSuccess = BleUtils.checkBlePermission(this, null, false, REQUEST_CODE_PERMISSION_SCAN, REQUEST_CODE_ACTIVITY_SCAN)
        // When permission is missing the check starts the request itself, and the retry happens in
        // one of the result callbacks below.
        if (!checkSuccess) return

        LoadingDialog.showLoading(this, StringDao.getStringId(R.string.tip24), true)
        // If a connection to this MAC is already in progress the loading dialog stays up and is
        // closed later by onBleConnectResultEvent.
        if (BleManager.getInstance().isConnecting(deviceModel.mac)) return
        DeviceDao.putCurrentDeviceMac(deviceModel.mac, deviceModel.equipmentType)
        EventBus.getDefault().post(AppOrderEvent(12))
        // A device already found by AutoConnectBleBiz gets the direct-connect request; otherwise
        // the search-and-connect request is posted.
        if (AutoConnectBleBiz.getInstance().hasSearchedDevice(deviceModel.mac)) {
            //已搜索到该设备
            EventBus.getDefault().post(BleEvent("Mac连接", deviceModel.bluetoothName, deviceModel.mac))
        } else {
            EventBus.getDefault().post(BleEvent("Mac搜连", deviceModel.bluetoothName, deviceModel.mac))
        }
    }


    //删除
    override fun onClickDel(deviceModel: DeviceModel) {
        //去对接口
        delDevice(deviceModel)
    }

    //权限请求结果
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty result means the request was interrupted, so neither the denial tip nor a retry
        // is shown.
        if (grantResults.isEmpty()) return
        //不满足蓝牙权限
        grantResults.forEach {
            // A single denied permission is enough to show the tip and abandon the retry.
            if (it != PackageManager.PERMISSION_GRANTED) {
                CommonTipDialog.showPermissionsTip(this, null)
                return
            }
        }
        //允许
        if (requestCode == REQUEST_CODE_PERMISSION_SCAN) tempDeviceModel?.let { onClickConnect(it) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_ACTIVITY_SCAN) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    onClickConnect(tempDeviceModel)
                }
                Activity.RESULT_CANCELED -> {
                    CommonTipDialog.showPermissionsTip(this, null)
                }
            }
        }
    }

    //接受结果
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBleConnectResultEvent(event: BleConnectEvent) {
        // Results that arrive while MyBaseApp.isBinding is set belong to the binding flow, so they
        // leave the loading dialog and the list unchanged.
        if (MyBaseApp.isBinding) {
            ///正在绑定过程中,还是不要这结果了
            return
        }
        if ("连接成功" == event.type) {
            LoadingDialog.dismissLoading()
            //刷新当前
            setDeviceList(DeviceDao.getDeviceList())

            ARouter.getInstance().build("/app/main").navigation()
        } else if (BleConnectEvent.TYPE_FAIL == event.type) {
            LoadingDialog.dismissLoading()
        }
        // Runs for every result type, so connection status shown by the adapter is refreshed even
        // when the list is not rebuilt.
        adapter.notifyDataSetChanged()
    }


    //接受命令
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAppOrderEvent(event: AppOrderEvent) {
        // Type 3 is posted by removeDevice, so a deletion on this screen comes back here and
        // rebuilds the list.
        if (event.eventType == 3) {
            setDeviceList(DeviceDao.getDeviceList())
        }
    }


    private fun setDeviceList(deviceModelList: List<DeviceModel>?) {
        mList.clear()
        deviceModelList?.let {
            // Sorting by equipmentType makes all watches (type 2) and all earphones (type 3)
            // contiguous, which the index arithmetic in addGroupTitle and setConnectDeviceToTop
            // depends on.
            val topList = deviceModelList.toList().sortedBy { it.equipmentType }
            mList.addAll(topList)
        }
        var firstWatchIndex = -1
        var firstEarIndex = -1
        var connectIndex = -1
        for (index in 0 until mList.size) {
            if (firstWatchIndex == -1 && mList[index].equipmentType == 2)
                firstWatchIndex = index
            if (firstEarIndex == -1 && mList[index].equipmentType == 3)
                firstEarIndex = index
            // Not guarded like the two checks above, so with several connected devices the last
            // one wins.
            if (DeviceService.isConnected(mList[index].mac))
                connectIndex = index
        }
        addGroupTitle(firstWatchIndex, firstEarIndex)
        //有设备连接
        if (connectIndex != -1)
            setConnectDeviceToTop(firstWatchIndex, firstEarIndex, connectIndex)
        adapter.notifyDataSetChanged()
    }

    private fun addGroupTitle(firstWatchIndex: Int, firstEarIndex: Int) {
        //将标题添加进 mList
        if (firstWatchIndex != -1)
            mList.add(firstWatchIndex, DeviceModel(StringDao.getStringId(R.string.bind_device_type_watch)))
        // The earphone title's position shifts by one when a watch title was inserted. Example:
        // sorted [w, w, e] gives firstWatchIndex 0 and firstEarIndex 2; after the watch title the
        // list is [T, w, w, e] and the earphone title goes at 2 + 0 + 1 = 3. With no watches,
        // firstWatchIndex is -1 and the title goes at firstEarIndex itself.
        earTitleIndex = if (firstEarIndex != -1) firstEarIndex + firstWatchIndex + 1 else -1
        if (firstEarIndex != -1)
            mList.add(firstEarIndex + firstWatchIndex + 1, DeviceModel(StringDao.getStringId(R.string.bind_device_type_earphone)))
    }

    /**
     * The three indexes come from the list before the titles were inserted, so each one is shifted
     * here by the number of title rows in front of it.
     */
    private fun setConnectDeviceToTop(firstWatchIndex: Int, firstEarIndex: Int, connectIndex: Int) {
        // An earphone is moved when the connected index falls in the earphone range. A watch is
        // moved when there is a watch group and the index is below the earphones. Without watches
        // and without a connected earphone nothing moves.
        if ((connectIndex >= firstEarIndex && firstEarIndex != -1) || firstWatchIndex == -1) {
            if (connectIndex >= firstEarIndex && firstEarIndex != -1) {
                // Example: [w, w, e, e] with index 3 connected becomes [T, w, w, T, e, e] after
                // the titles. The item is at 3 + 0 + 2 = 5 and is reinserted at 0 + 2 + 2 = 4,
                // just below the earphone title.
                val item = mList[connectIndex + firstWatchIndex + 2]
                mList.remove(item)
                mList.add(firstWatchIndex + firstEarIndex + 2, item)
                binding.mRecyclerView.scrollToPosition(firstEarIndex)
            }
        } else {
            //第一个移动
            val item = mList[connectIndex + 1]
            mList.remove(item)
            mList.add(1, item)
            binding.mRecyclerView.scrollToPosition(0)
        }
    }


    private fun delDevice(deviceModel: DeviceModel) {
        LoadingDialog.showLoading(this, StringDao.getStringId(R.string.device_zhengzaijiebangshebei))
        BindNet().untieDevice(
            deviceModel.equipmentType, deviceModel.bluetoothName,
            deviceModel.mac, deviceModel.code,
            deviceModel.sn, deviceModel.version,
            object : BindNet.OnUntieDeviceCallBack {
                override fun onFail(code: Int, msg: String) {
                    LoadingDialog.dismissLoading()
                    ToastUtils.show(msg)
                }

                override fun onSuccess() {
                    LoadingDialog.dismissLoading()
                    // Local cleanup runs only after the server accepts the unbind; on failure the
                    // device stays and the server message is shown as a toast.
                    removeDevice(deviceModel)
                }

            }
        )
    }

    private fun removeDevice(deviceModel: DeviceModel) {
        if (DeviceService.isConnected(deviceModel.mac))
            // The unbind command is sent only while the device is still connected, before the
            // disconnect request below.
            DataSendManager.setUnBindWatch()
        EventBus.getDefault().post(BleEvent("断开连接设备", deviceModel.bluetoothName, deviceModel.mac))
        DeviceSettingDao.removeAllDevice(deviceModel.mac)
        DeviceDao.removeDevice(deviceModel.mac)
        DeviceFeaturesDao.removeAll(deviceModel.mac, true)
        // Deletion is done in the DAOs before this event, so listeners, this screen among them,
        // reload a list that no longer contains the device.
        EventBus.getDefault().post(AppOrderEvent(3))
        ClassicMacManager.getInstance(this).cancelPinClassicMac(ClassicAnalyzeUtils.getBtMac(deviceModel.mac))
        DeviceInfoDao.removeDeviceInfo(deviceModel.mac)
        ToastUtils.show(StringDao.getStringId(R.string.tip19))
    }
}
