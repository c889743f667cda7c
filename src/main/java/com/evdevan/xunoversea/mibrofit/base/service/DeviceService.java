/*
 * A started Android service that turns EventBus order events into BLE work through the FastBle
 * BleManager: scanning, scan-and-connect by MAC, direct connect, disconnect and characteristic
 * writes. A successful connect runs a fixed chain: name fallback and legality check, optional MTU
 * negotiation, the "连接成功" event, then opening notifications. After that, depending on the device's
 * BLE type, it starts the handshake or arms a 4-second device-info timeout. Incoming notification
 * bytes are routed by their first bytes to the file, high-speed or low-speed parsers. Handshake
 * replies arrive as EventBus models, are stored in DeviceInfoDao and drive the next handshake step
 * or a disconnect. State is shared through instance flags, a main-looper handler that serialises
 * delayed connect steps, and static helpers that report the first connected device.
 */
package com.evdevan.xunoversea.mibrofit.base.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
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
import com.evdevan.xunoversea.mibrofit.base.R;
import com.evdevan.xunoversea.mibrofit.base.app.AppConfigUtils;
import com.evdevan.xunoversea.mibrofit.base.app.MyBaseApp;
import com.evdevan.xunoversea.mibrofit.base.biz.AutoConnectBleBiz;
import com.evdevan.xunoversea.mibrofit.base.biz.bt.ClassicMacManager;
import com.evdevan.xunoversea.mibrofit.base.biz.manager.DataSendManager;
import com.evdevan.xunoversea.mibrofit.base.biz.receive.DeviceAnalyzeDataBiz;
import com.evdevan.xunoversea.mibrofit.base.biz.receive2.DeviceAnalyzeDataBiz2;
import com.evdevan.xunoversea.mibrofit.base.biz.receive2.HealthDataUtils2;
import com.evdevan.xunoversea.mibrofit.base.dao.BindKeysDao;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceDao;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceInfoDao;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.model.bind.HandShakeFirstModel;
import com.evdevan.xunoversea.mibrofit.base.model.bind.HandShakeSecondModel;
import com.evdevan.xunoversea.mibrofit.base.model.event.BleConnectEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.BleDataEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.BleEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.BleSearchResultEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.BleWriteResultEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.WatchBindResultEvent;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceInfoModel;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceModel;
import com.evdevan.xunoversea.mibrofit.base.receiver.BluetoothStateBroadcastReceive;
import com.evdevan.xunoversea.mibrofit.base.stat.StatManager;
import com.evdevan.xunoversea.mibrofit.base.utils.BizUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.ble.BindCommonUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.ble.BleUtils;
import com.evdevan.module.common.math.DataConvertUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.system.FrontServiceUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 蓝牙扫描连接指令事件处理
 */
