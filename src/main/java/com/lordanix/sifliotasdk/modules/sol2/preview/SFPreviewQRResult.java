/*
 * Holds what analyzeQRText extracted: an optional SFPreviewQRWifiResult and a map of custom
 * key/value strings. It also defines constants naming the expected keys and the TRANS_TYPE bit
 * flags that makeTransTypeWithText and containTransType test.
 */
package com.lordanix.sifliotasdk.modules.sol2.preview;

import java.util.HashMap;
import java.util.Map;

public class SFPreviewQRResult {
    public static final int CONTENT_TYPE_NONE = 0;
    public static final int CONTENT_TYPE_MAP = 1;
    public static final int CONTENT_TYPE_INFO = 2;

    public static final String KEY_TYPE = "Type";
    public static final String KEY_QUALITY = "Quality";
    public static final String KEY_SIZE = "Size";
    public static final String KEY_TRANS_TYPE = "TransType";
    public static final String KEY_MAC = "Mac";
    public static final String KEY_IP = "Ip";
    public static final String KEY_PORT = "Port";


    public static final int TRANS_TYPE_NONE = 0;
    public static final int TRANS_TYPE_BLE = 0b0001;
    public static final int TRANS_TYPE_SPP  = 0b0010;
    public static final int TRANS_TYPE_PAN  = 0b0100;
    /**
     * Each flag is a single bit, so flags can be OR-ed together, and 0b1111 covers all four.
     */
    public static final int TRANS_TYPE_WIFI = 0b1000;


    private SFPreviewQRWifiResult wifiInfo;
    /**
     * Keys are unique, so addKey with an existing key replaces its value.
     */
    private final Map<String, String> customInfoDict = new HashMap<>();


    public SFPreviewQRWifiResult getWifiInfo() {
        return wifiInfo;
    }

    public void setWifiInfo(SFPreviewQRWifiResult wifiInfo) {
        this.wifiInfo = wifiInfo;
    }


    public void addKey(String key, String value) {
        // Null keys or values are ignored, so the map never holds null.
        if (key == null || value == null) return;
        customInfoDict.put(key, value);
    }

    public Map<String, String> getAllCustomInfo() {
        // Returns a copy, so a caller changing it does not affect this result; analyzeQRText
        // checks its emptiness to tell whether anything was parsed.
        return new HashMap<>(customInfoDict);
    }


    @Override
    public String toString() {
        return "<SFPreviewQRResult: wifiInfo=" + wifiInfo + ", customInfo=" + customInfoDict + ">";
    }
}
