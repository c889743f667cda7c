/*
 * Turns one Bluetooth connection attempt and its stage number into statistics values: a device
 * label built from the name, firmware version and OTA version, and a readable status text. The
 * name comes from the scanned device or, failing that, from the stored device record with the same
 * MAC. Versions come from the stored device info record, and missing records leave the defaults in
 * place. Any exception is caught and logged, so it does not reach the caller on the connection
 * path.
 */
package com.evdevan.xunoversea.mibrofit.Biz.data;

import com.clj.fastble.data.BleDevice;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;
import com.evdevan.xunoversea.mibrofit.dao.DeviceDao;
import com.evdevan.xunoversea.mibrofit.dao.DeviceInfoDao;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceInfoModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceModel;

import java.util.HashMap;
import java.util.Map;

import leo.work.support.Support.Common.Is;

/**
 * 大数据
 */
public class DataBiz {
    private final static String TAG = "DataBiz";

    /**
     * 蓝牙连接情况
     * @param connectStatus 1开始连接，2连接蓝牙失败，3连接成功，但打开通知失败，4连接成功但0x92接收失败，5连接成功，进入Ready状态
     */
    public static void bleConnectStatistics(BleDevice bleDevice, int connectStatus){
        try {
            // A null device is logged and ignored, since nothing can be looked up without its MAC.
            if (bleDevice==null){
                XunLogUtil.e(TAG,"蓝牙连接统计：无信息");
                return;
            }
            String tmpDeviceName = bleDevice.getName();
            // A device may advertise without a name, so the name saved for this MAC is used
            // instead when it is non-empty.
            if (Is.isEmpty(tmpDeviceName)){
                DeviceModel deviceModel = DeviceDao.getDevice(bleDevice.getMac());
                if (deviceModel!=null&&!Is.isEmpty(deviceModel.getBluetoothName())){
                    tmpDeviceName = deviceModel.getBluetoothName();
                }
            }
            // Null becomes an empty string and all spaces are removed, so "ABC 7" with band
            // version 12 and OTA version 1.5 gives the label "ABC7_12_1.5".
            String bleDeviceName = tmpDeviceName == null ? "" : tmpDeviceName.replace(" ","");
            // Both versions stay 0 when no device info is stored, which later keeps the label out
            // of the map.
            int versionCode = 0;
            float otaVersionCode = 0;
            DeviceInfoModel deviceInfoModel = DeviceInfoDao.getDeviceInfoModel(bleDevice.getMac());
            if (deviceInfoModel!=null){
                versionCode = deviceInfoModel.getBandVersionCode();
                otaVersionCode = deviceInfoModel.getOtaVersionCode();
            }
            String bleDeviceNameWithVersion = bleDeviceName + "_" + versionCode + "_" + otaVersionCode;
            // A status value outside 1 to 5 keeps its number as the text.
            String bleConnectText = String.valueOf(connectStatus);
            switch (connectStatus){
                case 1 :
                    bleConnectText = "开始连接";
                    break;
                case 2 :
                    //连接蓝牙失败
                    bleConnectText = "连接失败";
                    break;
                case 3 :
                    bleConnectText = "连接成功,但打开通知失败";
                    break;
                case 4 :
                    bleConnectText = "连接成功,但0x92接收失败";
                    break;
                case 5 :
                    //连接成功，进入Ready状态
                    bleConnectText = "连接成功";
                    break;
            }
            Map<String, String> map = new HashMap<>();
            // The label is added only when the name is non-empty, is not the literal text "null",
            // and both versions are nonzero; the status text is always added.
            if (!Is.isEmpty(bleDeviceName)&&!bleDeviceName.equals("null")&&versionCode!=0&&otaVersionCode!=0) {
                map.put("BleDeviceName", bleDeviceNameWithVersion);
            }
            map.put("ConnectStatus", bleConnectText);
        }catch (Exception e){
            XunLogUtil.e(TAG,"蓝牙连接统计异常2："+e.getMessage());
        }
    }

}
