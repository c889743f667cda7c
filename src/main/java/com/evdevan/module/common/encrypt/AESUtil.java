/*
 * Offers two AES string ciphers, ECB (encrypt/decrypt) and CBC with an IV built from IV_SEED
 * (encryptCBC/decryptCBC), plus two random-string generators. Each cipher method takes a
 * 16-character key and passes ciphertext as Base64 through Base64Utils. Each returns null for
 * blank content or for a key that is blank or not exactly 16 characters. Past that check, the ECB
 * pair and encryptCBC rethrow failures as RuntimeException, while decryptCBC logs them and returns
 * null.
 */
package com.evdevan.module.common.encrypt;

import leo.work.support.Support.Common.DateSupport;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;

import java.security.SecureRandom;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.lang3.StringUtils;

/**
 * AES加密
 */

public class AESUtil {
    private static final String AES_ALGORITHM = "AES";
    private static final String CIPHER_CBC_PADDING = "AES/CBC/PKCS5Padding";
    private static final String IV_SEED = "1234567812345678";
    private static final String CIPHER_PADDING = "AES/ECB/PKCS5Padding";
    private static final String SYMBOLS = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
    /**
     * Shared by both generators; each nextInt(62) picks one of the 62 SYMBOLS characters with
     * equal chance.
     */
    private static final Random RANDOM = new SecureRandom();
    public final static String ENCODING = "UTF-8";

