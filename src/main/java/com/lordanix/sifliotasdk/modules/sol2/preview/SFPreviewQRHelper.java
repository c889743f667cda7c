/*
 * Parses the text of a preview QR code into an SFPreviewQRResult and turns its custom string
 * values into typed settings. analyzeQRText splits the trimmed text at the first '|' into a WiFi
 * part and a custom part. It passes the first part to parseWifiString and the second to
 * parseCustomParams, which fills the result's key/value map. The make...WithText methods are
 * separate converters that a caller applies to those values, and they keep no state. Most of them
 * fall back to a given default, or to null, when the text is empty, unparsable or out of range.
 */
package com.lordanix.sifliotasdk.modules.sol2.preview;

import android.graphics.PointF;
import android.util.Log;

import com.lordanix.siflicore.log.SFLog;
import com.lordanix.siflicore.util.ByteUtil;
import com.lordanix.siflicore.util.HexUtil;

public class SFPreviewQRHelper {
    private final static String TAG = "SFPreviewQRHelper";

    // 解析二维码文本
    public SFPreviewQRResult analyzeQRText(String qrcodeString) {
        // Null or empty text yields null rather than an empty result, the same as text that parses
        // to nothing.
        if (qrcodeString == null || qrcodeString.isEmpty()) {
            Log.e(TAG, "二维码文本为空");
            return null;
        }

        // Trimming first means surrounding whitespace cannot hide a leading "WIFI:" prefix or end
        // up in the custom part.
        qrcodeString = qrcodeString.trim();

        // 1. 查找分隔符（分隔符两边分别保存 WiFi 信息和自定义信息）
        String wifiInfoStr = null;
        String customInfoStr;
        // Only the first '|' counts, so any later '|' stays inside the custom part. For
        // "WIFI:S:Home;;|Type:1;Port:8080" the left part is "WIFI:S:Home;;" and the right part is
        // "Type:1;Port:8080".
        int sepIndex = qrcodeString.indexOf('|');

        if (sepIndex != -1) {
            // 找到分隔符
            wifiInfoStr = qrcodeString.substring(0, sepIndex);
            // A trailing '|' with nothing after it leaves no custom part.
            if (sepIndex + 1 < qrcodeString.length()) {
                customInfoStr = qrcodeString.substring(sepIndex + 1);
            } else {
                customInfoStr = null;
            }
        } else {
            // 没有分隔符，判断是 WiFi 还是自定义信息
            if (qrcodeString.startsWith("WIFI:")) {
                wifiInfoStr = qrcodeString;
                customInfoStr = null;
            } else {
                // Without a separator, text that does not start with "WIFI:" is treated entirely
                // as custom parameters, and wifiInfoStr stays null.
                customInfoStr = qrcodeString;
            }
        }

        // 2. 创建返回结果
        SFPreviewQRResult result = new SFPreviewQRResult();

        // 3. 解析 WiFi 信息（分隔符左边）
        if (wifiInfoStr != null && !wifiInfoStr.isEmpty()) {
            // parseWifiString returns null for a left part that lacks the "WIFI:" prefix or an
            // SSID, so a result can carry custom data with no WiFi info.
            SFPreviewQRWifiResult wifiInfo = parseWifiString(wifiInfoStr);
            result.setWifiInfo(wifiInfo);
        }

        // 4. 解析自定义信息（分隔符右边）
        if (customInfoStr != null && !customInfoStr.isEmpty()) {
            parseCustomParams(customInfoStr, result);
        }

        // 5. 验证解析结果
        if (result.getWifiInfo() == null && result.getAllCustomInfo().isEmpty()) {
            SFLog.e(TAG, "未能解析到任何有效信息");
            return null;
        }

        return result;
    }

