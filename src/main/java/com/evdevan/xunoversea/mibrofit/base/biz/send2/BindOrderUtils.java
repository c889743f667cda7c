/*
 * Static helpers that turn the current user, the scanned device token, the app language and a
 * Base64 ciphertext into byte arrays for the bind flow.
 */
package com.evdevan.xunoversea.mibrofit.base.biz.send2;

import android.text.TextUtils;
import android.util.Base64;

import com.evdevan.xunoversea.mibrofit.base.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.base.utils.BizUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.ble.BindCommonUtils;

public class BindOrderUtils {
    /**
     * Decodes Base64 and always returns exactly 16 bytes: longer input is cut to its first 16,
     * shorter input is zero-padded at the end, so 10 decoded bytes give 10 bytes plus 6 zeros.
     */
    public static byte[] getCiphertext(String ciphertext) {
        byte[] b = new byte[16];
        byte[] cip = Base64.decode(ciphertext, Base64.NO_WRAP);
        if (cip.length >= 16) {
            System.arraycopy(cip, 0, b, 0, 16);
        } else {
            System.arraycopy(cip, 0, b, 0, cip.length);
        }
        return b;
    }

    public static byte[] getAppToken() {
        // With no logged-in user the literal "00000000" is used; the text goes to
        // CommonUtils.getTextBytes with 32.
        String appToken = UserDao.getUser() != null ? String.valueOf(UserDao.getUid()) : "00000000";
        return CommonUtils.getTextBytes(appToken, 32);
    }

    public static byte[] getUserName() {
        String userName = UserDao.getUser() != null ? UserDao.getUser().getNickname() : "";
        return CommonUtils.getTextBytes(userName, 30);
    }

    public static byte[] getDeviceToken() {
        // Eight zero bytes when the scanned QR code gave no token, else the token's bytes.
        if (!TextUtils.isEmpty(BindCommonUtils.deviceToken)) {
            // String.getBytes() uses the platform default charset.
            return BindCommonUtils.deviceToken.getBytes();
        }
        return new byte[8];
    }

    public static byte[] getLocale() {
        return BizUtils.getLanguageForXunWatch().getBytes();
    }
}
