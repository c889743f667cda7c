/*
 * Helpers for the wearable bind flow. addBleDevice checks a device's cached info against a MAC and
 * then sends an add request with the device's type, codes, identifiers and optional location.
 * analysisDeviceQr turns a scanned QR string into a DeviceQrModel through getDeviceQrModel and
 * matches its name against a bindable-device list cached in preferences. It then routes to the
 * bind screen with a Bluetooth device built from the QR MAC. The static isAdding flag and
 * lastQrTime are shared by every caller, while checkEarBtBondState and toUpdateApp are standalone
 * navigation helpers.
 */
package com.evdevan.module.bind.utils;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evdevan.module.bind.R;
import com.evdevan.module.bind.net.BindNet;
import com.evdevan.xunoversea.mibrofit.base.biz.bt.ClassicMacManager;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceDao;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.base.model.bind.DeviceQrModel;
import com.evdevan.xunoversea.mibrofit.base.model.event.LocationEvent;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceInfoModel;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceModel;
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.ble.BindCommonUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;
import java.util.List;

import leo.work.support.Support.Common.Get;
import leo.work.support.Support.ToolSupport.LeoSupport;

public class BindUtils {

    private final static String TAG = "BindUtils";
    /**
     * Shared in-progress flag for addBleDevice. It is set to true just before the request is sent,
     * and any later call returns early while it stays true.
     */
    public static boolean isAdding = false;

    /**
     * Runs four checks in a fixed order: MAC match, name present, device not already stored, no
     * add running. On the first failure it logs and returns without calling callBack. Only after
     * all four pass does it set isAdding and post the request.
     */
    public static void addBleDevice(String logTag, DeviceInfoModel mDeviceModel, final String bleDeviceName, final String mac, final LocationEvent locationEvent, final BindNet.OnAddDeviceCallBack callBack){
        // The passed MAC must equal the one in the device info exactly, including letter case. An
        // empty value on either side also rejects the call.
        if(TextUtils.isEmpty(mac)||TextUtils.isEmpty(mDeviceModel.getMac())||!mac.equals(mDeviceModel.getMac())){
            /***
             * 传入的mac与设备信息中的mac不一致
             */
            XunLogUtil.e(logTag,"网络请求添加设备：mac对不上");
            return;
        }
        if(TextUtils.isEmpty(bleDeviceName)){
            /***
             * 要添加的设备名称未传进来
             */
            XunLogUtil.e(logTag,"网络请求添加设备：currentBluetoothName == null");
            return;
        }
        if(DeviceDao.getDevice(mac)!=null){
            /***
             * 当前设备已经添加
             */
            XunLogUtil.e(logTag,"网络请求添加设备：该设备已经添加过了");
            return;
        }
        if(isAdding){
            /***
             * isAdding = true;表示正在添加设备，此时不允许再添加设备
             */
            XunLogUtil.e(logTag,"网络请求添加设备：isAdding =true");
            return;
        }
        // Set before any asynchronous work, so a second call that arrives during this request is
        // rejected by the check above.
        isAdding = true;
        //type
        int type = mDeviceModel.getEquipmentType();
        //code
        String code = String.valueOf(mDeviceModel.getBandVersionCode());
        //version
        String version;
        // Whole OTA versions are sent without a decimal part: 3.0 gives "3", while 3.5 stays
        // "3.5".
        float otaVersion = mDeviceModel.getOtaVersionCode();
        int otaVersion1 = (int)otaVersion;
        if(otaVersion == otaVersion1){
            version = String.valueOf(otaVersion1);
        }else{
            version = String.valueOf(otaVersion);
        }
        //sn
        String sn = mDeviceModel.getSn();
        //uuid
        String uuid = mDeviceModel.getUuid();
        //累计步数,添加时传"[]"
        String totalSteps = "[]";
        // Without a location event, the request carries an empty country and coordinates of 0, 0.
        String country="";
        double latitude=0;
        double longitude=0;
        if(locationEvent!=null){
            country = locationEvent.getCountry();
            latitude = locationEvent.getLatitude();
            longitude = locationEvent.getLongitude();
        }
        XunLogUtil.e(logTag,"网络请求添加设备"+"    bleDeviceName = " + bleDeviceName + "    mac = " + mac + "    code = " + code + "    version = " + version +
                "    sn = " + sn + "    uuid = " + uuid + "    country = " + country + "    latitude = " + latitude + "    longitude = " + longitude);
        // callBack is handed to BindNet together with the request, and this method returns right
        // after issuing the call.
        new BindNet().addDevice(type, bleDeviceName, mac, code, sn, uuid, totalSteps, version,
                country, latitude, longitude, callBack);
    }