    /**
     * 加密
     */
    public static String encrypt(String content, String aesKey) {
        // isBlank treats null, "" and whitespace-only text as missing, so encrypting "   " returns
        // null rather than ciphertext.
        if (StringUtils.isBlank(content)) {
            XunLogUtil.e("AES encrypt: the content is null!");
            return null;
        } else if (StringUtils.isBlank(aesKey) || aesKey.length() != 16) {
            XunLogUtil.e("AES encrypt: the aesKey is null or error!");
            return null;
        } else {
            try {
                byte[] content4Bytes = content.getBytes(ENCODING);
                // The length check counts characters, not bytes: a 16-character key with a
                // multi-byte UTF-8 character becomes 17 or more bytes, passes the check, and then
                // fails in cipher.init, surfacing as a RuntimeException.
                byte[] aesKey4Bytes = aesKey.getBytes(ENCODING);

                SecretKeySpec key = new SecretKeySpec(aesKey4Bytes, AES_ALGORITHM);
                Cipher cipher = Cipher.getInstance(CIPHER_PADDING);
                cipher.init(Cipher.ENCRYPT_MODE, key);
                // PKCS5 padding rounds up to the next 16-byte block, so 5 bytes of text give 16
                // bytes and exactly 16 give 32, which Base64 turns into 24 and 44 characters.
                byte[] encrypted = cipher.doFinal(content4Bytes);
                return Base64Utils.encodeToString(encrypted);
            } catch (Exception e) {
                XunLogUtil.e("AES encrypt exception:" + e.getMessage());
                // Callers avoid checked exceptions, but a bad key escapes as an unchecked
                // exception, unlike blank input, which yields null.
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * 解密
     */
    public static String decrypt(String content, String aesKey) {
        if (StringUtils.isBlank(content)) {
            XunLogUtil.e("AES decrypt: the content is null!");
            return null;
        } else if (StringUtils.isBlank(aesKey) || aesKey.length() != 16) {
            XunLogUtil.e("AES decrypt: the aesKey is null or error!");
            return null;
        } else {
            try {
                byte[] aesKey4Bytes = aesKey.getBytes(ENCODING);

                SecretKeySpec key = new SecretKeySpec(aesKey4Bytes, AES_ALGORITHM);
                Cipher cipher = Cipher.getInstance(CIPHER_PADDING);
                cipher.init(Cipher.DECRYPT_MODE, key);
                // The content must decode to whole 16-byte blocks; anything else, or a wrong key
                // that usually fails the padding check, throws and is rethrown below.
                byte[] decrypted = cipher.doFinal(Base64Utils.decodeFromString(content));
                return new String(decrypted, ENCODING);
            } catch (Exception e) {
                XunLogUtil.e("AES decrypt exception:" + e.getMessage());
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * 加密
     */
    public static String encryptCBC(String content, String aesKey) {
        XunLogUtil.e("AES_CBC加密");
        if (StringUtils.isBlank(content)) {
            XunLogUtil.e("AES_CBC encrypt: the content is null!");
            return null;
        } else if (StringUtils.isBlank(aesKey) || aesKey.length() != 16) {
            XunLogUtil.e("AES_CBC encrypt: the aesKey is null or error!");
            return null;
        } else {
            try {
                byte[] content4Bytes = content.getBytes(ENCODING);
                byte[] aesKey4Bytes = aesKey.getBytes(ENCODING);

                SecretKeySpec key = new SecretKeySpec(aesKey4Bytes, AES_ALGORITHM);
                Cipher cipher = Cipher.getInstance(CIPHER_CBC_PADDING);
                // AES/CBC needs a 16-byte IV, and decryptCBC rebuilds this same one; if the two
                // differed, the first decrypted block would come out garbled.
                IvParameterSpec ivParameterSpec = new IvParameterSpec((IV_SEED).getBytes(ENCODING));
                cipher.init(Cipher.ENCRYPT_MODE, key, ivParameterSpec);// 使用CBC模式，需要一个向量iv，可增加加密算法的强度
                byte[] encrypted = cipher.doFinal(content4Bytes);
                return Base64Utils.encodeToString(encrypted);
            } catch (Exception e) {
                XunLogUtil.e("AES_CBC encrypt exception:" + e.getMessage());
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * 解密
     */
    public static String decryptCBC(String content, String aesKey) {
        // Stays null unless decryption succeeds, because failures in this method are logged rather
        // than thrown, so callers must check for null.
        String onSuccess = null;
        if (StringUtils.isBlank(content)) {
            XunLogUtil.e("AES_CBC decrypt: the content is null!");
            return null;
        } else if (StringUtils.isBlank(aesKey) || aesKey.length() != 16) {
            XunLogUtil.e("AES_CBC decrypt: the aesKey is null or error!");
            return null;
        } else {
            try {
                byte[] aesKey4Bytes = aesKey.getBytes(ENCODING);

                SecretKeySpec key = new SecretKeySpec(aesKey4Bytes, AES_ALGORITHM);
                IvParameterSpec ivParameterSpec = new IvParameterSpec((IV_SEED).getBytes(ENCODING));
                Cipher cipher = Cipher.getInstance(CIPHER_CBC_PADDING);
                cipher.init(Cipher.DECRYPT_MODE, key, ivParameterSpec);
                byte[] decrypted = cipher.doFinal(Base64Utils.decodeFromString(content));
                onSuccess = new String(decrypted, ENCODING);
            } catch (Exception e) {
                XunLogUtil.e("AES_CBC decrypt exception:" + e.getMessage());

            }
            return onSuccess;
        }
    }

    /**
     * 获取16位随机字符串
     */
    public static String getRandomNumber() {
        // Sixteen characters from 62 symbols give 62^16 possible strings, and the length matches
        // what the cipher methods demand of a key.
        char[] nonceChars = new char[16];
        for (int index = 0; index < nonceChars.length; ++index) {
            nonceChars[index] = SYMBOLS.charAt(RANDOM.nextInt(SYMBOLS.length()));
        }
        return new String(nonceChars);
    }

    /**
     * 生成8位随机字符加当天日期（yyyyMMdd）
     */
    public static String getSecretKey() {
        String yyyyMMdd = DateSupport.toString(System.currentTimeMillis(), "yyyyMMdd");
        char[] nonceChars = new char[8];
        for (int index = 0; index < nonceChars.length; ++index) {
            nonceChars[index] = SYMBOLS.charAt(RANDOM.nextInt(SYMBOLS.length()));
        }
        // Eight random characters plus an eight-character yyyyMMdd date reach the 16 characters
        // the cipher methods accept as a key.
        String result = new String(nonceChars);
        return result + yyyyMMdd;
    }
}