    // 解析WiFi信息
    private SFPreviewQRWifiResult parseWifiString(String wifiStr) {
        if (!wifiStr.startsWith("WIFI:")) {
            return null;
        }

        // Drops the five-character "WIFI:" prefix, then reads semicolon-separated KEY:value
        // fields; the empty fields left by a closing ";;" are skipped.
        String wifiContent = wifiStr.substring(5);
        String[] parts = wifiContent.split(";");

        SFPreviewQRWifiResult wifiInfo = new SFPreviewQRWifiResult();

        // 逐个解析WiFi参数
        for (String part : parts) {
            if (part.isEmpty()) { continue; }

            int colonIndex = part.indexOf(':');
            if (colonIndex == -1) { continue; }

            // The key ends at the first colon, so a value may itself contain colons. Keys are
            // matched case-sensitively, and a repeated key overwrites the earlier value.
            String key = part.substring(0, colonIndex);
            String value = part.substring(colonIndex + 1);

            if (key.equals("T")) { // 安全类型
                // Only "WPA" marks the network secret; any other T value, or no T field at all,
                // leaves isSecret at its default of false.
                if (value.equals("WPA")) {
                    wifiInfo.setSecret(true);
                } else if (value.equals("nopass")) {
                    wifiInfo.setSecret(false);
                }
            } else if (key.equals("S")) { // SSID
                wifiInfo.setSSID(value);
            } else if (key.equals("P")) { // 密码
                wifiInfo.setPassword(value);
            }
        }

        // 验证SSID
        if (wifiInfo.getSSID() == null || wifiInfo.getSSID().isEmpty()) {
            SFLog.e(TAG,"WiFi解析失败: SSID为空");
            return null;
        }

        return wifiInfo;
    }

    // 解析自定义参数
    private void parseCustomParams(String paramsText, SFPreviewQRResult result) {
        if (paramsText.isEmpty()) return;

        // For "Type:1; Port : 8080;Bad" the items give Type→1 and Port→8080 after trimming, while
        // "Bad" has no colon and is logged and skipped.
        String[] paramItems = paramsText.split(";");

        for (String item : paramItems) {
            if (item.isEmpty()) continue;

            // 查找冒号位置
            int colonIndex = item.indexOf(':');
            if (colonIndex == -1) {
                Log.e(TAG, "参数格式错误，缺少冒号: " + item);
                continue;
            }

            // 提取键值对
            String key = item.substring(0, colonIndex).trim();
            String value = item.substring(colonIndex + 1).trim();

            // Pairs whose key or value is empty after trimming are dropped silently; a repeated
            // key replaces the earlier value in the result's map.
            if (key.isEmpty() || value.isEmpty()) {
                continue;
            }

            // 存储到解析结果
            result.addKey(key, value);
        }
    }


    // 分辨率解析
    public PointF makeSizeWithText(String sizeText, PointF defSize) {
        if (sizeText == null || sizeText.isEmpty()) {
            return defSize;
        }

        // Tries lowercase 'x' and then uppercase 'X', keeping the first split that gives exactly
        // two parts. "1280X720" gives one part with "x" and two with "X", so the result is 1280 by
        // 720; "1280" alone returns defSize.
        String[] separators = {"x", "X"};
        String[] components = null;

        // 尝试不同的分隔符
        for (String separator : separators) {
            components = sizeText.split(separator);
            if (components.length == 2) {
                break;
            }
        }

        if (components == null || components.length != 2) {
            return defSize;
        }

        try {
            float width = Float.parseFloat(components[0]);
            float height = Float.parseFloat(components[1]);

            // 验证尺寸值
            if (width <= 0 || height <= 0) {
                return defSize;
            }

            return new PointF(width, height);
        } catch (NumberFormatException e) {
            return defSize;
        }
    }


    // 视频质量参数解析
    public float makeQualityWithText(String qualityText, float defQuality) {
        if (qualityText == null || qualityText.isEmpty()) {
            return defQuality;
        }

        try {
            float quality = Float.parseFloat(qualityText);
            // Clamps the value into 0.1 to 1.0, so "1.5" gives 1.0 and "0.05" gives 0.1.
            if (quality < 0.1f) { quality = 0.1f; }
            if (quality > 1.0f) { quality = 1.0f; }
            return quality;
        } catch (NumberFormatException e) {
            return defQuality;
        }
    }

