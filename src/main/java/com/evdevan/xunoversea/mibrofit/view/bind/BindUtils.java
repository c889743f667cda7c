/*
 * Static helpers for binding a band: they remember the BLE device being bound, sort scan results,
 * turn a scanned QR code into a device model and route the user, drop connected devices that are
 * not stored locally, and build a classic Bluetooth MAC from raw bytes. lastConnectDevice is the
 * shared state that ties these together. addBleDevice sends its request only when that device's
 * MAC matches the info model, and checkDeviceLegitimate leaves that device connected. isAdding,
 * also shared, blocks further add requests while it is set.
 */
package com.evdevan.xunoversea.mibrofit.view.bind;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;
import com.evdevan.xunoversea.mibrofit.dao.DeviceDao;
import com.evdevan.xunoversea.mibrofit.dao.DeviceInfoDao;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.model.DeviceQrModel;
import com.evdevan.xunoversea.mibrofit.base.model.event.LocationEvent;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceInfoModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceModel;
import com.evdevan.xunoversea.mibrofit.net.DeviceNet;
import com.evdevan.xunoversea.mibrofit.service.DeviceService;
import com.evdevan.xunoversea.mibrofit.util.CommonUtil;
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils;
import com.evdevan.xunoversea.mibrofit.util.ToastUtils;
import com.evdevan.xunoversea.mibrofit.view.app.WebActivity;
import com.evdevan.xunoversea.mibrofit.view.app.login.LoginActivity;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.Is;

public class BindUtils {

    /**
     * Not assigned in this class. addBleDevice, checkDeviceLegitimate and getLastConnectDeviceMac
     * read it, so it must hold the device being bound before addBleDevice runs.
     */
    public static BleDevice lastConnectDevice = null;
    /**
     * Set by addBleDevice before the request is built and cleared on each early exit after that
     * point. addBleDevice does not clear it once the network call has been made.
     */
    public static boolean isAdding = false;
    public static String deviceToken;
    public static String deviceData;