    /**
     * Time in milliseconds of the last QR scan that passed the debounce in analysisDeviceQr.
     */
    private static long lastQrTime;

    /***
     * 解析设备的二维码
     * @param qr
     */
    public static void analysisDeviceQr(Activity activity, String qr,boolean isFinishActivity){
        XunLogUtil.e(TAG,"analysisDeviceQr qr = " + qr);
        // Debounce: with lastQrTime at 1000, a call at 1300 returns here and leaves lastQrTime
        // unchanged, while a call at 1600 passes and moves it to 1600.
        if(System.currentTimeMillis() - lastQrTime < 500){
            XunLogUtil.e(TAG,"analysisDeviceQr 距离上次小于500ms，直接return");
            return;
        }
        lastQrTime = System.currentTimeMillis();

        try{
            DeviceQrModel model = getDeviceQrModel(qr);
            // A string that yields no model, or a model without a MAC or name, is treated as an
            // ordinary link. The user gets a tip and the raw text is opened as a URL.
            if(model == null || TextUtils.isEmpty(model.getMac()) || TextUtils.isEmpty(model.getName())){
                ToastUtils.show(StringDao.getStringId(R.string.tip73));

                LeoSupport.openURL(activity, qr);
                return;
            }
            // A MAC already in the local device store stops here with a tip, so the device is not
            // bound twice.
            if(DeviceDao.getDevice(model.getMac()) != null){
                ToastUtils.show(StringDao.getStringId(R.string.tip_1111_1));
                return;
            }
            // Login is checked only after the QR is validated and found unbound, so an
            // unrecognised code never opens the login route.
            if(!UserDao.hasLogin()){
                ARouter.getInstance().build("/account/login")
                        .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).navigation();
                return;
            }
            //获取缓存的可绑定设备列表
            String list = PreferencesUtils.getString(activity, "sp_key_bind_device_list");
            // The cached value is a JSON array of DeviceModel. The first entry whose Bluetooth
            // name equals the QR name exactly is attached to the model. An empty cache leaves no
            // match.
            if(!TextUtils.isEmpty(list)){
                Gson gson = new Gson();
                List<DeviceModel> bindDeviceList = gson.fromJson(list,
                        new TypeToken<List<DeviceModel>>(){}.getType());
                for(DeviceModel modelItem : bindDeviceList){
                    if(modelItem.getBluetoothName().equals(model.getName())){
                        model.setDeviceModel(modelItem);
                        break;
                    }
                }
            }
            // No matching entry means the device is not in the cached bindable list, so binding is
            // refused here.
            if(model.getDeviceModel() == null){
                ToastUtils.show(StringDao.getStringId(R.string.device_cannot_bind));
                return;
            }

            //根据二维码中的mac获取蓝牙设备
            BluetoothDevice btDevice;
            // On API 33 and above, the device is resolved as an LE device with a public address
            // type; older versions use getRemoteDevice. Both throw IllegalArgumentException for a
            // malformed MAC, which lands in the catch below.
            if(Build.VERSION.SDK_INT >= 33){
                btDevice = BleManager.getInstance().getBluetoothAdapter().getRemoteLeDevice(model.getMac(),
                        BluetoothDevice.ADDRESS_TYPE_PUBLIC);
            }else{
                btDevice = BleManager.getInstance().getBluetoothAdapter().getRemoteDevice(model.getMac());
            }
            // The device object is built from the QR data rather than from a scan result, using
            // the QR name and zero or null for the remaining values.
            BleDevice realDevice = new BleDevice(btDevice, model.getName(), 0, null,0);
            // The QR token is stored in a shared static field before navigation. A QR without a
            // token leaves it null here.
            BindCommonUtils.deviceToken = model.getToken();
            // The same flag is also forwarded to the bind route below, after the calling activity
            // has been finished.
            if(isFinishActivity){
                activity.finish();
            }
            ARouter.getInstance()
                    .build("/bind/bind_device")
                    .withParcelable("bleDevice", realDevice)
                    .withString("watchPicUrl", model.getDeviceModel().getUrl())
                    .withString("appMinVer", model.getDeviceModel().getAppMinVer())
                    .withInt("type", 2)
                    .withBoolean("isFinishActivity", isFinishActivity)
                    .navigation();

        }catch (Exception e){
            e.printStackTrace();
            // Any failure, such as malformed JSON or an invalid MAC, falls back to the same tip
            // and URL open used for an unrecognised code.
            ToastUtils.show(StringDao.getStringId(R.string.tip73));
            LeoSupport.openURL(activity, qr);
        }
    }

    /**
     * Returns null for an empty string. Strings starting with "http" are read as a URI, and its
     * Name, Mac and Token query parameters form the model, with the MAC upper-cased and the token
     * optional. Everything else is parsed as JSON with Gson, which throws on invalid JSON and does
     * not upper-case the MAC.
     */
    public static DeviceQrModel getDeviceQrModel(String qr){
        if(TextUtils.isEmpty(qr))return null;

        if(qr.startsWith("http")){
            Uri uri = Uri.parse(qr);
            String name = uri.getQueryParameter("Name");
            String mac = uri.getQueryParameter("Mac");
            String token = uri.getQueryParameter("Token");
            if(TextUtils.isEmpty(name) || TextUtils.isEmpty(mac)){
                return null;
            }
            return new DeviceQrModel(name, mac.toUpperCase(), token);
        } else {
            Gson gson = new Gson();
            return gson.fromJson(qr, DeviceQrModel.class);
        }
    }

    /**
     * Returns true only when the MAC is already bonded over classic Bluetooth. Otherwise it opens
     * the function tip route with the ear device's Bluetooth name and returns false.
     */
    public static boolean checkEarBtBondState(Context context, String macAddress, String earBluetoothName){
        if(ClassicMacManager.getInstance(context).isClassicBonded(context, macAddress)){
            //已经配对经典蓝牙
            return true;
        }
        ARouter.getInstance()
                .build("/app/function_tip")
                .withInt("type", 5)
                .withString("bluetoothName", earBluetoothName)
                .navigation();
        return false;
    }

    public static void toUpdateApp(Activity activity){

        // Probes app stores in a fixed order and picks the first one installed, so when several
        // are present the earlier check wins. If none is found, a web download page is opened
        // instead.
        String installMarket = null;
        if(CommonUtils.hasInstall(activity, "com.android.vending")){
            installMarket = "com.android.vending";
        } else if(CommonUtils.hasInstall(activity, "com.xiaomi.market")){
            installMarket = "com.xiaomi.market";
        } else if(CommonUtils.hasInstall(activity, "com.huawei.appmarket")){
            installMarket = "com.huawei.appmarket";
        } else if(CommonUtils.hasInstall(activity, "com.bbk.appstore")){
            installMarket = "com.bbk.appstore";
        } else if(CommonUtils.hasInstall(activity, "com.heytap.market")){
            installMarket = "com.heytap.market";
        } else if(CommonUtils.hasInstall(activity, "com.tencent.android.qqdownloader")){
            installMarket = "com.tencent.android.qqdownloader";
        } else if(CommonUtils.hasInstall(activity, "com.hihonor.appmarket")){
            installMarket = "com.hihonor.appmarket";
        }
        if(!TextUtils.isEmpty(installMarket)){
            // Opens this app's own package page inside the chosen store.
            CommonUtils.launchAppDetail(activity, Get.getPackageName(), installMarket);
        }else{
            LeoSupport.openURL(activity, "https://cdn.wearapp.example/app/down.html");
        }
    }

}
