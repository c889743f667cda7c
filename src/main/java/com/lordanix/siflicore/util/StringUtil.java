package com.lordanix.siflicore.util;

public class StringUtil {

    public static boolean isNullOrEmpty(String s) {
        return s == null || s.isEmpty();
    }

    /** Left-pads a hex string with '0' up to len characters. */
    public static String paddingHexStringToLen(String hex, int len) {
        StringBuilder sb = new StringBuilder();
        for (int i = hex.length(); i < len; i++) {
            sb.append('0');
        }
        return sb.append(hex).toString();
    }
}
