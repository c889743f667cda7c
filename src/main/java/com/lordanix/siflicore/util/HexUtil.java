/*
 * Converts bytes to lowercase hex text, two digits per byte, and converts hex text back to bytes.
 */
package com.lordanix.siflicore.util;

public class HexUtil {

    public static String encodeHexStr(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    /** "1A2b" -> {0x1A, 0x2B}; separators such as ':' are skipped. */
    public static byte[] hexStringToBytes(String hex) {
        String s = hex.replaceAll("[^0-9A-Fa-f]", "");
        byte[] out = new byte[s.length() / 2];
        for (int i = 0; i < out.length; i++) {
            // The (byte) cast keeps values above 0x7F: "FF" parses to 255 and is stored as -1.
            out[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return out;
    }
}