public class DeviceService extends Service {
    public static boolean isGetSnTimeOutStatus = false;
    public static boolean isGetBondMsgTimeOutStatus = false;
    /**
     * True from the moment notify is requested until onNotifySuccess clears it; onNotifyFailure
     * ignores failures that arrive while it is false.
     */
    private boolean isOpenNotify = false;
    /**
     * Counts connect failures since the last success; connectFail clears the searched-MAC cache
     * when it reaches 3 and again at 10, then starts over from 0.
     */
    private int connectionFailedCount = 0;
    /**
     * Set to false whenever a new connect is started and to true by the first connectSuccess, so
     * duplicate success callbacks for the same attempt are dropped.
     */
    private boolean isConnectSuccess = false;
    private BluetoothStateBroadcastReceive mBlueReceive;
    /**
     * Main-looper handler holding the delayed disconnect and connect steps, so one
     * removeCallbacksAndMessages(null) cancels every pending step of an earlier order.
     */
    private Handler mConnectHandler;

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound; clients talk to it through EventBus.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        XunLogUtil.e("=======================>"+getClass().getName());
        // Global flag other code can read to know the service is running; onDestroy clears it.
        MyBaseApp.isDeviceServiceAlive = true;
        // Registration is what makes the @Subscribe methods below receive BleEvent, BleDataEvent
        // and handshake models.
        EventBus.getDefault().register(this);
        XunLogUtil.e("FastBle", "蓝牙服务开启");
        registerBluetoothReceiver();
        mConnectHandler = new Handler(getMainLooper());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // onDestroy sets the handler to null, so a later start command on the same instance
        // recreates it before any order can use it.
        if(null == mConnectHandler) mConnectHandler = new Handler(getMainLooper());
        // Uses its own handler rather than mConnectHandler, so clearing the connect handler in an
        // order never cancels the foreground notification posted 100 ms later.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                FrontServiceUtils.createNotification(DeviceService.this);
            }
        }, 100);

        // START_STICKY asks the system to recreate the service after it is killed; onCreate then
        // registers with EventBus again.
        return START_STICKY;
    }

    /**
     * BACKGROUND mode can run this off the main thread, so the delayed connect steps are posted to
     * mConnectHandler, which runs them on the main looper in posting order.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onBleEvent(BleEvent event) {
        XunLogUtil.e("FastBle", "收到指令：" + event.getOrder());
        // Orders are matched as exact strings; an order with no case here is logged and ignored.
        switch (event.getOrder()) {
            case "搜索蓝牙设备":
                //先取消上次连接或者搜索未结束的进行
                mConnectHandler.removeCallbacksAndMessages(null);
                cancelScan();
                // Scan-only rule: no auto-connect, timeout from the event, results delivered to
                // scanCallback.
                BleScanRuleConfig.Builder builder = new BleScanRuleConfig.Builder()
                        .setAutoConnect(false)
                        .setScanTimeOut(event.getTimeOut());

                // Either name of each of these two pairs makes the scan accept both names of the
                // pair; the false argument means names are matched exactly, not fuzzily.
                if ("Mibro Watch GS Pro".equals(event.getBlueName()) || "XPAW013".equals(event.getBlueName())) {
                    builder.setDeviceName(false, "Mibro Watch GS Pro", "XPAW013");
                } else if ("Mibro Watch T2".equals(event.getBlueName()) || "XPAW012".equals(event.getBlueName())) {
                    builder.setDeviceName(false, "Mibro Watch T2", "XPAW012");
                } else if (event.getBlueNames() != null) {
                    builder.setDeviceName(false, event.getBlueNames());
                } else {
                    builder.setDeviceName(false, event.getBlueName());
                }

                BleScanRuleConfig scanRuleConfig = builder.build();
                BleManager.getInstance().initScanRule(scanRuleConfig);
                BleManager.getInstance().scan(scanCallback);
                break;
            case "停止搜索蓝牙设备": // 取消上次连接或者搜索未结束的进行
                cancelScan();
                break;

            case "Mac搜连":
                XunLogUtil.e("FastBle", "搜连mac  name = " + event.getBlueName()
                        + " mac = " + event.getMac());
                // If an earlier scan already saw this MAC, the scan step is skipped and the same
                // event is re-dispatched synchronously as a direct "Mac连接".
                if (AutoConnectBleBiz.getInstance().hasSearchedDevice(event.getMac())) {
                    // 如果搜连之前已经搜索到该mac的设备，直接使用直连
                    XunLogUtil.e("FastBle", "搜连已扫描到该mac，直接使用直连");
                    onBleEvent(new BleEvent("Mac连接", event.getBlueName(), event.getMac()));
                    break;
                }

                // 为了防止与上次连接或者搜索未结束的进行冲突
                mConnectHandler.removeCallbacksAndMessages(null);
                cancelScan();
                mConnectHandler.postDelayed(()->BleManager.getInstance().disconnectAllDevice(), 150);

                mConnectHandler.postDelayed(()->{
                    // Scan-and-connect rule: 20-second timeout, exact name match on the event name
                    // (plus an empty entry) and a MAC filter; FastBle connects to the first match
                    // itself.
                    BleScanRuleConfig scanAndConnectRule = new BleScanRuleConfig.Builder()
                            .setAutoConnect(false)
                            .setScanTimeOut(20000)
                            .setDeviceName(false, event.getBlueName(), "")
                            .setDeviceMac(event.getMac())
                            .build();
                    BleManager.getInstance().initScanRule(scanAndConnectRule);
                    BleManager.getInstance().scanAndConnect(scanAndConnectCallback);
                    // Reset before results can arrive so connectSuccess handles the first success
                    // of this attempt.
                    isConnectSuccess = false;
                    EventBus.getDefault().post(new BleConnectEvent("发起连接", event.getBlueName(), event.getMac()));
                    StatManager.statBleConnectEvent(this, "ble_connect_start", "搜连", event.getBlueName());
                }, 500);
                break;

            case "Mac连接":
                // 为了防止与上次连接或者搜索未结束的进行冲突
                mConnectHandler.removeCallbacksAndMessages(null);
                cancelScan();
                mConnectHandler.postDelayed(()->BleManager.getInstance().disconnectAllDevice(), 150);
                XunLogUtil.e("FastBle", "直连Mac  name = " + event.getBlueName()
                        + " mac = " + event.getMac());

                mConnectHandler.postDelayed(()->{
                    // Connects by MAC string and name, with results going to bleGattCallback.
                    BleManager.getInstance().connect(event.getMac(), event.getBlueName(), bleGattCallback);
                    isConnectSuccess = false;
                    EventBus.getDefault().post(new BleConnectEvent("发起连接", event.getBlueName(), event.getMac()));
                    StatManager.statBleConnectEvent(this, "ble_connect_start", "直连", event.getBlueName());
                }, 500);
                break;

            case "BleDevice连接":
                // 为了防止与上次连接或者搜索未结束的进行冲突
                mConnectHandler.removeCallbacksAndMessages(null);
                cancelScan();
                mConnectHandler.postDelayed(()->BleManager.getInstance().disconnectAllDevice(), 150);
                // The device is read from the event now and captured by the delayed lambda; a null
                // device would fail right here in the log line.
                BleDevice bleDevice = event.getBleDevice();
                XunLogUtil.e("FastBle", "直连bleDevice  name = " + bleDevice.getName()
                        + " mac = " + bleDevice.getMac());
                mConnectHandler.postDelayed(()->{
                    BleManager.getInstance().connect(bleDevice, bleGattCallback);
                    isConnectSuccess = false;
                    EventBus.getDefault().post(new BleConnectEvent("发起连接", bleDevice.getName(), bleDevice.getMac()));
                    StatManager.statBleConnectEvent(this, "ble_connect_start", "直连", bleDevice.getName());
                }, 500);
                break;

            // Logout disconnects immediately instead of through the delayed handler path.
            case "退出登录":
                mConnectHandler.removeCallbacksAndMessages(null);
                cancelScan();
                BleManager.getInstance().disconnectAllDevice();
                break;

            case "断开连接设备":
                // 为了防止与上次连接或者搜索未结束的进行冲突
                mConnectHandler.removeCallbacksAndMessages(null);
                cancelScan();
                // An empty or null MAC disconnects every device; otherwise only the connected
                // device whose MAC matches.
                if (TextUtils.isEmpty(event.getMac())){
                    BleManager.getInstance().disconnectAllDevice();
                } else {
                    List<BleDevice> bleDeviceList = BleManager.getInstance().getAllConnectedDevice();
                    for(BleDevice item : bleDeviceList){
                        if (item.getMac().equals(event.getMac())) {
                            BleManager.getInstance().disconnect(item);
                            // The return leaves onBleEvent after the first match; if nothing
                            // matches, no device is disconnected.
                            return;
                        }
                    }
                }
                break;

        }

    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onBleDataEvent(BleDataEvent event) {
        XunLogUtil.e("FastBle", "BleDataEvent 收到指令：" + event.getOrder());
        switch (event.getOrder()) {
            case "写数据":
                // Orders other than "写数据" are ignored.
                writeBytes(event.getDeviceOrder(), event.getBytes());
                break;
        }

    }


    private void cancelScan() {
        // The "中止搜索" event is posted only when a scan is actually running, so subscribers see it
        // once per cancelled scan.
        if (BleScanState.STATE_IDLE != BleManager.getInstance().getScanSate()) {
            XunLogUtil.e("FastBle", "取消所有搜索");
            EventBus.getDefault().post(new BleConnectEvent("中止搜索","",""));
            BleManager.getInstance().cancelScan();
        }
    }

    /**
     * Callback for the plain scan started by "搜索蓝牙设备"; each usable result is published as a
     * BleSearchResultEvent.
     */
    private final BleScanCallback scanCallback = new BleScanCallback() {
        @Override
        public void onScanStarted(boolean success) {
            XunLogUtil.e("FastBle", "开启搜索：" + success);
            if(!success){
                EventBus.getDefault().post(new BleSearchResultEvent("搜索失败"));
            }
        }

        @Override
        public void onScanning(BleDevice result) {
            // Results lacking a name or MAC are neither recorded nor published.
            if (TextUtils.isEmpty(result.getName()) || TextUtils.isEmpty(result.getMac())) {
                return;
            }
            // Recording the MAC lets a later "Mac搜连" for it skip scanning and connect directly.
            AutoConnectBleBiz.getInstance().deviceFound(result.getMac());
            EventBus.getDefault().post(new BleSearchResultEvent(result));
        }

        @Override
        public void onScanFinished(List<BleDevice> scanResultList) {
            XunLogUtil.e("FastBle", "搜索结束:" + scanResultList.size());
            EventBus.getDefault().post(new BleSearchResultEvent("搜索结束"));
            // "没有设备" is posted only when the scan found nothing at all and no device is currently
            // connected.
            if (scanResultList.isEmpty()) {
                // 无法搜索到任何设备并且当前没有连接设备，请求打开重启蓝牙弹窗
                if (!DeviceService.isConnected(false)) {
                    XunLogUtil.e("FastBle", "无法搜索到任何设备并且当前没有连接设备，请求打开重启蓝牙弹窗");
                    EventBus.getDefault().post(new BleSearchResultEvent("没有设备"));
                }
            }
        }
    };

    /**
     * Callback for "Mac搜连"; FastBle reports scan progress here and then, once the MAC is found,
     * the connect result.
     */
    private final BleScanAndConnectCallback scanAndConnectCallback = new BleScanAndConnectCallback() {
        @Override
        public void onScanStarted(boolean success) {
            XunLogUtil.e("FastBle", "搜连：开始搜索    " + success);
        }

        @Override
        public void onScanning(BleDevice result) {
            XunLogUtil.e("FastBle", "搜连：搜索到设备 " + result.getName() + "    " + result.getMac());
            AutoConnectBleBiz.getInstance().deviceFound(result.getMac());
        }

        @Override
        public void onScanFinished(BleDevice scanResult) {
            // A null result means the rule found no device, so the MAC and first configured name
            // are read back from the active scan rule to report the failure.
            if (scanResult == null) {
                BleScanRuleConfig scanRuleConfig = BleManager.getInstance().getScanRuleConfig();
                String mac = "";
                String blueName = "";
                if (scanRuleConfig != null && !TextUtils.isEmpty(scanRuleConfig.getDeviceMac())) {
                    mac = scanRuleConfig.getDeviceMac();
                }
                if (scanRuleConfig != null && scanRuleConfig.getDeviceNames() != null) {
                    // With the rule built in "Mac搜连", element 0 is the event's name, because the
                    // empty string was added second.
                    if (scanRuleConfig.getDeviceNames().length > 0) blueName = scanRuleConfig.getDeviceNames()[0];
                }
                XunLogUtil.e("FastBle", "搜连：扫描结束    没有找到设备    blueName = " + blueName + "   mac = " + mac);
                connectFail(blueName, mac, "没有找到设备");
            } else {
                AutoConnectBleBiz.getInstance().deviceFound(scanResult.getMac());
                XunLogUtil.e("FastBle", "搜连：扫描结束    找到设备 " + scanResult.getName() + "    " + scanResult.getMac());
            }

        }

        @Override
        public void onStartConnect() {
            XunLogUtil.e("FastBle", "搜连：开始连接");
        }

        @Override
        public void onConnectFail(BleDevice bleDevice, BleException exception) {
            // Both failure and success stamp AutoConnectBleBiz with the current time.
            AutoConnectBleBiz.getInstance().setTimestamp(System.currentTimeMillis());
            XunLogUtil.e("FastBle", "搜连：连接失败 " + bleDevice.getName() + "    " + bleDevice.getMac() + "    "
                    + exception.getCode() + "    " + exception.getDescription());
            connectFail(bleDevice.getName(), bleDevice.getMac(), exception.toString());
        }

        @Override
        public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
            AutoConnectBleBiz.getInstance().setTimestamp(System.currentTimeMillis());
            XunLogUtil.e("FastBle", "搜连：连接成功   name = " + bleDevice.getName() + "    mac = " + bleDevice.getMac());
            // The connect type string is passed on to the success statistics.
            connectSuccess(bleDevice, gatt, "搜连");
        }

        @Override
        public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
            XunLogUtil.e("FastBle", "搜连：断开连接:    isActiveDisConnected = " + isActiveDisConnected
                    + "    device = " + device.getName() + "    status = " + status);
            disConnected(device, status);
        }
    };

    /**
     * Callback for the direct connects ("Mac连接" and "BleDevice连接"); it shares connectFail,
     * connectSuccess and disConnected with the scan-and-connect path.
     */
    private final BleGattCallback bleGattCallback = new BleGattCallback() {

        @Override
        public void onStartConnect() {
            XunLogUtil.e("FastBle", "开始进行连接");
        }

        @Override
        public void onConnectFail(BleDevice bleDevice, BleException exception) {
            AutoConnectBleBiz.getInstance().setTimestamp(System.currentTimeMillis());
            XunLogUtil.e("FastBle", "连接失败" + exception.getDescription());
            connectFail(bleDevice.getName(), bleDevice.getMac(), exception.toString());
        }

        @Override
        public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
            AutoConnectBleBiz.getInstance().setTimestamp(System.currentTimeMillis());
            XunLogUtil.e("FastBle", "直连：连接成功   name = " + bleDevice.getName() + "    mac = " + bleDevice.getMac());
            connectSuccess(bleDevice, gatt, "直连");
        }

        @Override
        public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
            XunLogUtil.e("FastBle", "断开连接:    isActiveDisConnected = " + isActiveDisConnected
                    + "    device = " + device.getName() + "    status = " + status);
            disConnected(device, status);

        }

    };

    /**
     * Records the failure statistic, posts a BleConnectEvent carrying the tip27 text and the MAC
     * (empty when null or empty), then updates the failure counter.
     */
    private void connectFail(String blueName, String mac, String exception){
        StatManager.statBleConnectEvent(this,
                "ble_connect_fail", exception, blueName);
        EventBus.getDefault().post(new BleConnectEvent(
                StringDao.getStringId(R.string.tip27),
                TextUtils.isEmpty(mac) ? "":mac));

        // 第3次个连接失败，清空所有搜索到的mac，强制重新搜索
        if(++connectionFailedCount == 3){
            AutoConnectBleBiz.getInstance().cleanSearchedDevices();
        }

        if(10 == connectionFailedCount){ // 连续失败10次，重置计数并清空搜索到的mac
            connectionFailedCount = 0;
            // 当前没有连接设备，请求打开重启蓝牙弹窗
            if (!DeviceService.isConnected(false)) {
                XunLogUtil.e("FastBle", "连接设备多次失败，请求打开重启蓝牙弹窗");
            }
            AutoConnectBleBiz.getInstance().cleanSearchedDevices();
        }
    }

    private void connectSuccess(BleDevice bleDevice, BluetoothGatt gatt, String connectType){
        // Only the first success after a connect was started is handled; isConnectSuccess goes
        // back to false only when a new connect is started.
        if(isConnectSuccess) {
            XunLogUtil.e("FastBle", "已经连接成功，不再处理");
            return;
        }
        isConnectSuccess = true;
        // A success resets the consecutive failure count and lifts the manual-reject barrier set
        // after a failed handshake.
        connectionFailedCount = 0;
        AutoConnectBleBiz.setManualRejectConnect(false);

        // When the advertised name is empty, the name stored for this MAC is used, else the name
        // of the device last being bound; later steps need it because UUIDs, MTU and BLE type are
        // looked up by name.
        if(TextUtils.isEmpty(bleDevice.getName())) {
            DeviceModel deviceModel = DeviceDao.getDevice(bleDevice.getMac());
            if (null != deviceModel) bleDevice.setBluetoothName(deviceModel.getBluetoothName());
            else if(null != BindCommonUtils.lastBindingDevice){
                bleDevice.setBluetoothName(BindCommonUtils.lastBindingDevice.getName());
            }
        }

        // The name must pass AppConfigUtils and the MAC must pass BleUtils; otherwise the device
        // is disconnected and nothing is announced, though isConnectSuccess stays true until the
        // next connect starts.
        if(!AppConfigUtils.checkDeviceLegal(bleDevice.getName())
                || ! BleUtils.checkDeviceLegitimate(bleDevice.getMac())){ // 发现连接了非法设备
            XunLogUtil.e("FastBle", "这个设备不合法    " + bleDevice.getMac());
            BleManager.getInstance().disconnect(bleDevice);
            StatManager.statBleConnectEvent(this,
                    "ble_connect_fail", "设备不合法", bleDevice.getName());
            return;
        }

        StatManager.statBleConnectEvent(this,
                "ble_connect_success", connectType, bleDevice.getName());

        // The BLE type is set from the name before anything is sent, since DataSendManager uses it
        // for the commands that follow.
        DataSendManager.setBleType(bleDevice.getName()); // 连接成功马上设置
        // For BLE type 3, phone info and time sync are sent right after connecting; the notify
        // step later does nothing more for this type.
        if(AppConfigUtils.getBleType(bleDevice.getName())==3){
            DataSendManager.sendPhoneInfo();
            DataSendManager.setTimeSync(bleDevice.getMac());
        }

        // 23 is the default BLE ATT MTU; a larger configured value is negotiated first, and then
        // "连接成功" and openNotify come from onMtuChanged instead of here.
        int reqMtu = AppConfigUtils.getMTU(bleDevice.getName());
        if(reqMtu > 23) {
            setMtu(bleDevice);
        } else {
            // 发送连接成功的通知,必须先发这个
            EventBus.getDefault().post(new BleConnectEvent("连接成功", bleDevice.getName(), bleDevice.getMac()));
            openNotify(bleDevice);
        }
    }

    /**
     * Clearing the high-speed timestamp on disconnect ends the high-speed mode started by a
     * successful "进入高速模式" write.
     */
    private void disConnected(BleDevice device, int status){
        BizUtils.mHighSpeedModeTimestamp = null;

        StatManager.statBleConnectEvent(this,
                "ble_connect_disconnect", Integer.toString(status), device.getName());
        EventBus.getDefault().post(new BleConnectEvent("连接断开", device.getName(), device.getMac()));
    }

    /**
     * Writes to the first connected device; a result of 2 is posted when no device is connected or
     * the write fails, 1 once every packet is written.
     */
    private void writeBytes(String deviceOrder, byte[] bytes) {
        BleDevice device = getConnectedDevice();
        if (null == device) {
            EventBus.getDefault().post(new BleWriteResultEvent(deviceOrder, 2));
            XunLogUtil.e("FastBle", "没连接设备");
            return;
        }
        // Service and write characteristic UUIDs and whether FastBle splits the data into packets
        // all depend on the device name.
        BleManager.getInstance().write(
                device,
                AppConfigUtils.getServiceUUID(device.getName()),
                AppConfigUtils.getWriteUUID(device.getName()),
                bytes,
                AppConfigUtils.isSplit(device.getName()),
                new BleWriteCallback() {
                    @Override
                    public void onWriteSuccess(int current, int total, byte[] justWrite) {
                        if(null == justWrite){
                            return;
                        }
                        XunLogUtil.e("FastBle", "写入数据成功"
                                + "    current = " + current
                                + "    total = " + total
                                + "    justWrite = " + justWrite.length);
                        // 分包未写完时不处理
                        if(current < total){
                            return;
                        }
                        // The order string, not the bytes, decides whether the high-speed mode
                        // timestamp is set or cleared.
                        if(deviceOrder.equals("进入高速模式")) {
                            XunLogUtil.e("FastBle", "进入高速模式");
                            BizUtils.mHighSpeedModeTimestamp = System.currentTimeMillis();
                        } else if (deviceOrder.equals("退出高速模式")){
                            XunLogUtil.e("FastBle", "退出高速模式");
                            BizUtils.mHighSpeedModeTimestamp = null;
                        }
                        // Status 1 marks the whole order as written, with the order's bytes.
                        EventBus.getDefault().post(new BleWriteResultEvent(deviceOrder, bytes, 1));
                    }

                    @Override
                    public void onWriteFailure(BleException exception) {
                        XunLogUtil.e("FastBle", "写入数据失败"
                                + "    code = " + exception.getCode()
                                + "    exception = " + exception.getDescription());
                        // Any write failure reports status 2 for the order; nothing is retried
                        // here.
                        EventBus.getDefault().post(new BleWriteResultEvent(deviceOrder, 2));
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Announces a disconnect with empty name and MAC so listeners reset, then unregisters from
        // EventBus and the Bluetooth receiver and drops queued connect steps.
        MyBaseApp.isDeviceServiceAlive = false;
        XunLogUtil.e("FastBle", "蓝牙服务死亡");
        EventBus.getDefault().post(new BleConnectEvent("连接断开","",""));
        EventBus.getDefault().unregister(this);
        unRegisterBlueReceiver();
        if(null != mConnectHandler) {
            mConnectHandler.removeCallbacksAndMessages(null);
            // Set to null so onStartCommand knows to build a fresh handler.
            mConnectHandler = null;
        }
        // Handed to the application's onRestoreBiz after teardown.
        MyBaseApp.getApplication().onRestoreBiz();
        super.onDestroy();
    }

    /**
     * Requests the configured MTU; failure, or a smaller MTU than requested, posts "断开连接设备", which
     * this service's own onBleEvent then handles.
     */
    private void setMtu(BleDevice bleDevice) {
        final int reqMtu = AppConfigUtils.getMTU(bleDevice.getName());
        BleManager.getInstance().setMtu(
                bleDevice,
                reqMtu,
                new BleMtuChangedCallback() {
                    @Override
                    public void onSetMTUFailure(BleException exception) {
                        XunLogUtil.e("FastBle setMtu失败 BleException ： " + exception.getDescription());
                        EventBus.getDefault().post(new BleEvent("断开连接设备"));
                        StatManager.statBleConnectEvent(DeviceService.this,
                                "ble_connect_disconnect", "setMtu失败", bleDevice.getName());
                    }

                    @Override
                    public void onMtuChanged(int mtu) {
                        XunLogUtil.e("FastBle setMtu成功 mtu ： " + mtu);
                        // Example: requesting 100 and getting 100 or more continues to "连接成功" and
                        // notify; getting 80 disconnects with a "setMtu失败" statistic.
                        if (mtu >= reqMtu) { // 修改mtu为成功
                            EventBus.getDefault().post(new BleConnectEvent("连接成功", bleDevice.getName(), bleDevice.getMac()));
                            openNotify(bleDevice);

                        } else {
                            EventBus.getDefault().post(new BleEvent("断开连接设备"));
                            StatManager.statBleConnectEvent(DeviceService.this,
                                    "ble_connect_disconnect", "setMtu失败", bleDevice.getName());
                        }
                    }
                });
    }

    /**
     * Looks up the service and notify UUIDs by device name; notify results arrive at
     * notifyCallback.
     */
    private void openNotify(BleDevice infoBean) {
        XunLogUtil.e("FastBle","openNotify name:" + infoBean.getName() + " notify uuid:" + AppConfigUtils.getNotifyUUID(infoBean.getName()));
        //设置为true，开关定时设置为断开连接,必须放在notify方法的前一行，不然有可能notify异步回调回应比设置快
        isGetBondMsgTimeOutStatus = true;
        // Marks a notify request as pending so onNotifyFailure can tell a real failure from one
        // after an early disconnect.
        isOpenNotify = true;
        BleManager.getInstance().notify(
                infoBean,
                AppConfigUtils.getServiceUUID(infoBean.getName()),
                AppConfigUtils.getNotifyUUID(infoBean.getName()),
                notifyCallback
        );
    }

    /**
     * Handles notify setup and receives every notification payload from the device.
     */
    private final BleNotifyCallback notifyCallback = new BleNotifyCallback() {

        @Override
        public void onNotifySuccess() {
            XunLogUtil.e("FastBle", "打开通知成功");
            // Clearing the pending flag here makes any later notify failure for this attempt a
            // no-op.
            isOpenNotify = false;
            BleDevice bleDevice = DeviceService.getConnectedDevice();
            if (null == bleDevice) {
                return;
            }

            // BLE types 2 and 4 start the two-step handshake, type 3 needs nothing more here, and
            // every other type gets a 4-second wait for device info.
            int bleType = AppConfigUtils.getBleType(bleDevice.getName());
            if (bleType == 2 || bleType == 4) {
                sendHandshakeFirst();
            } else if (bleType == 3) {

            } else { // 其他类型：4秒内没收到设备信息则处理超时
                // After 4 seconds, if isGetBondMsgTimeOutStatus is still true it is cleared first,
                // so the timeout acts once; the connected device is then disconnected if no device
                // info is stored for it, or the stored info is applied through deviceInfoBiz.
                new Handler(getMainLooper()).postDelayed(() -> {
                     XunLogUtil.e("FastBle", "通知超时开关：开关状态 = " + isGetBondMsgTimeOutStatus);
                     if (isGetBondMsgTimeOutStatus) {
                         isGetBondMsgTimeOutStatus = false; // 设置为false,防止超时重复启动
                         XunLogUtil.e("FastBle", "通知超时开关：关闭");
                         BleDevice bleDevice1 = DeviceService.getConnectedDevice();
                         if (null == bleDevice1) {
                             return;
                         }
                         DeviceInfoModel deviceInfoModel= DeviceInfoDao.getDeviceInfoModel(bleDevice1.getMac());
                         if (deviceInfoModel == null) {
                             XunLogUtil.e("FastBle", "打开通知后4秒内没收到设备信息，主动断开设备");
                             EventBus.getDefault().post(new BleEvent("断开连接设备"));
                         } else {
                             XunLogUtil.e("FastBle", "打开通知后4秒内没收到设备信息，但是使用本地信息不需要断连");
                             DataSendManager.deviceInfoBiz(deviceInfoModel);
                         }
                     }
                }, 4000);
            }
        }

        @Override
        public void onNotifyFailure(BleException exception) {
            // The failure is dropped without statistics or disconnect when there is no current
            // device model or no notify is pending.
            DeviceModel deviceModel = DeviceDao.getCurrentDevice();
            if (null == deviceModel) {
                return;
            }

            XunLogUtil.e("FastBle", "打开通知失败"
                    + "    mac = " + deviceModel.getMac()
                    + "    " + exception.getDescription());
            // 如果蓝牙还没收到通知就断连了，这里就不处理,例如mtu还没回应，就关蓝牙，此时因为还没保存设备模型
            if(!isOpenNotify){
                return;
            }

            StatManager.statBleConnectEvent(DeviceService.this,
                    "ble_connect_disconnect", "notify失败", deviceModel.getBluetoothName());
            StatManager.statNotifyEventEvent(DeviceService.this,
                    exception.getDescription(), deviceModel.getBluetoothName());
            // Posting "断开连接设备" disconnects the device through onBleEvent.
            EventBus.getDefault().post(new BleEvent("断开连接设备"));
        }

        @Override
        public void onCharacteristicChanged(byte[] data) {
            // Every notification payload goes to the router below.
            analyzeBleReceiveData(data);
        }
    };

    /**
     * 按首字节区分文件数据、高速数据和低速数据并分发解析
     * @param data
     */
    private void analyzeBleReceiveData(byte[] data) {
        // Data is ignored when null, when nothing is connected, when the device name or MAC is
        // empty, or when it has fewer than 2 bytes.
        if(null == data || null == DeviceService.getConnectedDevice()){
            return;
        }
        // Any parsing exception is caught and printed, so one bad packet cannot stop notifications
        // from being handled.
        try{
            String mac = DeviceService.getConnectedDevice().getMac();
            String name = DeviceService.getConnectedDevice().getName();
            if(TextUtils.isEmpty(mac) || TextUtils.isEmpty(name) || data.length < 2){
                return;
            }
            // The & 0xFF turns signed bytes into 0 to 255; byte 0x88 is -120 as a Java byte, so
            // without it the comparison would never match. Example: first bytes 0x88 0x03 go to
            // analyzeFileData with 3.
            if ((data[0] & 0xFF) == 0x88 && (data[1] & 0xFF)>1) {
                // 文件传输数据
                DeviceAnalyzeDataBiz2.analyzeFileData(mac, data[1] & 0xFF, data);
            } else {
                // A 0x88 first byte with second byte 0 or 1 is high-speed traffic; any other first
                // byte is low-speed.
                if((data[0] & 0xFF) == 0x88) { // 高速传输
                    // Bytes 2 and 3 are read as a little-endian integer: bytes 2 and 3 of 37 and 0
                    // give 37, which sends the packet to the health decoder; any other value goes
                    // to the command parser.
                    if (DataConvertUtils.littleEndian2int(data, 2, 2) == 37) { // 运动数据
                        HealthDataUtils2.getInstance().decodeHealthData(mac, data);
                    } else {
                        DeviceAnalyzeDataBiz2.analyzeCmdData(name, mac,
                                CommonUtils.bytesToArrayList(data), data);
                    }

                } else {
                    // 低速传输
                    DeviceAnalyzeDataBiz.analyzeData(this,
                            name,
                            mac,
                            CommonUtils.bytesToArrayList(data),
                            data, false);
                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Asks FastBle directly whether the given MAC is connected.
     */
    public static boolean isConnected(String mac) {
        return BleManager.getInstance().isConnected(mac);
    }

    // 是否ble连接上，且是否通过握手(支持所有类型的设备)
    public synchronized static boolean isConnected(boolean key) {
        if (key) {
            return getConnectedDevice() != null && DataSendManager.isHandShakeSuccess;
        } else {
            return getConnectedDevice() != null;
        }
    }

    // 是否ble连接上，且key2为0
    public static synchronized boolean isConnected(boolean key1, int key2) {
        BleDevice deviceModel = getConnectedDevice();
        if (null == deviceModel) {
            return false;
        }
        if (key2 == 0) {
            return true;
        }
        return false;
    }

    /**
     * Returns the first entry of FastBle's connected list, or null when the list is null or empty;
     * all callers here treat it as the single current device.
     */
    public static BleDevice getConnectedDevice() {
        List<BleDevice> deviceList = BleManager.getInstance().getAllConnectedDevice();
        if (null != deviceList && !deviceList.isEmpty()) {
            // 只取下标为0的已连接设备
            return deviceList.get(0);
        }
        return null;
    }

    /**
     * Registering only while mBlueReceive is null keeps repeated calls from adding a second
     * receiver; Android 13 (TIRAMISU) and later require an explicit export flag for runtime
     * receivers.
     */
    private void registerBluetoothReceiver() {
        if (mBlueReceive == null) {
            mBlueReceive = new BluetoothStateBroadcastReceive();
            IntentFilter filter = new IntentFilter();
            filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
            filter.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(mBlueReceive, filter, RECEIVER_EXPORTED);
            } else {
                registerReceiver(mBlueReceive, filter);
            }
        }
    }

    /**
     * The null guard makes a second call harmless; unregistering a receiver that is not registered
     * would throw IllegalArgumentException.
     */
    public void unRegisterBlueReceiver(){
        if(null == mBlueReceive){
            return;
        }
        unregisterReceiver(mBlueReceive);
        mBlueReceive = null;
    }
    /**
     * States are checked in priority order: connected, then connecting, then scanning; the first
     * one that holds is returned.
     */
    public static String getBleStatus(){
        if (isConnected(false)) {
            return "已连接";
        }
        if(BleManager.getInstance().getMultipleBluetoothController().isConnecting()) {
            return "连接中";
        }
        if (BleScanState.STATE_SCANNING == BleManager.getInstance().getScanSate()) {
            return "搜索中";
        }
        return "无搜索无连接";
    }

    /**
     * The factory OTA mode preference is read on every handshake send, so a change applies to the
     * next handshake.
     */
    private void sendHandshakeFirst() {
        boolean isFactoryOtaMode = PreferencesUtils.getBoolean(this, "sp_key_factory_ota_mode_switch");
        DataSendManager.sendHandShakeFirst(isFactoryOtaMode);
    }

    private void sendHandshakeSecond(int algo_id, String randomStr,
                                     boolean timeSync,
                                     boolean btTimeSync) {
        boolean isFactoryOtaMode = PreferencesUtils.getBoolean(this, "sp_key_factory_ota_mode_switch");
        DataSendManager.sendHandShakeSecond(algo_id, randomStr, timeSync, btTimeSync, isFactoryOtaMode);
    }

    /**
     * Runs on the main thread. A result of 1 means the first step succeeded: the device info is
     * created or updated and saved, then the second step is sent. Any other result posts a bind
     * result with the code and disconnects.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHandshakeFirstEvent(HandShakeFirstModel model) {
        if (model.getResult() == 1) {
            DeviceInfoModel deviceInfoModel = DeviceInfoDao.getDeviceInfoModel(model.getMac());
            if (deviceInfoModel == null) {
                deviceInfoModel = new DeviceInfoModel();
            }
            deviceInfoModel.setBluetoothName(model.getBluetoothName());
            deviceInfoModel.setEquipmentType(AppConfigUtils.getEquipmentType(model.getBluetoothName()));
            deviceInfoModel.setMac(model.getMac());
            deviceInfoModel.setSn(model.getSn());
            deviceInfoModel.setUuid(model.getUuid());
            deviceInfoModel.setRunning_mode(model.getRunning_mode());
            deviceInfoModel.setBtMac(model.getBtMac());
            DeviceInfoDao.save(deviceInfoModel);

            // 处理握手第一步模型，发送握手第二步的指令
            String bindKey = "";
            // Element 0 of the bind key entry is parsed as the algorithm id and element 1 is the
            // AES-CBC key; the plain text is encrypted only when sec_type is 1, otherwise an empty
            // key is sent.
            String[] bindKeyValue = BindKeysDao.getBindKeyValue(model.getBluetoothName());
            if (model.getSec_type() == 1) {
                bindKey = CommonUtils.aesCbcEncryptText(model.getPlaint_text(), bindKeyValue[1]);
            }
            // Time sync is requested only during binding, and the BT time sync flag reflects
            // whether the classic Bluetooth MAC from the reply is already bonded.
            sendHandshakeSecond(Integer.parseInt(bindKeyValue[0]), bindKey,
                    MyBaseApp.isBinding,
                    ClassicMacManager.getInstance(this).isClassicBonded(this, model.getBtMac()));
        } else {
            // 跳转绑定结果页面
            EventBus.getDefault().post(new WatchBindResultEvent(1, model.getResult()));
            // 断开连接
            EventBus.getDefault().post(new BleEvent("断开连接设备"));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHandshakeSecondEvent(HandShakeSecondModel model) {
        // Result 0 means the second step succeeded; other codes disconnect and post a bind result.
        if (model.getResult() == 0) { // 握手成功
            DeviceInfoModel deviceInfoModel = DeviceInfoDao.getDeviceInfoModel(model.getMac());
            if (deviceInfoModel == null) {
                deviceInfoModel = new DeviceInfoModel();
            }
            deviceInfoModel.setMac(model.getMac());
            deviceInfoModel.setOtaVersionCode(model.getDevice_ver_value());
            deviceInfoModel.setBtMac(model.getBtMac());
            deviceInfoModel.setProtVersion(model.getProtVersion());
            // The stored screen type is the reported LCD type minus one, for example 2 becomes 1.
            deviceInfoModel.setScreenType(model.getLcdType()-1);
            int[] resolution = new int[2];
            resolution[0] = model.getHorPixel();
            resolution[1] = model.getVerPixel();
            deviceInfoModel.setResolution(resolution);
            deviceInfoModel.setBtPaired(model.getBtPaired());
            DeviceInfoDao.save(deviceInfoModel);
            // The saved info is applied before the SN request, so the SN reply is handled with
            // this device's settings in place.
            DataSendManager.deviceInfoBiz(deviceInfoModel);
            // 处理握手第二步模型，发送上行拿到SN的指令
            DataSendManager.sendReqSnData();
        } else {
            // 断开连接
            EventBus.getDefault().post(new BleEvent("断开连接设备"));
            // Outside binding, a failed handshake blocks auto reconnect until the user starts a
            // search; a later successful connect lifts the block.
            if(!MyBaseApp.isBinding) {
                // 非绑定流程，拒绝自动搜连，需要用户手动点击搜索，才解除屏障
                AutoConnectBleBiz.setManualRejectConnect(true);
            }
            // 跳转绑定结果页面
            EventBus.getDefault().post(new WatchBindResultEvent(1, model.getResult()));
        }

    }
}
