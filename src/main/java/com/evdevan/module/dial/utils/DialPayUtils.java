/*
 * Reports dial operations to the server through DialNet and can read the phone's Wi-Fi IPv4
 * address as text. reportDialState routes type 3 to deleteDial and clears the deleting flag on
 * DialPushManager on either outcome. Other types go to installDial, and their results are only
 * logged. The trial and collect reports send the dial id and the device MAC. The collect report
 * hands its result to the caller's callback.
 */
package com.evdevan.module.dial.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.evdevan.module.dial.net.DialNet;
import com.evdevan.module.dial.utils.push.DialPushManager;
import com.evdevan.xunoversea.mibrofit.base.model.dial.DialModel;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceModel;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;
import java.net.InetAddress;

/**表盘的安装、下载、删除上报服务器的帮助类
 */
public class DialPayUtils {

    private static final String TAG = "DialPayUtils";

    //获取ip地址
    public static String getLocalIPAddress(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        int i = wifiInfo.getIpAddress();
        return FormatIP(i);
    }

    //数据转换
    private static String FormatIP(int i) {
        byte[] ip = new byte[4];

        ip[0] = (byte) (i & 255);

        ip[1] = (byte) (i >> 8 & 255);

        ip[2] = (byte) (i >> 16 & 255);

        ip[3] = (byte) (i >> 24 & 255);

        String ipAddress = "";

        try {
            // Any exception is swallowed and the method returns the empty string.
            ipAddress = InetAddress.getByAddress(ip).getHostAddress();
        } catch (Exception e) {

        }

        return ipAddress;

    }

    /**上报表盘的操作状态
     * @param dialModel 表盘信息
     * @param bindDeviceModel 当前连接表盘的手表信息
     * @param type 操作的类型  1下载  2安装  3删除
     */
    public static void reportDialState(final DialModel dialModel, DeviceModel bindDeviceModel, int type){
        // Type 3 is a delete and uses its own endpoint and callback type.
        if(type==3) {
            new DialNet().deleteDial(type, dialModel.getId(), dialModel.getEquipmentId(), bindDeviceModel.mac, dialModel.getPrice(), dialModel.getSourceType(), new DialNet.OnDeleteDialCallBack() {
                @Override
                public void onFail(int error, String msg) {
                    XunLogUtil.e(TAG, "【表盘删除】type:" + type + " 删除失败" + error + msg);
                    // The DialPushManager singleton's deleting flag is reset in both callbacks, so
                    // it is cleared whatever the server answers.
                    DialPushManager.getInstance().deleting = false;
                }

                @Override
                public void onSuccess() {
                    XunLogUtil.e(TAG, "【表盘删除】type:" + type + " 删除成功");
                    DialPushManager.getInstance().deleting = false;
                }
            });
        }else {
            // Every type other than 3, including 1 (download) and 2 (install), is sent through
            // installDial with the same fields.
            new DialNet().installDial(type, dialModel.getId(), dialModel.getEquipmentId(), bindDeviceModel.mac, dialModel.getPrice(), dialModel.getSourceType(), new DialNet.OnInstallDialCallBack() {
                @Override
                public void onFail(int error, String msg) {
                    XunLogUtil.e(TAG, "【表盘操作】type:" + type + " 安装失败" + error + msg);
                }

                @Override
                public void onSuccess() {
                    // Chooses the log label by type; only success is told apart this way.
                    String str = "";
                    if(type==1){
                        str="下载成功";
                    }else if(type==2){
                        str="安装成功";
                    }else {
                        str="else 操作";
                    }
                    XunLogUtil.e(TAG, "【表盘操作】type:" + type + " "+str);
                }
            });
        }
    }

    /**上报试用表盘的状态  (参数同上)
     */
    public static void reportTrialDialState(DialModel dialModel, DeviceModel bindDeviceModel, boolean trialed){
        // The trialed flag goes to the server as is, and the result is only logged.
        new DialNet().trialDial(dialModel.getId(), bindDeviceModel.mac, trialed,new DialNet.OnTrialDialCallBack() {
            @Override
            public void onFail(int error, String msg) {
                XunLogUtil.e(TAG, " 试用失败" + error + msg);
            }

            @Override
            public void onSuccess() {
                XunLogUtil.e(TAG, " 试用成功");
            }
        });
    }

    /**上报表盘的收藏状态  (参数同上)
     */
    public static void reportCollectDialState(DialModel dialModel, DeviceModel bindDeviceModel, DialNet.OnCollectDialCallBack onCollectDialCallBack){
        new DialNet().collectDial(dialModel.getId(), bindDeviceModel.mac, onCollectDialCallBack);
    }
}
