/*
 * Hashes a string's UTF-8 bytes with MD5 and renders the 16-byte digest as 32 uppercase hex
 * characters through the hexChar table.
 */
package com.evdevan.module.common.encrypt;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class MD5Utils {

    public static char[] hexChar = { '0', '1', '2', '3', '4', '5', '6',
            '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };

    public static String md5_string(String sourse) {
        MessageDigest messageDigest;
        byte[] input;
        try {
            input = sourse.getBytes(StandardCharsets.UTF_8);
            messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.reset();
            messageDigest.update(input);
        } catch (Exception ex) {
            // If the digest cannot be obtained, the input comes back unhashed, and a null input
            // ends here too, returning null, so the result alone does not show whether hashing
            // happened.
            return sourse;
        }
        byte[] inputDigest = messageDigest.digest();
        return toHexString(inputDigest);
    }

    private static String toHexString(byte[] bytes) {
        StringBuilder ret = new StringBuilder(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xf0 and an unsigned shift gives 0–15 even for negative bytes; for
            // example, byte 0xA7 (-89) yields 'A' then '7'.
            ret.append(hexChar[(bytes[i] & 0xf0) >>> 4]);
            ret.append(hexChar[bytes[i] & 0x0f]);
        }
        return ret.toString();
    }

}
