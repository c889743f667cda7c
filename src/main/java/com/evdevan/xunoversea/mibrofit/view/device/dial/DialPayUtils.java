/*
 * Static helpers for dial payment and dial state. They read the device's Wi-Fi IP, delete a local
 * file, and report install, delete, trial and collect events to the server through a new DialNet
 * for each call. The install, delete and trial reports only log their outcome, while the collect
 * report passes its result to the caller's callback.
 */
package com.evdevan.xunoversea.mibrofit.view.device.dial;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.format.Formatter;

import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceModel;
import com.evdevan.xunoversea.mibrofit.base.model.dial.DialModel;
import com.evdevan.xunoversea.mibrofit.net.DialNet;

import java.io.File;

/**
 * @Description: 表盘支付辅助类
 */
public class DialPayUtils {

    private static final String TAG = "DialPayUtils";

    /**
     * Reads the current Wi-Fi connection's IPv4 address as an int and returns it as dotted text;
     * DialPayTypeActivity sends this value with its pay URL request.
     */
    public static String getLocalIPAddress(Context context) {
        WifiManager wifiMgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
        int ipAddress = wifiInfo.getIpAddress();
        return FormatIP(ipAddress);
    }

    private static String FormatIP(int IpAddress) {
        // Formatter reads the int with its lowest byte as the first octet, the same byte order
        // WifiInfo uses.
        return Formatter.formatIpAddress(IpAddress);
    }

    /**
     * Does nothing when the path does not exist, and the result of delete is not checked.
     */
    public static void deleteFile(String filePath) {
        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Type 3 is reported through deleteDial and any other type through installDial, both with the
     * same dial, device and price arguments; the type also appears in the log text.
     */
    public static void reportDialState(DialModel dialModel, DeviceModel resourceModel, int type) {
        DialNet dialNet = new DialNet();
        if (type == 3) {
            //删除表盘状态修改
            dialNet.deleteDial(type, dialModel.getId(), dialModel.getEquipmentId(), resourceModel.getMac(), dialModel.getPrice(), dialModel.getSourceType(), new DialNet.OnDeleteDialCallBack() {
                @Override
                public void onFail(int errorCode, String errorMsg) {
                    XunLogUtil.e(TAG, "type:" + type + " 删除失败" + errorCode + errorMsg);
                }

                @Override
                public void onSuccess() {
                    XunLogUtil.e(TAG, "type:" + type + " 删除成功");
                }
            });
            // Returning here keeps a delete report from also being sent as an install report.
            return;
        }
        //安装表盘状态上报
        dialNet.installDial(type, dialModel.getId(), dialModel.getEquipmentId(), resourceModel.getMac(), dialModel.getPrice(), dialModel.getSourceType(), new DialNet.OnInstallDialCallBack() {
            @Override
            public void onFail(int errorCode, String errorMsg) {
                XunLogUtil.e(TAG, "type:" + type + " 安装失败" + errorCode + errorMsg);
            }

            @Override
            public void onSuccess() {
                XunLogUtil.e(TAG, "type:" + type + " 安装成功");
            }
        });
    }

    /**
     * isTrial is forwarded unchanged, and the result is only logged.
     */
    public static void reportTrialDialState(DialModel dialModel, DeviceModel resourceModel, boolean isTrial) {
        DialNet dialNet = new DialNet();
        dialNet.trialDial(dialModel.getId(), resourceModel.getMac(), isTrial, new DialNet.OnTrialDialCallBack() {
            @Override
            public void onFail(int errorCode, String errorMsg) {
                XunLogUtil.e(TAG, " 试用失败" + errorCode + errorMsg);
            }

            @Override
            public void onSuccess() {
                XunLogUtil.e(TAG, " 试用成功");
            }
        });
    }

    /**
     * No logging happens here; the outcome goes straight to the caller's callback.
     */
    public static void reportCollectDialState(DialModel dialModel, DeviceModel resourceModel, DialNet.OnCollectDialCallBack callBack) {
        DialNet dialNet = new DialNet();
        dialNet.collectDial(dialModel.getId(), resourceModel.getMac(), callBack);
    }
}