    /**
     * Returns an empty string, never null, when no device is stored, its MAC is empty or reading
     * throws. Callers such as checkDeviceLegitimate can therefore call equals on the result
     * directly.
     */
    public static synchronized String getLastConnectDeviceMac() {
        try {
            if (lastConnectDevice == null) {
                return "";
            }
            if (Is.isEmpty(lastConnectDevice.getMac())) {
                return "";
            }
            return lastConnectDevice.getMac();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private static Comparator<BleDevice> comparator = null;

    /**
     * Built once and then reused; it sorts by RSSI from strongest to weakest, so -40 comes before
     * -70.
     */
    public static Comparator<BleDevice> getComparator() {
        if (comparator == null) {
            comparator = new Comparator<BleDevice>() {
                @Override
                public int compare(BleDevice o1, BleDevice o2) {
                    // 按照RSSI从大到小排序
                    if (o1.getRssi() > o2.getRssi()) {
                        return -1;
                    } else if (o1.getRssi() < o2.getRssi()) {
                        return 1;
                    } else {
                        return 0;
                    }
                }
            };
        }
        return comparator;
    }


    /**
     * Checks in order that a device is remembered, that its MAC equals the model's MAC and that no
     * add is running. It then resolves a name, rejects MACs already in DeviceDao and sends the
     * request through DeviceNet. Early exits are only logged and never call onAddDeviceCallBack.
     */
    public static void addBleDevice(String tag, DeviceInfoModel deviceInfoModel, LocationEvent locationEvent, DeviceNet.OnAddDeviceCallBack onAddDeviceCallBack) {
        if (lastConnectDevice == null) {
            XunLogUtil.e(tag, "网络请求添加设备：lastConnectDevice == null");
            return;
        }
        // deviceInfoModel must not be null, because its getMac is called without a check.
        if (Is.isEmpty(lastConnectDevice.getMac()) || Is.isEmpty(deviceInfoModel.getMac()) || !lastConnectDevice.getMac().equals(deviceInfoModel.getMac())) {
            XunLogUtil.e(tag, "网络请求添加设备：mac对不上");
            return;
        }
        if (isAdding) {
            XunLogUtil.e(tag, "网络请求添加设备：isAdding =" + isAdding);
            return;
        }
        isAdding = true;
        String bleDeviceName = lastConnectDevice.getName();

        // Name fallback: the connected device's name, otherwise 7 scan-record bytes at offset 5,
        // then at offset 15. Decoded text is accepted only if it contains XPAW.
        if (Is.isEmpty(bleDeviceName)) {
            BleDevice bleDevice = DeviceService.getConnectedDevice();
            if (bleDevice != null) {
                if (!TextUtils.isEmpty(bleDevice.getName())) {
                    bleDeviceName = bleDevice.getName();
                } else {
                    if (bleDevice.getScanRecord() != null) {
                        String name = CommonUtil.bytesToStr(CommonUtil.subBytes(bleDevice.getScanRecord(), 5, 7));
                        if (!(!TextUtils.isEmpty(name) && name.contains("XPAW"))) {
                            name = CommonUtil.bytesToStr(CommonUtil.subBytes(bleDevice.getScanRecord(), 15, 7));
                            if (!TextUtils.isEmpty(name) && name.contains("XPAW")) {
                                bleDeviceName = name;
                            }
                        } else {
                            bleDeviceName = name;
                        }
                    }
                }
            }
        }
        // The flag is released here so that a later attempt is not blocked.
        if (Is.isEmpty(bleDeviceName)) {
            XunLogUtil.e(tag, "网络请求添加设备：lastConnectDevice name == null");
            isAdding = false;
            return;
        }

        if (DeviceDao.getDevice(lastConnectDevice.getMac()) != null) {
            XunLogUtil.e(tag, "网络请求添加设备：该设备已经添加过了");
            isAdding = false;
            return;
        }

        // An empty list serialises to [] and is sent as the sport data.
        List<Object> data = new ArrayList<>();
        String deviceSport = new Gson().toJson(data);

        String address = lastConnectDevice.getMac();
        String code = String.valueOf(deviceInfoModel.getBandVersionCode());
        String otaVersion;
        // A whole-number version drops its fraction, so 3.0 is sent as 3 while 3.5 stays 3.5.
        if (deviceInfoModel.getOtaVersionCode() == (int) deviceInfoModel.getOtaVersionCode()) {
            otaVersion = String.valueOf((int) deviceInfoModel.getOtaVersionCode());
        } else {
            otaVersion = String.valueOf(deviceInfoModel.getOtaVersionCode());
        }

        // With no location event, the request carries an empty country and 0.0 for both
        // coordinates.
        String country = "";
        double latitude = 0.0;
        double longitude = 0.0;

        if (locationEvent != null) {
            latitude = locationEvent.getLatitude();
            longitude = locationEvent.getLongitude();
            country = locationEvent.getCountry();
        }
        XunLogUtil.e(tag, "网络请求添加设备" + "    bleDeviceName = " + bleDeviceName + "    mac = " + address + "    code = " + code + "    version = " + otaVersion + "    sn = " + deviceInfoModel.getSn() + "    uuid = " + deviceInfoModel.getUuid() + "    country = " + country + "    latitude = " + latitude +
                "    longitude = " + longitude);
        DeviceNet deviceNet = new DeviceNet();
        deviceNet.addDevice(bleDeviceName, address, code, deviceInfoModel.getSn(), deviceInfoModel.getUuid(), deviceSport, otaVersion, country, latitude, longitude, onAddDeviceCallBack);


    }

    /**
     * Text starting with http is read as a URL whose Name, Mac and Token query parameters fill the
     * model. It gives null unless both Name and Mac are present; Token may be absent. Other text
     * is parsed as DeviceQrModel JSON, which can throw or leave fields empty, so callers still
     * check them.
     */
    public static DeviceQrModel getDeviceQrModel(String result) {
        if (TextUtils.isEmpty(result)) {
            return null;
        }
        if (result.startsWith("http")) {
            DeviceQrModel deviceQrModel = null;
            Uri uri = Uri.parse(result);
            String name = uri.getQueryParameter("Name");
            String mac = uri.getQueryParameter("Mac");
            String token = uri.getQueryParameter("Token");
            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(mac)) {
                deviceQrModel = new DeviceQrModel(name, mac, token);
            }
            return deviceQrModel;
        } else {
            return new Gson().fromJson(result, DeviceQrModel.class);
        }
    }

    /**
     * Returns false only when mac belongs to a connected device that DeviceDao does not know.
     * Every unknown device is disconnected and removed from the list, whatever its MAC. The device
     * from getLastConnectDeviceMac is skipped so the one being bound is not dropped. If no device
     * is connected the result is true; if an exception occurs, the result is whatever was found
     * before it.
     */
    public static boolean checkDeviceLegitimate(String mac) {
        boolean isLegitimate = true;
        try {
            List<BleDevice> allConnectedDevice = BleManager.getInstance().getAllConnectedDevice();

            if (allConnectedDevice == null || allConnectedDevice.isEmpty()) {
                return true;
            }

            Iterator<BleDevice> iterator = allConnectedDevice.iterator();

            while (iterator.hasNext()) {
                BleDevice bleDevice = iterator.next();
                if (getLastConnectDeviceMac().equals(bleDevice.getMac())) {
                    continue;
                }
                DeviceModel device = DeviceDao.getDevice(bleDevice.getMac());
                if (device == null) {
                    if (bleDevice.getMac().equals(mac)) {
                        isLegitimate = false;
                    }
                    XunLogUtil.e("FastBle", "非法设备    name = " + bleDevice.getName() + "    mac = " + bleDevice.getMac());
                    BleManager.getInstance().disconnect(bleDevice);
                    iterator.remove();
                }
            }
        } catch (Exception e) {
            XunLogUtil.e("FastBle", "合法验证异常    " + e.getMessage());
        }
        return isLegitimate;
    }

    /**
     * The hex text is split on whitespace and the first token is dropped. The remaining tokens are
     * upper-cased and joined with colons, so tokens 01 aa bb give AA:BB. Empty hex text returns
     * null.
     */
    public static String analyzeBtMacXun(byte[] content) {
        String recordStr = CommonUtil.bytesToHexStr(content);

        if (TextUtils.isEmpty(recordStr)) {
            return null;
        }

        String[] macArray = recordStr.split("\\s+");
        StringBuilder stringBuilder = new StringBuilder();

        for (int i = 1; i < macArray.length; i++) {
            String temp = macArray[i].toUpperCase();
            stringBuilder.append(temp);
            if (i != macArray.length - 1) {
                stringBuilder.append(":");
            }
        }
        String btMac = stringBuilder.toString();
        XunLogUtil.e("FastBle", " analyzeBtMacXun btMac:" + btMac);
        return btMac;
    }

    /**
     * Keeps only tokens at index 8 and above, taken from last to first and joined with colons.
     * With 14 tokens the output is tokens 13, 12, 11, 10, 9 and 8. Eight or fewer tokens give an
     * empty string, not null.
     */
    public static String analyzeBtMacWk(byte[] content) {
        String recordStr = CommonUtil.bytesToHexStr(content);

        if (TextUtils.isEmpty(recordStr)) {
            return null;
        }
        String[] macArray = recordStr.split("\\s+");
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = macArray.length - 1; i >= 0; i--) {
            if (i > 7) {
                String temp = macArray[i].toUpperCase();
                stringBuilder.append(temp);
                if (i != 8) {
                    stringBuilder.append(":");
                }
            }
        }
        String btMac = stringBuilder.toString();
        XunLogUtil.e("FastBle", " analyzeBtMacWk btMac:" + btMac);
        return btMac;
    }


