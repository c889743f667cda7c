/*
 * Runs the add-device dialog's Bluetooth flow: it fetches a device name list once over the
 * network, asks for a BLE scan, shows scan results, connects to the chosen device, then registers
 * it with the server and with DeviceDao. Work is requested by posting BleEvent objects on
 * EventBus, and results come back to the @Subscribe methods on the main thread, so each dialog
 * registers in its constructor and unregisters in dismiss. Dialogs opened through the synchronized
 * static helpers replace any dialog those helpers already track in the static instance field.
 * Bluetooth restart is a small state machine in waitBluetoothSwitch, moved forward by switch
 * events and ended by timeouts.
 */
package com.evdevan.xunoversea.mibrofit.view.dialog;

import android.app.Activity;
import android.content.Context;

import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;
import com.google.gson.Gson;
import com.evdevan.xunoversea.mibrofit.dao.DeviceDao;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.DeviceQrModel;
import com.evdevan.xunoversea.mibrofit.model.Event.BleConnectResultEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.BleEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.BleSearchResultEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.BluetoothSwitchEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.RefreshDeviceEvent;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceInfoModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceModel;
import com.evdevan.xunoversea.mibrofit.net.BleNet;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.Support.Common.Is;
import leo.work.support.Support.Common.LogUtil;
import leo.work.support.Support.Common.Talk;
import leo.work.support.Support.Thread.ThreadSupport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Supplies the behaviour behind AddDeviceUIDialog's overridden methods and reads the superclass
 * state lastConnectDevice, status and tvRefresh to decide what each event means.
 */
public class AddDeviceBizDialog extends AddDeviceUIDialog {
    /**
     * The dialog opened by showAddDeviceDialog; dismissAddDeviceDialog always sets it back to null
     * in its finally block.
     */
    private static AddDeviceBizDialog instance;

    /**
     * Static, so it outlives a single dialog: once a fetch succeeds with non-null data, later
     * searches skip the network call and scan at once.
     */
    public static String deviceData = null;
    /**
     * Restart state: 0 idle, 1 waiting for Bluetooth to turn off, 2 waiting for it to turn on;
     * timeouts and switch events check it so only the expected step acts.
     */
    private int waitBluetoothSwitch = 0;

