/*
 * Static helpers that build the byte fields of the bind command: a 16-byte key from Base64 text,
 * the user's uid and nickname through CommonUtil.getTextBytes with lengths 32 and 30, the stored
 * device token, and the language string.
 */
package com.evdevan.xunoversea.mibrofit.Biz.send2;

import android.text.TextUtils;
import android.util.Base64;

import com.evdevan.xunoversea.mibrofit.Biz.util.BizUtils;
import com.evdevan.xunoversea.mibrofit.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.util.CommonUtil;
import com.evdevan.xunoversea.mibrofit.view.bind.BindUtils;

/**
 * 描述：关于绑定指令的工具类
 */
public class BindOrderUtils {

    /**
     * 将Base64密文解码后取前16字节返回，不足16字节时补0
     */
    public static byte[] getCiphertext(String key) {
        byte[] bytes = new byte[16];
        // Base64.decode throws IllegalArgumentException on malformed input, and that exception
        // reaches the caller.
        byte[] base64Bytes = Base64.decode(key, Base64.NO_WRAP);
        if (base64Bytes.length >= 16) {
            System.arraycopy(base64Bytes, 0, bytes, 0, 16);
        } else {
            System.arraycopy(base64Bytes, 0, bytes, 0, base64Bytes.length);
        }
        return bytes;
    }

    /**
     * 获取app的token
     */
    public static byte[] getAppToken() {
        String uid;
        if (UserDao.getUser() != null) {
            uid = String.valueOf(UserDao.getUid());
        } else {
            // Without a logged-in user, a fixed uid string of eight zero characters is used.
            uid = "00000000";
        }
        return CommonUtil.getTextBytes(uid, 32);
    }

    /**
     * 获取用户名称
     */
    public static byte[] getUserName() {
        String name;
        if (UserDao.getUser() != null) {
            name = UserDao.getUser().getNickname();
        } else {
            // With no user the nickname field is built from an empty string.
            name = "";
        }

        return CommonUtil.getTextBytes(name, 30);
    }

    /**
     * 获取设备对应的 deviceToken
     */
    public static byte[] getDeviceToken() {
        byte[] bytes = new byte[8];
        if (!TextUtils.isEmpty(BindUtils.deviceToken)) {
            // With a token present, the array has the token's byte length in the platform charset
            // rather than a fixed 8.
            bytes = BindUtils.deviceToken.getBytes();
        }
        return bytes;
    }

    /**
     * 获取当前语言的字段
     */
    public static byte[] getLocale() {
        return BizUtils.getLanguageStr().getBytes();
    }

}
