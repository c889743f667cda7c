/*
 * Keeps the app's Bluetooth LE link to a wearable as a sticky Android service built on FastBle's
 * BleManager. It takes string-keyed BleEvent and BleDataEvent commands from EventBus and reports
 * progress back as EventBus events. Plain scans, direct connects and scan-and-connect each end in
 * the shared connectSuccess, connectFail and disConnected handlers. A successful connect
 * optionally negotiates the MTU and then opens notifications, whose packets go to one of two
 * parsers. Some device types start a two-step handshake whose replies come back as
 * HandShakeFirstModel and HandShakeSecondModel events. The static helpers treat the first entry of
 * BleManager's connected list as the current device, and connectType and the timeout flags are
 * shared static state.
 */
package com.evdevan.xunoversea.mibrofit.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanAndConnectCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleScanState;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;
import com.evdevan.xunoversea.mibrofit.Biz.AutoConnectBleBiz;
import com.evdevan.xunoversea.mibrofit.Biz.bt.ConnectClassicMacBiz;
import com.evdevan.xunoversea.mibrofit.Biz.data.DataBiz;
import com.evdevan.xunoversea.mibrofit.Biz.manager.DataSendManager;
import com.evdevan.xunoversea.mibrofit.Biz.receive.DeviceAnalyzeDataBiz;
import com.evdevan.xunoversea.mibrofit.Biz.receive2.DeviceAnalyzeDataBiz2;
import com.evdevan.xunoversea.mibrofit.Biz.util.BizUtils;
import com.evdevan.xunoversea.mibrofit.base.receiver.BluetoothStateBroadcastReceive;
import com.evdevan.xunoversea.mibrofit.app.AppConfigUtils;
import com.evdevan.xunoversea.mibrofit.app.MyApp;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;
import com.evdevan.xunoversea.mibrofit.dao.BindKeysDao;
import com.evdevan.xunoversea.mibrofit.dao.DeviceDao;
import com.evdevan.xunoversea.mibrofit.dao.DeviceInfoDao;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.Event.BleConnectResultEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.BleDataEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.BleEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.BleSearchResultEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.BleStatusEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.BleWriteResultEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.BluetoothSwitchEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.WatchBindResultEvent;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceInfoModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceModel;
import com.evdevan.xunoversea.mibrofit.model.bind.HandShakeFirstModel;
import com.evdevan.xunoversea.mibrofit.model.bind.HandShakeSecondModel;
import com.evdevan.xunoversea.mibrofit.util.CommonUtil;
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.system.FrontServiceUtils;
import com.evdevan.xunoversea.mibrofit.view.bind.BindUtils;

import java.math.BigInteger;
import java.util.List;

import leo.work.support.Support.Common.Is;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 连接设备的蓝牙服务
 */

public class DeviceService extends Service {
    /**
     * Registers with EventBus here and unregisters in onDestroy, so commands are only handled
     * while the service is alive; the alive flag in MyApp is cleared on destroy as well.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        XunLogUtil.e("=======================>" + this.getClass().getName());
        MyApp.isDeviceServiceAlive = true;
        EventBus.getDefault().register(this);
        XunLogUtil.e("FastBle", "蓝牙服务开启");
        registerBluetoothReceiver();
        FrontServiceUtils.createNotification(this);
    }

    /**
     * 注册蓝牙开关广播接收者
     */
    private void registerBluetoothReceiver() {
        // The null check stops a second receiver from being registered; unRegisterBlueReceiver
        // sets the field back to null so a later call can register again.
        if (mBlueReceive == null) {
            mBlueReceive = new BluetoothStateBroadcastReceive(new BluetoothStateBroadcastReceive.OnBluetoothStateBroadcastReceiveCallBack() {

                @Override
                public void openBlue() {
                    XunLogUtil.e("FastBle", "监听到蓝牙开启");
                    // Turning the adapter on and turning it off are handled the same way: searched
                    // devices are forgotten and a BleEvent with no MAC is posted, which onBleEvent
                    // treats as disconnect all devices.
                    AutoConnectBleBiz.getInstance().cleanSearchedDevices();

                    EventBus.getDefault().post(new BluetoothSwitchEvent("蓝牙开启"));
                    EventBus.getDefault().post(new BleEvent("断开连接设备"));
                }

                @Override
                public void closeBlue() {
                    XunLogUtil.e("FastBle", "监听到蓝牙关闭");
                    AutoConnectBleBiz.getInstance().cleanSearchedDevices();
                    EventBus.getDefault().post(new BluetoothSwitchEvent("蓝牙关闭"));
                    EventBus.getDefault().post(new BleEvent("断开连接设备"));

                }
            }
            );
            // Listens for the standard adapter state and connection-state actions plus two literal
            // action strings; registration happens only once because of the guard above.
            IntentFilter filter = new IntentFilter();
            filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
            filter.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
            filter.addAction("android.bluetooth.BluetoothAdapter.STATE_OFF");
            filter.addAction("android.bluetooth.BluetoothAdapter.STATE_ON");
            registerReceiver(mBlueReceive, filter);
        }
    }