    public int makePortWithText(String portText, int defPort) {
        if (portText == null || portText.isEmpty()) {
            return defPort;
        }

        try {
            int port = Integer.parseInt(portText);
            // Only port numbers from 1 to 65535 are accepted; 0 or 70000 return defPort.
            if (port >= 1 && port <= 65535) {
                return port;
            }
        } catch (NumberFormatException ignored) { }

        return defPort;
    }


    public int makeTypeWithText(String typeText, int defType) {
        if (typeText == null || typeText.isEmpty()) {
            return defType;
        }

        try {
            int type = Integer.parseInt(typeText);
            // Only 1 and 2 are accepted; any other value, parsable or not, returns defType.
            if (type == 1 || type == 2) {
                return type;
            }
        } catch (NumberFormatException ignored) { }

        return defType;
    }


    public int makeTransTypeWithText(String transTypeText) {
        if (transTypeText == null || transTypeText.isEmpty()) {
            return SFPreviewQRResult.TRANS_TYPE_NONE;
        }

        try {
            int transType = Integer.parseInt(transTypeText);
            // Rejects any bit outside the four TRANS_TYPE flags. 5 (BLE|PAN) passes, while 16 or
            // any negative number has a bit outside 0xF and yields TRANS_TYPE_NONE.
            if ((transType & ~float1111) != 0) {
                SFLog.e(TAG,"通信类型包含无效位: " + transType);
                return SFPreviewQRResult.TRANS_TYPE_NONE;
            }
            return transType;
        } catch (NumberFormatException e) {
            return SFPreviewQRResult.TRANS_TYPE_NONE;
        }
    }



    /**
     * Mask 0xF, the union of TRANS_TYPE_BLE, SPP, PAN and WIFI (1|2|4|8).
     */
    private static final int float1111 = 0xF;

    public boolean containTransType(int transType, int targetType) {
        // True when every bit of targetType is set in transType. containTransType(5,
        // TRANS_TYPE_PAN) is true and containTransType(5, TRANS_TYPE_WIFI) is false, while a
        // targetType of 0 is always true.
        return (transType & targetType) == targetType;
    }






    /**
     * Reverses the parsed bytes before formatting, so parsed bytes 0A 0B 0C 0D 0E 0F become
     * "0F:0E:0D:0C:0B:0A". Any byte count other than six gets null from macStringWithData.
     */
    public String makeMacAddressWithText(String macText) {
        if (macText == null || macText.isEmpty()) {
            return null;
        }

        // 将16进制字符串转换为字节数组
        byte[] macData = HexUtil.hexStringToBytes(macText);

        // 反转字节数组
        byte[] reversedData = ByteUtil.revertBytes(macData);

        // 格式化成SFMacAddress格式
        return macStringWithData(reversedData);
    }

    public String macStringWithData(byte[] data) {
        if (data == null || data.length != 6) {
            return null;
        }

        // Masking with 0xFF stops negative bytes from sign-extending, so byte 0xAB prints as AB
        // and not FFFFFFAB.
        return String.format("%02X:%02X:%02X:%02X:%02X:%02X",
                data[0] & 0xFF,
                data[1] & 0xFF,
                data[2] & 0xFF,
                data[3] & 0xFF,
                data[4] & 0xFF,
                data[5] & 0xFF);
    }


    public String makeIPAddressWithText(String ipText) {
        if (ipText == null || ipText.isEmpty()) {
            return null;
        }

        // 简单验证IP地址格式
        String[] components = ipText.split("\\.");
        if (components.length != 4) {
            return null;
        }

        try {
            for (String comp : components) {
                int value = Integer.parseInt(comp);
                if (value < 0 || value > 255) {
                    return null;
                }
            }
            return ipText;
        } catch (NumberFormatException e) {
            return null;
        }
    }

}
