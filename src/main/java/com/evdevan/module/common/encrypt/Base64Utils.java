/*
 * Thin Base64 helpers over Apache Commons Codec used by the AES code: encodeToString and encode
 * short-circuit on an empty array, and decodeFromString does so on an empty string; otherwise each
 * passes straight to the codec.
 */
package com.evdevan.module.common.encrypt;

import java.io.UnsupportedEncodingException;

import org.apache.commons.codec.binary.Base64;

/**
 * BASE64编码解码
 */

public class Base64Utils {

    /**
     * 禁止实例化
     **/
    private Base64Utils() {}

    /**
     * 字节码进行Base64编码后转换为UTF-8编码格式的字符串
     *
     * @param bytes 字节码
     * @return Base64编码后的字符串
     * @throws UnsupportedEncodingException
     */
    public static String encodeToString(byte[] bytes) throws UnsupportedEncodingException {
        // An empty array yields "" without touching the codec; a null array throws
        // NullPointerException here.
        if (0 == bytes.length) {
            return "";
        }

        return new String(encode(bytes), "UTF-8");
    }

    /**
     * Base64格式的字符串解码为字节码
     * @param str Base64字符串
     * @return 解码后的字节码
     */
    public static byte[] decodeFromString(String str) {
        if (str.isEmpty()) {
            return new byte[0];
        }

        return Base64.decodeBase64(str.getBytes());
    }

    public static byte[] encode(byte[] bytes) {
        if (0 == bytes.length) {
            return bytes;
        }

        return Base64.encodeBase64(bytes);
    }
}