    /**
     * START_STICKY asks the system to recreate the service after it is killed; the start intent
     * itself carries nothing this service reads.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    /**
     * Binding is not offered; callers talk to the service only through EventBus events.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Runs on the main thread and picks the action from the order string; an order that matches no
     * case is ignored without a reply.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleEvent(BleEvent event) {
        XunLogUtil.e("FastBle", "收到指令：" + event.getOrder());
        switch (event.getOrder()) {
            case "搜索蓝牙设备":
                cancelScan();//取消正在扫描的，重新开始扫描
                // Any running scan is cancelled first, then a new 20000 ms scan uses exact
                // (non-fuzzy) name matching on the event's name, with auto-connect off; results
                // arrive in scanCallback.
                BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder()
                        .setAutoConnect(false)
                        .setScanTimeOut(20000)
                        .setDeviceName(false, event.getBlueName(), "")
                        .build();
                BleManager.getInstance().initScanRule(scanRuleConfig);
                BleManager.getInstance().scan(scanCallback);
                break;
            case "停止搜索蓝牙设备":
                cancelScan();
                break;
            case "断开连接设备":
                // An empty MAC disconnects everything; otherwise only the first connected device
                // whose MAC matches is disconnected, and an unknown MAC does nothing.
                if (Is.isEmpty(event.getMac())) {
                    BleManager.getInstance().disconnectAllDevice();
                } else {
                    List<BleDevice> bleDevices = BleManager.getInstance().getAllConnectedDevice();
                    for (BleDevice bleDevice : bleDevices) {
                        if (bleDevice.getMac().equals(event.getMac())) {
                            BleManager.getInstance().disconnect(bleDevice);
                            break;
                        }
                    }
                }
                break;
            case "Mac连接"://直连
                // Direct MAC connect: drops all links, stores the order in connectType so
                // bleGattCallback and connectFail know the path, then connects 1500 ms later
                // through bleGattCallback.
                BleManager.getInstance().disconnectAllDevice();
                connectType = event.getOrder();
                XunLogUtil.e("FastBle", "直连Mac = " + event.getMac());

                // The Runnable captures the event, so the MAC is read when the delay fires. The
                // Handler binds to the calling thread's looper, which is the main thread for this
                // subscriber.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        BleManager.getInstance().connect(event.getMac(), bleGattCallback);
                    }
                }, 1500);
                break;
            case "BleDevice连接"://直连
                BleManager.getInstance().disconnectAllDevice();
                // Same as the MAC path but uses a BleDevice object from the event. With
                // connectType set to this order, connectFail counts the failures.
                connectType = event.getOrder();

                BleDevice bleDevice = event.getBleDevice();
                XunLogUtil.e("FastBle", "bleDevice    name = " + bleDevice.getName() + "    mac = " + bleDevice.getMac());
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        BleManager.getInstance().connect(bleDevice, bleGattCallback);
                    }
                }, 1500);
                break;
            case "Mac搜连"://搜连
                // Scan-and-connect: connectType is recorded before the scan is cancelled and links
                // are dropped, then after 1500 ms a MAC-filtered 20000 ms scan connects through
                // scanAndConnectCallback.
                connectType = event.getOrder();
                XunLogUtil.e("FastBle", "搜连mac = " + event.getMac());
                cancelScan();

                BleManager.getInstance().disconnectAllDevice();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder()
                                .setAutoConnect(false)
                                .setScanTimeOut(20000)
                                .setDeviceMac(event.getMac())
                                .build();
                        BleManager.getInstance().initScanRule(scanRuleConfig);
                        BleManager.getInstance().scanAndConnect(scanAndConnectCallback);
                    }
                }, 1500);
                break;
            case "写数据":
                writeBytes(event.getDeviceOrder(), event.getBytes());
                break;
            case "退出登录":
                cancelScan();
                BleManager.getInstance().disconnectAllDevice();
                break;
        }
    }

    /**
     * Writes posted as BleDataEvent are issued from an EventBus background thread, unlike BleEvent
     * writes, which are issued on the main thread; both use writeBytes.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onBleDataEvent(BleDataEvent event) {
        XunLogUtil.e("FastBle", "BleDataEvent 收到指令：" + event.getOrder());
        switch (event.getOrder()) {
            case "写数据":
                writeBytes(event.getDeviceOrder(), event.getBytes());
                break;
        }
    }

    /**
     * Counts connect failures on the BleDevice path only; connectFail resets it after the second
     * failure and connectSuccess resets it on any success.
     */
    private int connectionFailedCount = 0;
    /**
     * Callback for plain searches started by the search order; found devices go out as
     * BleSearchResultEvent.
     */
    private final BleScanCallback scanCallback = new BleScanCallback() {

        @Override
        public void onScanStarted(boolean success) {
            XunLogUtil.e("FastBle", "开启搜索：" + success);
            // Only a scan that fails to start is reported, as a search-failed result; a successful
            // start posts nothing.
            if (success) {
                return;
            }
            EventBus.getDefault().post(new BleSearchResultEvent("搜索失败"));
        }

        @Override
        public void onScanning(BleDevice bleDevice) {
            // Results without a name or MAC are dropped. Others are recorded with
            // AutoConnectBleBiz even when the name filter below hides them. For example, with a
            // non-empty BindUtils.deviceData that lacks the device's name, the MAC is recorded but
            // no search result is posted.
            if (Is.isEmpty(bleDevice.getName()) || Is.isEmpty(bleDevice.getMac())) {
                return;
            }
            AutoConnectBleBiz.getInstance().deviceFound(bleDevice.getMac());
            if (!Is.isEmpty(BindUtils.deviceData) && !BindUtils.deviceData.contains(bleDevice.getName())) {
                return;
            }
            EventBus.getDefault().post(new BleSearchResultEvent(bleDevice));
        }

        @Override
        public void onScanFinished(List<BleDevice> scanResultList) {
            XunLogUtil.e("FastBle", "搜索结束:" + scanResultList.size());
            EventBus.getDefault().post(new BleSearchResultEvent("搜索结束"));
            // The no-device event goes out only when the scan found nothing and no device is
            // connected; a scan with zero results while connected only reports that the search
            // ended.
            if (scanResultList.isEmpty() && !isConnected()) {
                XunLogUtil.e("FastBle", "无法搜索到任何设备并且当前没有连接设备，请求打开重启蓝牙弹窗");
                EventBus.getDefault().post(new BleSearchResultEvent("没有设备"));
            }
        }
    };