    /**
     * Falls back to the BLE MAC only when no info is stored for it. A stored model's btMac is
     * returned even if it is empty.
     */
    public static String getBtMac(String bleMac) {
        String btMac = bleMac;
        DeviceInfoModel deviceInfoModel = DeviceInfoDao.getDeviceInfoModel(bleMac);
        if (deviceInfoModel != null) {
            btMac = deviceInfoModel.getBtMac();
        }

        return btMac;
    }

    private static boolean isWebUrl(String content) {
        if (TextUtils.isEmpty(content)) {
            return false;
        }
        String scheme = Uri.parse(content).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    /**
     * An invalid code shows tip73 and opens it in WebActivity if it is a web link. A stored MAC
     * shows tip_1111_1, and a logged-out user goes to LoginActivity. Otherwise the name must match
     * the cached supported list before SearchDeviceListActivity opens.
     */
    public static void analysisDeviceQr(final Activity context, String scanContent) {
        try {
            DeviceQrModel deviceQrModel = getDeviceQrModel(scanContent);
            if (deviceQrModel == null || Is.isEmpty(deviceQrModel.getMac()) || Is.isEmpty(deviceQrModel.getName())) {
                ToastUtils.show(StringDao.getString("tip73"));
                if (isWebUrl(scanContent)) {
                    WebActivity.openByUrl(context, "", scanContent);
                }
                return;
            }
            if (DeviceDao.getDevice(deviceQrModel.getMac()) != null) {
                ToastUtils.show(StringDao.getString("tip_1111_1"));
                return;
            }
            if (!UserDao.hasLogin()) {
                JumpUtil.go(context, LoginActivity.class);
                return;
            }
            // Takes the first cached entry whose bluetooth name equals the QR name exactly. An
            // entry with a null name throws, and that ends in the catch below.
            String jsonString = PreferencesUtils.getString(context, "sp_key_bind_device_list");
            if (!TextUtils.isEmpty(jsonString)) {
                List<DeviceModel> deviceModelList = new Gson().fromJson(jsonString, new TypeToken<List<DeviceModel>>() {
                }.getType());
                for (DeviceModel deviceModel : deviceModelList) {
                    if (deviceModel.getBluetoothName().equals(deviceQrModel.getName())) {
                        deviceQrModel.setDeviceModel(deviceModel);
                        break;
                    }
                }
            }
            if (deviceQrModel.getDeviceModel() == null) {
                ToastUtils.show(StringDao.getString("device_cannot_bind"));
                return;
            }

            SearchDeviceListActivity.open(context, deviceQrModel);

        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show(StringDao.getString("tip73"));
        }
    }
}