    public AddDeviceBizDialog(Context context, Activity activity, String status, DeviceQrModel deviceQr) {
        super(context, activity, status, deviceQr);
        LogUtil.e("AddDeviceUIDialog","显示添加设备弹窗");
        // Needed so the @Subscribe methods receive scan, connect, device-info and switch events;
        // dismiss undoes it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void searchDevice() {
        if (deviceData != null) {
            LogUtil.e("AddDeviceUIDialog","搜索设备：1    开始搜索");
            EventBus.getDefault().post(new BleEvent("搜索蓝牙设备"));
            return;
        }

        new BleNet().getBluetoothNameList(new BleNet.OnGetBluetoothNameListCallBack() {
            @Override
            public void onFail(int code, String msg) {
                LogUtil.e("AddDeviceUIDialog","搜索设备：2    code = " + code + "    msg = " + msg);
                // A failed fetch still starts the scan by routing to onSuccess with null, and
                // since deviceData stays null the next searchDevice call tries the fetch again.
                onSuccess(null);
            }

            @Override
            public void onSuccess(String data) {
                LogUtil.e("AddDeviceUIDialog","搜索设备：3    开始搜索");
                deviceData = data;
                EventBus.getDefault().post(new BleEvent("搜索蓝牙设备"));
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleSearchResultEvent(BleSearchResultEvent event) {
        // The event type string picks the case; any type other than the three named ones is taken
        // as a found device and passed on from the event.
        switch (event.getType()) {
            case "没有设备":
                LogUtil.e("AddDeviceUIDialog","蓝牙搜索回调：搜索结果为空");
                showCommonTipDialog();
                break;
            case "搜索失败":
                LogUtil.e("AddDeviceUIDialog","蓝牙搜索回调：打开搜索失败");
                Talk.showToast(StringDao.getString("tip15"));
                dismissAddDeviceDialog();
                break;
            case "搜索结束":
                LogUtil.e("AddDeviceUIDialog","蓝牙搜索回调：搜索结束");
                showSearchedView();
                break;
            default:
                addSearchedDevice(event.getBleDevice());
                break;
        }
    }

    @Override
    protected void connectDevice() {
        if (lastConnectDevice == null) {
            LogUtil.e("AddDeviceUIDialog","连接蓝牙 ---- BleDevice：没有可连接的设备");
            return;
        }

        // 显示连接视图
        showConnectingView();

        // 连接设备
        if (BleManager.getInstance().isConnecting(lastConnectDevice.getMac())) {
            LogUtil.e("AddDeviceUIDialog","连接蓝牙 ---- BleDevice：正在连接中");
        } else {
            LogUtil.e("AddDeviceUIDialog","连接蓝牙 ---- BleDevice：开始连接");

            // Another subscriber performs the connect; its outcome returns in
            // onBleConnectResultEvent, matched by the MAC of lastConnectDevice.
            EventBus.getDefault().post(new BleEvent("BleDevice连接",lastConnectDevice));
        }
    }

    @Override
    protected void connectDeviceMac() {
        if (lastConnectDevice == null) {
            LogUtil.e("AddDeviceUIDialog","连接蓝牙 ---- Mac：没有可连接的设备");
            return;
        }

        // 显示连接视图
        showConnectingView();

        // 连接设备
        if (BleManager.getInstance().isConnecting(lastConnectDevice.getMac())) {
            LogUtil.e("AddDeviceUIDialog","连接蓝牙 ---- Mac：正在开始连接中");
        } else {
            LogUtil.e("AddDeviceUIDialog","连接蓝牙 ---- Mac：开始连接");

            // Same flow as connectDevice, but the request carries only the MAC string rather than
            // the BleDevice.
            EventBus.getDefault().post(new BleEvent("Mac搜连",lastConnectDevice.getMac()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleConnectResultEvent(BleConnectResultEvent event) {
        // 如果已经退出
        if (lastConnectDevice == null) {
            LogUtil.e("AddDeviceUIDialog","连接设备回调：lastConnectDevice == null");
            return;
        }

        // 如果不是当前连接的手表
        if (lastConnectDevice == null || Is.isEmpty(lastConnectDevice.getMac())
                || Is.isEmpty(event.getMac()) || !lastConnectDevice.getMac().equals(event.getMac())) {
            // Results for any other MAC, or with an empty MAC on either side, are dropped so a
            // stray event cannot change this dialog's view.
            LogUtil.e("AddDeviceUIDialog","连接设备回调：mac对不上");
            return;
        }

        // A successful connection only logs here; the device is registered in onBandInfoEvent when
        // the matching DeviceInfoModel arrives.
        switch (event.getType()) {
            case "连接成功":
                LogUtil.e("AddDeviceUIDialog","连接设备回调：连接成功");
                break;
            case "连接失败":
                LogUtil.e("AddDeviceUIDialog","连接设备回调：连接失败");
                // 显示连接失败界面
                showConnectionFailUI();
                break;
            case "连接断开":
                // 如果不是当前连接的手表
                if (lastConnectDevice == null || Is.isEmpty(lastConnectDevice.getMac())
                        || Is.isEmpty(event.getMac()) || !lastConnectDevice.getMac().equals(event.getMac())) {
                    break;
                }
                LogUtil.e("AddDeviceUIDialog","连接设备回调：连接断开");
                // 显示连接失败界面
                showConnectionFailUI();
                break;
        }
    }

    private boolean isAdding;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBandInfoEvent(DeviceInfoModel deviceInfoModel) {
        // 如果不是当前连接的手表
        if (lastConnectDevice == null) {
            LogUtil.e("AddDeviceUIDialog","网络请求添加设备：lastConnectDevice == null");
            return;
        }
        // 如果不是当前连接的手表
        if (lastConnectDevice == null || Is.isEmpty(lastConnectDevice.getMac())
                || Is.isEmpty(deviceInfoModel.getMac()) || !lastConnectDevice.getMac().equals(deviceInfoModel.getMac())) {
            LogUtil.e("AddDeviceUIDialog","网络请求添加设备：mac对不上");
            return;
        }

        // A repeat info event is dropped only while an add is in flight and status is the
        // connecting state; in every other case the flag is set and the add goes ahead.
        if (isAdding && status.equals("正在连接")) {
            LogUtil.e("AddDeviceUIDialog","网络请求添加设备：isAdding =" + isAdding + "    status = " + status);
            return;
        } else {
            isAdding = true;
        }

        // Every early return from here on clears isAdding, so a later info event can retry the
        // add.
        String bleDeviceName = getBleDeviceName(lastConnectDevice);
        if (lastConnectDevice == null
                || Is.isEmpty(bleDeviceName)
                || Is.isEmpty(lastConnectDevice.getMac())) {
            LogUtil.e("AddDeviceUIDialog","网络请求添加设备：lastConnectDevice == null");
            isAdding = false;
            return;
        }

        // 如果这个设备已经被添加过
        if (DeviceDao.getDevice(lastConnectDevice.getMac()) != null) {
            LogUtil.e("AddDeviceUIDialog","网络请求添加设备：该设备已经添加过了");
            isAdding = false;
            return;
        }

        // The list is 29 fixed IDs plus up to four added from the info bytes; for example, with
        // blood pressure and oxygen present but neither of the other two, it starts 1, 5, 7, 3, 4,
        // 46 and holds 31 entries.
        List<Integer> supportList = new ArrayList<>();
        supportList.add(1);
        supportList.add(5);
        supportList.add(7);
        if (deviceInfoModel.analyzeByte16().isHasBloodPressure()) {
            supportList.add(3);
        }
        if (deviceInfoModel.analyzeByte16().isHasBloodOxygen()) {
            supportList.add(4);
        }
        if (deviceInfoModel.analyzeInfo2Byte5().isHasBodyTemperature()) {
            supportList.add(30);
        }
        if (deviceInfoModel.analyzeInfo2Byte5().isHasImmunity()) {
            supportList.add(31);
        }

        supportList.add(46);
        supportList.add(47);
        supportList.add(48);
        supportList.add(49);
        supportList.add(27);
        supportList.add(23);
        supportList.add(50);
        supportList.add(34);
        supportList.add(51);
        supportList.add(52);
        supportList.add(54);
        supportList.add(53);
        supportList.add(12);
        supportList.add(19);
        supportList.add(13);
        supportList.add(17);
        supportList.add(8);
        supportList.add(6);
        supportList.add(10);
        supportList.add(11);
        supportList.add(14);
        supportList.add(15);
        supportList.add(25);
        supportList.add(26);
        supportList.add(16);
        supportList.add(18);

        // Gson turns the list into JSON array text such as "[1,5,7,3,4,46,...]", which is sent to
        // the server and stored on the model as is.
        String supports = new Gson().toJson(supportList);
        String mac = lastConnectDevice.getMac();
        // The band version code becomes the code string; the OTA version code is passed to
        // addDevice separately.
        String code = String.valueOf(deviceInfoModel.getBandVersionCode());
        LogUtil.e("AddDeviceUIDialog","网络请求添加设备" +
                "    bleDeviceName = " + bleDeviceName +
                "    mac = " + mac +
                "    code = " + code);
        new BleNet().addDevice(bleDeviceName, mac, code, supports, deviceInfoModel.getOtaVersionCode(), new BleNet.OnAddDeviceCallBack() {
            @Override
            public void onFail(int code, String msg) {
                LogUtil.e("AddDeviceUIDialog","网络请求添加设备：失败" +
                        "    code = " + code +
                        "    msg = " + msg);

                // 网络请求失败，先作为临时设备添加
                DeviceModel deviceModel = new DeviceModel();
                // When the request fails, a local model is built from the same name, MAC, codes
                // and support list and marked temporary, then passed through onSuccess so it is
                // stored and the success view still shows.
                deviceModel.setName(bleDeviceName);
                deviceModel.setMac(mac);
                deviceModel.setCode(String.valueOf(deviceInfoModel.getBandVersionCode()));
                deviceModel.setSupports(supports);
                deviceModel.setBluetoothName(bleDeviceName);
                deviceModel.setVersion(String.valueOf(deviceInfoModel.getOtaVersionCode()));
                deviceModel.setUrl("");
                deviceModel.setDescribed("");
                deviceModel.setTemp(true);

                // onSuccess already clears isAdding, so the reset on the next line leaves it
                // unchanged.
                onSuccess(deviceModel);

                isAdding = false;
            }

            @Override
            public void onSuccess(DeviceModel deviceModel) {
                // The server-returned model is stored, a RefreshDeviceEvent with value 1 is
                // posted, and the success view is shown, in that order.
                LogUtil.e("AddDeviceUIDialog","网络请求添加设备：成功" +
                        "    deviceModel = " + new Gson().toJson(deviceModel));
                // 添加设备
                DeviceDao.addDevice(deviceModel);

                // 刷新界面
                EventBus.getDefault().post(new RefreshDeviceEvent(1));

                // 显示连接成功UI
                showConnectionSuccessUI();

                isAdding = false;
            }
        });
    }

    @Override
    protected void restartBluetooth() {
        LogUtil.e("AddDeviceUIDialog","关闭蓝牙");
        // The state must be 1 before Bluetooth is disabled, or the off event handled in
        // onBluetoothSwitchEvent would be ignored.
        waitBluetoothSwitch = 1;
        LoadingDialog.showLoading(getContext());
        BleManager.getInstance().disableBluetooth();
        // If no off event has moved the state past 1 within 2000 ms, the restart is dropped: the
        // state returns to 0 and the loading dialog closes.
        new ThreadSupport().handel(new Runnable() {
            @Override
            public void run() {
                if (waitBluetoothSwitch != 1) {
                    return;
                }
                waitBluetoothSwitch = 0;
                LoadingDialog.dismissLoading();
                LogUtil.e("AddDeviceUIDialog","关闭蓝牙   失败");
            }
        },2000);
    }

    @Override
    protected void closeDialog() {
        dismissAddDeviceDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBluetoothSwitchEvent(BluetoothSwitchEvent event) {
        switch (event.getType()) {
            case "蓝牙开启":
                LogUtil.e("AddDeviceUIDialog","蓝牙开启成功");
                // The on event counts only when this dialog is waiting for it in state 2; after a
                // 500 ms delay, loading closes and the refresh view is clicked so a new search
                // starts.
                if (waitBluetoothSwitch != 2) {
                    return;
                }
                waitBluetoothSwitch = 0;
                new ThreadSupport().handel(new Runnable() {
                    @Override
                    public void run() {
                        LoadingDialog.dismissLoading();
                        tvRefresh.callOnClick();
                    }
                }, 500);
                break;
            case "蓝牙关闭":
                LogUtil.e("AddDeviceUIDialog","蓝牙关闭成功");
                if (waitBluetoothSwitch != 1) {
                    return;
                }
                // Moving to state 2 before enabling makes the 4000 ms timeout in openBluetooth and
                // the later on event agree on which step is pending.
                waitBluetoothSwitch = 2;
                new ThreadSupport().handel(new Runnable() {
                    @Override
                    public void run() {
                        openBluetooth();
                    }
                }, 500);
                break;
        }
    }

    private void openBluetooth() {
        LogUtil.e("AddDeviceUIDialog","开启蓝牙");
        BleManager.getInstance().enableBluetooth();
        // Enabling gets a longer 4000 ms window; if the state is still 2 by then, it resets to 0
        // and the loading dialog closes with no rescan.
        new ThreadSupport().handel(new Runnable() {
            @Override
            public void run() {
                if (waitBluetoothSwitch != 2) {
                    return;
                }
                waitBluetoothSwitch = 0;
                LoadingDialog.dismissLoading();
                LogUtil.e("AddDeviceUIDialog","开启蓝牙失败");
            }
        },4000);
    }

    @Override
    public void dismiss() {
        // A dialog closed while still in the searching state posts a stop-search event so the scan
        // does not keep running, then leaves EventBus.
        super.dismiss();
        LogUtil.e("AddDeviceUIDialog","关闭窗口");
        if (status.equals("正在搜索")) {
            LogUtil.e("AddDeviceUIDialog","关闭窗口：取消搜索");
            EventBus.getDefault().post(new BleEvent("停止搜索蓝牙设备"));
        }
        EventBus.getDefault().unregister(this);
    }

    //================================================== 单例 ==================================================

    public synchronized static void openCommon(Context context, Activity activity) {
        // Opens in the searching state with no QR data.
        showAddDeviceDialog(context, activity, "正在搜索", null);
    }

    public synchronized static void openQr(Context context, Activity activity, DeviceQrModel deviceQr) {
        // A QR entry needs both a MAC and a name; without them nothing opens and no message is
        // shown.
        if (deviceQr == null || Is.isEmpty(deviceQr.getMac()) || Is.isEmpty(deviceQr.getName())) {
            return;
        }

        // 如果这个设备已经被添加过
        if (DeviceDao.getDevice(deviceQr.getMac()) != null) {
            // An already-added MAC gets a toast instead of a dialog.
            Talk.showToast(StringDao.getString("tip_1111_1"));
            return;
        }

        showAddDeviceDialog(context, activity, "正在连接", deviceQr);
    }

    private synchronized static void showAddDeviceDialog(Context context, Activity activity, String status, DeviceQrModel deviceQr) {
        // Closing the tracked dialog first keeps a single instance registered with EventBus.
        dismissAddDeviceDialog();
        instance = new AddDeviceBizDialog(context, activity, status, deviceQr);
        instance.show();
    }

    public synchronized static void dismissAddDeviceDialog() {
        // Errors from dismiss are swallowed, and the finally block clears instance in every case,
        // so a failed dismiss still lets a new dialog open.
        try {
            if (hasShowing()) {
                instance.dismiss();
            }
        } catch (Exception ignored) {

        } finally {
            instance = null;
        }
    }

    /**
     * True only when a dialog exists and is showing; a dialog that is created but hidden counts as
     * not showing.
     */
    public synchronized static boolean hasShowing() {
        // 如果不存在
        if (instance == null) {
            return false;
        }
        // 如果不在显示
        if (!instance.isShowing()) {
            return false;
        }

        return true;
    }

    /**
     * Returns the MAC of the device being connected in the showing dialog, and an empty string
     * when there is no dialog, it is hidden, there is no device or MAC, or an exception occurs.
     */
    public synchronized static String getLastConnectDeviceMac() {
        try {
            // 如果不存在
            if (instance == null) {
                return "";
            }
            // 如果不在显示
            if (!instance.isShowing()) {
                return "";
            }

            BleDevice lastConnect = instance.getLastConnectDevice();
            if (lastConnect == null) {
                return "";
            }
            if (!Is.isEmpty(lastConnect.getMac())) {
                return lastConnect.getMac();
            }

            return "";
        } catch (Exception ignored) {
            return "";
        }
    }
}