    /**
     * Callback for the MAC scan-and-connect path. Each stage posts a BleStatusEvent so listeners
     * can refresh via getBleStatus.
     */
    private final BleScanAndConnectCallback scanAndConnectCallback = new BleScanAndConnectCallback() {

        /**
         * 开始扫描或者停止扫描的时候回调onScanStarted(success)
         */
        @Override
        public void onScanStarted(boolean success) {
            XunLogUtil.e("FastBle", "搜连：开始搜索    " + success);
            EventBus.getDefault().post(new BleStatusEvent());
        }

        @Override
        public void onScanning(BleDevice bleDevice) {
            XunLogUtil.e("FastBle", "搜连：搜索到设备 " + bleDevice.getName() + "    " + bleDevice.getMac());
            AutoConnectBleBiz.getInstance().deviceFound(bleDevice.getMac());
            EventBus.getDefault().post(new BleStatusEvent());
        }

        @Override
        public void onScanFinished(BleDevice bleDevice) {
            EventBus.getDefault().post(new BleStatusEvent());
            // A null device means the target MAC was not seen before the timeout; the MAC is read
            // back from the active scan rule, giving an empty string if none is set.
            if (bleDevice == null) {
                BleScanRuleConfig scanRuleConfig = BleManager.getInstance().getScanRuleConfig();
                String deviceMac = "";
                if (scanRuleConfig != null && !Is.isEmpty(scanRuleConfig.getDeviceMac())) {
                    deviceMac = scanRuleConfig.getDeviceMac();
                }
                XunLogUtil.e("FastBle", "搜连：扫描结束    没有找到设备    mac = " + deviceMac);
                // If any earlier scan recorded this MAC, the service falls back to a direct
                // connect by calling onBleEvent itself, which sets connectType to the direct MAC
                // order. Otherwise it posts a failure result and calls connectFail with no device,
                // which skips statistics and the failure count.
                if (!Is.isEmpty(deviceMac) && AutoConnectBleBiz.getInstance().hasSearchedDevice(deviceMac)) {
                    onBleEvent(new BleEvent("Mac连接", deviceMac));
                } else {
                    EventBus.getDefault().post(new BleConnectResultEvent(StringDao.getString("tip27"), deviceMac));
                    connectFail(null, null, true);
                }
            } else {
                // Finding the device only records it; FastBle then connects and reports through
                // onStartConnect and the connect callbacks below.
                AutoConnectBleBiz.getInstance().deviceFound(bleDevice.getMac());
                XunLogUtil.e("FastBle", "搜连：扫描结束    找到设备 " + bleDevice.getName() + "    " + bleDevice.getMac());
            }
        }

        @Override
        public void onStartConnect() {
            XunLogUtil.e("FastBle", "搜连：开始连接");
            EventBus.getDefault().post(new BleStatusEvent());
        }

        @Override
        public void onConnectFail(BleDevice bleDevice, BleException exception) {
            // The timestamp is stored for AutoConnectBleBiz on both failure and success. Failures
            // on this path always report statistics.
            AutoConnectBleBiz.getInstance().setTimestamp(System.currentTimeMillis());
            XunLogUtil.e("FastBle", "搜连：连接失败 " + bleDevice.getName() + "    " + bleDevice.getMac() + "    " + exception.getCode() + "    " + exception.getDescription());
            connectFail(bleDevice, exception, true);
        }

        @Override
        public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
            AutoConnectBleBiz.getInstance().setTimestamp(System.currentTimeMillis());
            XunLogUtil.e("FastBle", "搜连：连接成功 " + bleDevice.getName() + "    " + bleDevice.getMac() + "    status = " + status);
            connectSuccess(bleDevice, gatt, status);
        }

