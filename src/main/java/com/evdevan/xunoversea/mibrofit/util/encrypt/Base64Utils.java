/*
 * Thin wrappers over Commons Codec Base64 that handle empty input themselves. Empty bytes encode
 * to an empty array or empty string, and an empty string decodes to an empty array.
 */
package com.evdevan.xunoversea.mibrofit.util.encrypt;

import java.io.UnsupportedEncodingException;

import org.apache.commons.codec.binary.Base64;

/**
 * Base64 工具类
 */
public class Base64Utils {

    private Base64Utils() {
    }

    public static String encodeToString(byte[] binaryData) throws UnsupportedEncodingException {
        return binaryData.length == 0 ? "" : new String(encode(binaryData), "UTF-8");
    }

    public static byte[] decodeFromString(String value) {
        return value.isEmpty() ? new byte[0] : Base64.decodeBase64(value.getBytes());
    }

    public static byte[] encode(byte[] binaryData) {
        // For empty input, the same array instance is returned.
        return binaryData.length == 0 ? binaryData : Base64.encodeBase64(binaryData);
    }
}
