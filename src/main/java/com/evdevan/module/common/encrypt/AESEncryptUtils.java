/*
 * Builds a verification token for a send-code request: an MD5 hex digest over the account and the
 * current minute is packed with the account and type into JSON, then AES/CBC encrypted under the
 * caller's key and Base64 encoded. encryptAndBase64 and encrypt throw on failure, and
 * getSendCodeVerifyKey catches that and returns an empty string.
 */
package com.evdevan.module.common.encrypt;

import android.util.Base64;

import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

public class AESEncryptUtils {

    private static final String TAG = "AESEncryptUtils";


    private static final String ALGORITHM = "AES/CBC/PKCS5Padding";

    /**
     * 对账号进行处理
     */
    public static String getSendCodeVerifyKey(String account, int type, String aesKey) {
        String finalKey = "";
        try {
            //拼接到一个字符串：cn.mikao+账号+当前时间（分钟级别，精度为1分钟）+xunwear_user
            String keyResult = MD5Utils.md5_string("cn.mikao" + account + System.currentTimeMillis() / 1000 / 60 + "xunwear_user");
            //组织成json：{"account":xxxx,"type":xxxx,"k":xxxx}
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("account", account);
            jsonObject.put("type", type);
            // The minute value is epoch milliseconds divided down as integers, so every call
            // within one clock minute yields the same k and the next minute changes it: 119,999 ms
            // gives 1, while 120,000 ms gives 2.
            jsonObject.put("k", keyResult);
            //对该json进行AES ENCRYPT CBC model加密，再进行base64编码
            finalKey = encryptAndBase64(jsonObject.toString(), aesKey);
            XunLogUtil.e(TAG, "finalKey generated");
            return finalKey;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return finalKey;
    }

    public static String encryptAndBase64(String original, String secretKey) throws Exception {
        byte[] encrypt = encrypt(original,secretKey);
        // NO_WRAP keeps the Base64 text on one line with no newline characters.
        byte[] encode = Base64.encode(encrypt, Base64.NO_WRAP);
        return new String(encode, StandardCharsets.UTF_8);
    }

    /**
     * AES加密
     */
    public static byte[] encrypt(String original, String secretKey)throws Exception {
        SecretKeySpec key = new SecretKeySpec(secretKey.getBytes(), "AES");
        Cipher cipher = Cipher.getInstance(ALGORITHM);
        byte[] bytes = original.getBytes(StandardCharsets.UTF_8);
        IvParameterSpec ivParameterSpec = new IvParameterSpec(secretKey.getBytes());
        cipher.init(Cipher.ENCRYPT_MODE, key, ivParameterSpec);
        return cipher.doFinal(bytes);
    }

}
