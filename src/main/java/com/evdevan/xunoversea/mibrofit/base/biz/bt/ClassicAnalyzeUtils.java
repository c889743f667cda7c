package com.evdevan.xunoversea.mibrofit.base.biz.bt;

import android.text.TextUtils;

import com.evdevan.xunoversea.mibrofit.base.dao.DeviceInfoDao;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceInfoModel;
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;

/**
 * The watch's classic Bluetooth address (for calls and audio): read from its packets, or from the
 * stored device record.
 */
public class ClassicAnalyzeUtils {

    /**
     * Joins the bytes in order with colons, e.g. 11 22 33 gives "11:22:33" (token 0 of the hex string
     * is the empty text before its first space).
     */
    public static String analyzeBtMacXun(byte[] content) {
        String recordStr = CommonUtils.bytesToHexStr(content);
        if (TextUtils.isEmpty(recordStr)) {
            return null;
        }
        String[] macArray = recordStr.split("\\s+");
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 1; i < macArray.length; i++) {
            stringBuilder.append(macArray[i].toUpperCase());
            if (i != macArray.length - 1) {
                stringBuilder.append(":");
            }
        }
        XunLogUtil.e("FastBle", " analyzeBtMacXun btMac:" + stringBuilder);
        return stringBuilder.toString();
    }

    /**
     * Keeps only tokens from index 8 onward (bytes from index 7, token 0 being empty), in reverse
     * order. With 13 bytes, bytes 12 down to 7 become six colon-separated pairs.
     */
    public static String analyzeBtMacWk(byte[] content) {
        String recordStr = CommonUtils.bytesToHexStr(content);
        if (TextUtils.isEmpty(recordStr)) {
            return null;
        }
        String[] macArray = recordStr.split("\\s+");
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = macArray.length - 1; i > 7; i--) {
            stringBuilder.append(macArray[i].toUpperCase());
            if (i != 8) {
                stringBuilder.append(":");
            }
        }
        XunLogUtil.e("FastBle", " analyzeBtMacWk btMac:" + stringBuilder);
        return stringBuilder.toString();
    }

    /** The stored classic address of a watch; its BLE address when none is stored. */
    public static String getBtMac(String bleMac) {
        DeviceInfoModel deviceInfoModel = DeviceInfoDao.getDeviceInfoModel(bleMac);
        return deviceInfoModel != null ? deviceInfoModel.getBtMac() : bleMac;
    }
}