        @Override
        public void onDisConnected(boolean isActiveDisConnected, BleDevice bleDevice, BluetoothGatt gatt, int status) {
            XunLogUtil.e("FastBle", "搜连：断开连接:    isActiveDisConnected = " + isActiveDisConnected + "    device = " + bleDevice.getName() + "    status = " + status);
            disConnected(bleDevice);
        }
    };

    /**
     * Shared by both direct-connect orders; connectType tells them apart when a connect fails.
     */
    private final BleGattCallback bleGattCallback = new BleGattCallback() {
        @Override
        public void onStartConnect() {
            XunLogUtil.e("FastBle", "开始进行连接");
            EventBus.getDefault().post(new BleStatusEvent());
        }

        @Override
        public void onConnectFail(BleDevice bleDevice, BleException exception) {
            AutoConnectBleBiz.getInstance().setTimestamp(System.currentTimeMillis());
            XunLogUtil.e("FastBle", "连接失败" + exception.getDescription());
            // Statistics are skipped when the direct connect came from a MAC (including the
            // fallback from scan-and-connect) and sent for BleDevice connects.
            connectFail(bleDevice, exception, !connectType.equals("Mac连接"));
        }

        @Override
        public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
            AutoConnectBleBiz.getInstance().setTimestamp(System.currentTimeMillis());
            XunLogUtil.e("FastBle", "连接成功   name = " + bleDevice.getName() + "    mac = " + bleDevice.getMac());
            connectSuccess(bleDevice, gatt, status);
        }

        @Override
        public void onDisConnected(boolean isActiveDisConnected, BleDevice bleDevice, BluetoothGatt gatt, int status) {
            XunLogUtil.e("FastBle", "断开连接:    isActiveDisConnected = " + isActiveDisConnected + "    device = " + bleDevice.getName() + "    status = " + status);
            disConnected(bleDevice);
        }
    };

    /**
     * Handles the result of enabling notifications and every incoming packet from the device.
     */
    private final BleNotifyCallback notifyCallback = new BleNotifyCallback() {
        @Override
        public void onNotifySuccess() {
            XunLogUtil.e("FastBle", "打开通知成功");
            // Clearing isOpenNotify means that any failure reported after this success is ignored
            // by onNotifyFailure instead of being retried.
            isOpenNotify = false;


            // Device types 2 and 4 start the handshake and disarm the info timeout, since the
            // handshake replies fill in the device info. Type 3 returns with the flag still set
            // but no timer started. Every other type starts the 4-second check below.
            if (AppConfigUtils.getBleType(getCurrentDeviceName()) == 2) {
                isGetBondMsgTimeOutStatus = false;
                sendHandshakeFirst();
                return;
            } else if (AppConfigUtils.getBleType(getCurrentDeviceName()) == 4) {
                isGetBondMsgTimeOutStatus = false;
                sendHandshakeFirst();
                return;
            }

            if (AppConfigUtils.getBleType(getCurrentDeviceName()) == 3) {
                return;
            }

            // The check fires 4000 ms later and acts only if isGetBondMsgTimeOutStatus is still
            // true. It clears the flag so it cannot act twice.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    XunLogUtil.e("FastBle", "通知超时开关：开关状态 = " + isGetBondMsgTimeOutStatus);
                    if (isGetBondMsgTimeOutStatus) {
                        isGetBondMsgTimeOutStatus = false;
                        XunLogUtil.e("FastBle", "通知超时开关：关闭");

                        // Without stored info for the current MAC the link is dropped; with stored
                        // info, that info is passed on as if the device had sent it.
                        DeviceInfoModel deviceInfoModel = DeviceInfoDao.getDeviceInfoModel(getCurrentDeviceMac());
                        if (deviceInfoModel == null) {
                            XunLogUtil.e("FastBle", "打开通知后4秒内没收到设备信息，主动断开设备");
                            BleManager.getInstance().disconnectAllDevice();
                        } else {
                            XunLogUtil.e("FastBle", "打开通知后4秒内没收到设备信息，但是使用本地信息不需要断连");
                            DataSendManager.deviceInfoBiz(deviceInfoModel);
                        }
                    }
                }
            }, 4000);
        }

        @Override
        public void onNotifyFailure(BleException exception) {
            XunLogUtil.e("FastBle", "打开通知失败    mac = " + getCurrentDeviceMac() + "    " + exception.getDescription());
            // Retries only while isOpenNotify is still set by the last openNotify call. After 5000
            // ms it re-opens notifications on whichever device is then connected with the same
            // MAC, and does nothing if none is.
            if (!isOpenNotify) {
                return;
            }
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    BleDevice bleDevice = getDevice(getCurrentDeviceMac());
                    if (bleDevice != null) {
                        openNotify(bleDevice);
                    }
                }
            }, 5000);
        }

        @Override
        public void onCharacteristicChanged(byte[] data) {
            // 处理数据
            if (null == data) {
                return;
            }
            // BigInteger with signum 1 reads the bytes as an unsigned number, so leading zero
            // bytes vanish from the log; for example, bytes 00 88 log as "88".
            XunLogUtil.e("FastBle", " receiveBytes 数据：" + new BigInteger(1, data).toString(16));
            //当前连接的设备mac
            final String currentDeviceMac = getCurrentDeviceMac();
            // Packets that arrive while no device is connected are discarded, because both parsers
            // need the current MAC.
            if (Is.isEmpty(currentDeviceMac)) {
                return;
            }
            List<Integer> result = CommonUtil.bytesToArrayList(data);
            // Any exception from either parser is caught and printed, so a bad packet does not
            // escape the notify callback.
            try {
                if (result.get(0) == 136) {
                    //首字节为0x88时交给第二套解析
                    DeviceAnalyzeDataBiz2.analyzeData(currentDeviceMac, result, data);
                } else {
                    DeviceAnalyzeDataBiz.analyzeData(DeviceService.this, currentDeviceMac, result, data, false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Sends statistics code 2 only when a device is known and reportError is true, and posts the
     * failure result only when a device is known; the status event always goes out.
     */
    private void connectFail(BleDevice bleDevice, BleException exception, boolean reportError) {
        if (bleDevice != null && reportError) {
            DataBiz.bleConnectStatistics(bleDevice, 2);
        }
        EventBus.getDefault().post(new BleStatusEvent());
        if (bleDevice != null) {
            EventBus.getDefault().post(new BleConnectResultEvent(StringDao.getString("tip27"), bleDevice.getMac()));
        }

        // Example: two BleDevice-path failures in a row raise the count to 1 and then 2. The
        // second one resets it to 0 and posts the no-device event if nothing is connected.
        // Failures on other paths leave the count unchanged.
        if (connectType.equals("BleDevice连接")) {
            connectionFailedCount++;
        }

        if (connectionFailedCount == 2) {
            connectionFailedCount = 0;
            if (!isConnected()) {
                XunLogUtil.e("FastBle", "连接设备多次失败，请求打开重启蓝牙弹窗");
                EventBus.getDefault().post(new BleSearchResultEvent("没有设备"));
            }
        }
    }

    private void connectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
        // Statistics code 5 uses the first connected device from BleManager, not the bleDevice
        // argument. A success also lifts any manual connect rejection left by a failed second
        // handshake.
        DataBiz.bleConnectStatistics(getConnectedDevice(), 5);//连接成功
        connectionFailedCount = 0;
        EventBus.getDefault().post(new BleStatusEvent());
        AutoConnectBleBiz.setManualRejectConnect(false);
        // A device that fails the check returns here with the link still open, so notifications
        // are never enabled and no data is received.
        if (!BindUtils.checkDeviceLegitimate(bleDevice.getMac())) {
            XunLogUtil.e("FastBle", "这个设备不合法    " + bleDevice.getMac());
            return;
        }
        // The name is filled from the database when the device has none. Type, MTU and UUID
        // lookups below and in openNotify are all keyed by device name.
        if (TextUtils.isEmpty(bleDevice.getName())) {//如果设备名字是空，再根据mac从数据库获取设备名
            DeviceModel deviceModel = DeviceDao.getDevice(bleDevice.getMac());
            if (deviceModel != null) {
                bleDevice.setBluetoothName(deviceModel.getBluetoothName());
            }
        }
        //设置蓝牙类型
        DataSendManager.setBleType();
        // The MAC is saved in preferences under last_connection_device_mac before notifications
        // are opened.
        PreferencesUtils.putString("last_connection_device_mac", bleDevice.getMac());
        //蓝牙类型为3时发送手机信息并同步时间
        if (AppConfigUtils.getBleType(bleDevice.getName()) == 3) {
            DataSendManager.sendPhoneInfo();
            DataSendManager.setTimeSync();
        }

        // An MTU of 23 or less (the BLE default) needs no negotiation, so success is posted and
        // notifications open at once. Larger values go through setMtu, which posts success only
        // after the MTU is granted.
        if (AppConfigUtils.getMTU(bleDevice.getName()) <= 23) {
            EventBus.getDefault().post(new BleConnectResultEvent("连接成功", bleDevice.getName(), bleDevice.getMac()));
            openNotify(bleDevice);
        } else {
            setMtu(bleDevice);
        }
    }

    /**
     * Disconnecting also ends high-speed mode by clearing its timestamp, whatever the cause.
     */
    private void disConnected(BleDevice bleDevice) {
        BizUtils.mHighSpeedModeTimestamp = null;
        EventBus.getDefault().post(new BleStatusEvent());
        EventBus.getDefault().post(new BleConnectResultEvent("连接断开", bleDevice.getName(), bleDevice.getMac()));
    }

    /**
     * Does nothing when the scanner is idle, so callers may call it freely; otherwise it posts a
     * status event before cancelling.
     */
    private void cancelScan() {
        if (BleManager.getInstance().getScanSate() == BleScanState.STATE_IDLE) {
            return;
        }
        XunLogUtil.e("FastBle", "取消所有搜索");
        EventBus.getDefault().post(new BleStatusEvent());
        BleManager.getInstance().cancelScan();
    }

    /**
     * The log line reads bytes.length, so a null array throws here. Writes always go to the first
     * connected device.
     */
    private void writeBytes(String deviceOrder, byte[] bytes) {
        XunLogUtil.e("FastBle", " writeBytes 指令类型：" + deviceOrder + " 数据长度：" + bytes.length + " 数据：" + new BigInteger(1, bytes).toString(16));
        BleDevice bleDevice = getConnectedDevice();
        // With no device connected, result code 2 is posted right away; code 1 is posted only
        // after a full write succeeds.
        if (bleDevice == null) {
            EventBus.getDefault().post(new BleWriteResultEvent(deviceOrder, 2));
            XunLogUtil.e("FastBle", "没连接设备");
            return;
        }
        // The service and write UUIDs and whether FastBle splits the data into packets all depend
        // on the current device name.
        BleManager.getInstance().write(bleDevice, AppConfigUtils.getServiceUUID(getCurrentDeviceName()),
                AppConfigUtils.getWriteUUID(getCurrentDeviceName()),
                bytes,
                AppConfigUtils.isSplit(getCurrentDeviceName()),
                new BleWriteCallback() {
                    @Override
                    public void onWriteSuccess(int current, int total, byte[] justWrite) {
                        // A null justWrite is ignored. Otherwise the callback fires once per
                        // packet, and a result is posted only when current reaches total; with
                        // total 3, calls 1 and 2 return here and call 3 posts the result.
                        if (justWrite == null) {
                            return;
                        }
                        XunLogUtil.e("FastBle", "写入数据成功    current = " + current + "    total = " + total + "    justWrite = " + justWrite.length);
                        if (current < total) {
                            //说明还没有写完
                            return;
                        }
                        // The high-speed timestamp is set or cleared only after the whole command
                        // has been written, never when it is queued.
                        if (deviceOrder.equals("进入高速模式")) {
                            XunLogUtil.e("FastBle", "进入高速模式");
                            BizUtils.mHighSpeedModeTimestamp = System.currentTimeMillis();
                        } else if (deviceOrder.equals("退出高速模式")) {
                            XunLogUtil.e("FastBle", "退出高速模式");
                            BizUtils.mHighSpeedModeTimestamp = null;
                        }
                        EventBus.getDefault().post(new BleWriteResultEvent(deviceOrder, justWrite, 1));
                    }

                    @Override
                    public void onWriteFailure(BleException exception) {
                        XunLogUtil.e("FastBle", "写入数据失败    code = " + exception.getCode() + "    exception = " + exception.getDescription());
                        EventBus.getDefault().post(new BleWriteResultEvent(deviceOrder, 2));
                    }
                });
    }

    /**
     * On shutdown the service clears its flags, tells listeners the link is gone with an empty
     * name and MAC, unregisters from EventBus and the receiver, and then calls onRestoreBiz on the
     * application.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApp.isDeviceServiceAlive = false;
        XunLogUtil.e("FastBle", "蓝牙服务死亡");
        isGetBondMsgTimeOutStatus = false;
        XunLogUtil.e("FastBle", "通知超时开关：关闭");
        EventBus.getDefault().post(new BleConnectResultEvent("连接断开", "", ""));
        EventBus.getDefault().unregister(this);
        unRegisterBlueReceiver();
        MyApp.getApplication().onRestoreBiz();
    }
    //region 数据处理

    /**
     * 设置mtu
     */
    private void setMtu(BleDevice bleDevice) {
        // Requests the MTU configured for the device name. A failure, or a granted MTU below the
        // request (for example 185 when 247 was asked), drops all links instead of continuing.
        int reqMtu = AppConfigUtils.getMTU(bleDevice.getName());
        BleManager.getInstance().setMtu(bleDevice, reqMtu, new BleMtuChangedCallback() {
            @Override
            public void onSetMTUFailure(BleException exception) {
                XunLogUtil.e("FastBle setMtu失败 BleException ： " + exception.getDescription());
                BleManager.getInstance().disconnectAllDevice();
            }

            @Override
            public void onMtuChanged(int mtu) {
                XunLogUtil.e("FastBle setMtu成功 mtu ： " + mtu);
                if (mtu >= reqMtu) {
                    EventBus.getDefault().post(new BleConnectResultEvent("连接成功", bleDevice.getName(), bleDevice.getMac()));
                    openNotify(bleDevice);
                } else {
                    BleManager.getInstance().disconnectAllDevice();
                }
            }
        });
    }

    /**
     * True from openNotify until notifications succeed; while it is true, onNotifyFailure keeps
     * retrying.
     */
    private boolean isOpenNotify;

    /**
     * Both flags are set before notify is called, so even a callback that arrives immediately sees
     * them. The UUIDs come from the current device's name rather than from the bleDevice argument.
     */
    private void openNotify(BleDevice bleDevice) {
        isGetBondMsgTimeOutStatus = true;
        isOpenNotify = true;
        XunLogUtil.e("FastBle", "通知超时开关：开启");
        BleManager.getInstance().notify(bleDevice, AppConfigUtils.getServiceUUID(getCurrentDeviceName()),
                AppConfigUtils.getNotifyUUID(getCurrentDeviceName()), notifyCallback);
    }

    /**
     * 获取当前连接设备mac
     */
    public static String getCurrentDeviceMac() {
        // Returns an empty string rather than null when nothing is connected; callers check it
        // with Is.isEmpty.
        BleDevice bleDevice = getConnectedDevice();
        if (bleDevice == null) return "";
        return bleDevice.getMac();
    }

    /**
     * 获取当前连接设备名
     */
    public static String getCurrentDeviceName() {
        BleDevice bleDevice = getConnectedDevice();
        if (bleDevice == null) return "";
        return bleDevice.getName();
    }

    /**
     * 根据mac判断是否连接
     */
    public static boolean isConnected(String mac) {
        // Asks BleManager directly by MAC, so it can be true for a device that getConnectedDevice
        // would not return when several are connected.
        return BleManager.getInstance().isConnected(mac);
    }

    /**
     * 判断是否有已连接的设备
     */
    public static synchronized boolean isConnected() {
        // Synchronized on the class object, but only this method holds the lock; the other static
        // helpers read the same list without it.
        BleDevice bleDevice = getConnectedDevice();
        return bleDevice != null;
    }

    /**
     * 获取当前连接设备
     */
    public static BleDevice getConnectedDevice() {
        // With several connected devices only the first in the list counts as current, and every
        // name, MAC and write helper here follows it.
        List<BleDevice> list = BleManager.getInstance().getAllConnectedDevice();
        if (null == list || list.isEmpty()) {
            return null;
        }
        return list.get(0);
    }

    /**
     * 根据mac获取BleDevice
     */
    public static BleDevice getDevice(String mac) {
        // An empty MAC returns null; otherwise it scans the connected list for an exact MAC match.
        if (Is.isEmpty(mac)) return null;
        List<BleDevice> list = BleManager.getInstance().getAllConnectedDevice();
        if (null != list && !list.isEmpty()) {
            for (BleDevice device : list) {
                if (device.getMac().equals(mac)) {
                    return device;
                }
            }
        }
        return null;
    }

    /**
     * Holds the order string of the last connect request; connectFail and bleGattCallback compare
     * against it, and it starts empty.
     */
    public static String connectType = "";//用来通知蓝牙服务连接类型，搜连，直连等

    //endregion

    //region 广播注册销毁
    private BluetoothStateBroadcastReceive mBlueReceive;

    /**
     * Safe to call twice: after the first call the field is null and the call returns early.
     */
    public void unRegisterBlueReceiver() {
        if (mBlueReceive == null) {
            return;
        }
        unregisterReceiver(mBlueReceive);
        mBlueReceive = null;
    }
    //endregion
    public static boolean isGetBondMsgTimeOutStatus = false;//通知超时开关
    public static boolean isGetSnTimeOutStatus = false;//获取SN超时开关
    //region 绑定方法

    /**
     * 发送第一次握手信息
     */
    private void sendHandshakeFirst() {
        DataSendManager.sendHandShakeFirst();
    }

    /**
     * 发送第二次握手信息
     */
    private void sendHandshakeSecond(int keyIndex, String ciphertext, boolean isBind, boolean isClassicBluetoothBonded) {
        // Forwards the key index, the ciphertext, the binding flag and whether classic Bluetooth
        // is already bonded to the sender.
        DataSendManager.sendHandShakeSecond(keyIndex, ciphertext, isBind, isClassicBluetoothBonded);
    }

    /**
     * 获取蓝牙状态描述
     */
    public static String getBleStatus() {
        // Checked in priority order: connected, then connecting, then scanning, so a device that
        // is connected while a scan runs reports as connected.
        if (isConnected()) {
            return "已连接";
        } else if (BleManager.getInstance().getMultipleBluetoothController().isConnecting()) {
            return "连接中";
        } else if (BleManager.getInstance().getScanSate() == BleScanState.STATE_SCANNING) {
            return "搜索中";
        } else {
            return "无搜索无连接";
        }
    }

    //第一次握手返回
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHandshakeFirstEvent(HandShakeFirstModel model) {
        // For the first handshake reply, result 1 means success. Stored info for the reply's MAC
        // is updated, or created if missing, and saved before the second handshake is sent.
        if (model.getResult() == 1) {
            DeviceInfoModel deviceInfoModel = DeviceInfoDao.getDeviceInfoModel(model.getMac());
            if (deviceInfoModel == null) {
                deviceInfoModel = new DeviceInfoModel();
            }
            deviceInfoModel.setMac(model.getMac());
            deviceInfoModel.setSn(model.getSn());
            deviceInfoModel.setUuid(model.getUuid());
            deviceInfoModel.setRunning_mode(model.getRunning_mode());
            deviceInfoModel.setBtMac(model.getBtMac());
            DeviceInfoDao.save(deviceInfoModel);
            // The bind key for the device name is a pair of index and key. The device's plain text
            // is AES-CBC encrypted with the key, and the index is parsed as an int and sent with
            // the ciphertext.
            String[] keyValue = BindKeysDao.getBindKeyValue(getCurrentDeviceName());
            String ciphertext = CommonUtil.aesCbcEncryptText(model.getPlaint_text(), keyValue[1]);
            sendHandshakeSecond(Integer.parseInt(keyValue[0]), ciphertext, MyApp.iSBinding,
                    ConnectClassicMacBiz.getInstance().isClassicBonded(model.getBtMac()));
        } else {
            // Any other result posts a bind failure with that code and disconnects.
            EventBus.getDefault().post(new WatchBindResultEvent(1, model.getResult()));
            BleManager.getInstance().disconnectAllDevice();
        }
    }

    /**
     * For the second handshake reply, result 0 means success. Version, classic MAC, protocol,
     * screen type and resolution (horizontal then vertical pixels) are merged into the stored
     * info.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHandshakeSecondEvent(HandShakeSecondModel model) {
        if (model.getResult() == 0) {
            DeviceInfoModel deviceInfoModel = DeviceInfoDao.getDeviceInfoModel(model.getMac());
            if (deviceInfoModel == null) {
                deviceInfoModel = new DeviceInfoModel();
            }
            deviceInfoModel.setMac(model.getMac());
            deviceInfoModel.setOtaVersionCode(model.getDevice_ver_value());
            deviceInfoModel.setBtMac(model.getBtMac());
            deviceInfoModel.setProtVersion(model.getProtVersion());
            if (model.getLcdType() == 1) {
                deviceInfoModel.setScreenType(0);
            } else if (model.getLcdType() == 2) {
                deviceInfoModel.setScreenType(1);
            }
            deviceInfoModel.setScreenType(model.getLcdType()-1);
            // After saving, the info is handed to DataSendManager and a serial-number request is
            // sent.
            deviceInfoModel.setResolution(new int[]{model.getHorPixel(), model.getVerPixel()});
            DeviceInfoDao.save(deviceInfoModel);
            DataSendManager.deviceInfoBiz(deviceInfoModel);
            DataSendManager.sendReqSnData();
        } else {
            EventBus.getDefault().post(new WatchBindResultEvent(1, model.getResult()));
            BleManager.getInstance().disconnectAllDevice();

            // A failure outside of binding also sets manual reject, which blocks automatic
            // reconnection until connectSuccess clears it.
            if (!MyApp.iSBinding) {
                AutoConnectBleBiz.setManualRejectConnect(true);
            }
        }
    }
    //endregion
}
