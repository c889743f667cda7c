/*
 * Reads one JSON asset into a static object and answers per-device settings from it, keyed by a
 * normalized Bluetooth name. loadAssets parses the asset into appConfigJson. Each getter then
 * passes the reported name through checkBluetoothName, looks up that name's object and reads one
 * field. It falls back to a built-in default when nothing is loaded, the name has no entry, the
 * field is absent or reading throws, so calls made before a successful loadAssets return defaults
 * rather than failing. getCustomDialType and getOtaType derive their defaults from getBleType, and
 * getSendPacketLength combines getMTU with getEquipmentType.
 */
package com.evdevan.xunoversea.mibrofit.base.app;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.io.InputStream;

import org.json.JSONObject;

public class AppConfigUtils {
    /**
     * Values of a device's ble_type field; getBleType falls back to 1, and getCustomDialType and
     * getOtaType turn these into their own defaults.
     */
    public static final int KEY_BLE_TYPE_WEIKE = 1;
    public static final int KEY_BLE_TYPE_EVDEVAN = 2;
    public static final int KEY_BLE_TYPE_WEIKE_LORDANIX = 3;
    public static final int KEY_BLE_TYPE_EVDEVAN_LORDANIX = 4;
    /**
     * Values of equipment_type; only 3 changes behavior here, in getSendPacketLength, and any
     * other value is handled like a watch.
     */
    public static final int EQUIPMENT_TYPE_WATCH = 2;
    public static final int EQUIPMENT_TYPE_EARPHONE = 3;
    /**
     * getFlashType returns the configured string unchanged, so it equals one of these only if the
     * config spells it exactly this way.
     */
    public static final String KEY_FLASH_NAND = "nand";
    public static final String KEY_FLASH_NOR = "nor";
    /**
     * getWeatherVersion returns whatever int is configured without checking it against this 0 to 3
     * range.
     */
    public static final int KEY_WEATHER_VERSION_DEFAULT = 0; //0零版本
    public static final int KEY_WEATHER_VERSION_DEFAULT_XUN = 1; //1一版本
    public static final int KEY_WEATHER_VERSION_HE_WEATHER = 2; //2二版本
    public static final int KEY_WEATHER_VERSION_HE_WEATHER3 = 3; //3三版本

    /**
     * Opened through the asset manager, so the name is resolved relative to the app's assets root.
     */
    private static final String FILE_NAME = "appCfg.cfg";
    private static final String KEY_BLE_TYPE = "ble_type";
    private static final String KEY_MTU = "mtu";
    private static final String KEY_FLASH = "flash";
    private static final String KEY_CONTACT_NUMBER_LIMIT = "contact_number_limit";
    private static final String KEY_EPH = "eph";//定位文件
    private static final String KEY_BIND_BOND = "bind_bond";
    private static final String KEY_SPLIT = "split";
    private static final String KEY_UUID_SERVICE = "uuid_service";
    private static final String KEY_UUID_WRITE = "uuid_write";
    private static final String KEY_UUID_NOTIFY = "uuid_notify";
    private static final String KEY_WEATHER_VERSION = "weather_version";
    private static final String KEY_CUSTOM_DIAL_NUMBER = "custom_dial_number"; //自定义表盘 数量
    private static final String KEY_CUSTOM_DIAL_TYPE = "custom_dial_type"; //自定义表盘 推送方式
    private static final String KEY_OTA_TYPE = "ota_type"; //OTA 升级方式
    private static final String KEY_LORDANIX_BOARD_TYPE = "lordanix_board_type";
    private static final String KEY_CRC_PACKET_LENGTH = "crc_packet_length"; //包长
    private static final String KEY_EQUIPMENT_TYPE = "equipment_type"; //设备类型
    /**
     * Shared by all getters and written only by loadAssets; it stays null until a parse succeeds,
     * and a later load that throws leaves the previous object in place.
     */
    private static JSONObject appConfigJson;

    public static void loadAssets(Context context) {
        // try-with-resources closes the stream whether parsing succeeds or throws.
        try (InputStream inputStream = context.getAssets().open(FILE_NAME)) {
            // The buffer is sized from available() and filled by a single read call; the bytes are
            // then decoded with the platform default charset.
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            String json = new String(buffer);
            appConfigJson = new JSONObject(json);
        } catch (Exception e) {
            // A missing asset or malformed JSON is only printed; the app carries on, and if
            // nothing was loaded before, every getter returns its default.
            e.printStackTrace();
        }
    }

    /**
     * ble_type
     */
    public static int getBleType(String serviceBleName) {
        // Default 1. Unlike the later getters there is no has(KEY_BLE_TYPE) check: a missing field
        // makes getInt throw JSONException, which the catch absorbs, so the result is still the
        // default.
        int bleType = KEY_BLE_TYPE_WEIKE;
        try {
            String bleName = checkBluetoothName(serviceBleName);
            if (appConfigJson != null && appConfigJson.has(bleName)) {
                JSONObject deviceJsonObject = appConfigJson.getJSONObject(bleName);
                bleType = deviceJsonObject.getInt(KEY_BLE_TYPE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bleType;
    }

    /**
     * MTU
     */
    public static int getMTU(String serviceBleName) {
        // 20 is kept when there is no config, no entry for the name, or no mtu field (getInt
        // throws before the assignment and the catch absorbs it).
        int mtu = 20;
        try {
            String bleName = checkBluetoothName(serviceBleName);
            if (appConfigJson != null && appConfigJson.has(bleName)) {
                JSONObject deviceJsonObject = appConfigJson.getJSONObject(bleName);
                mtu = deviceJsonObject.getInt(KEY_MTU);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Values above 255 are clamped only below API 26; e.g. a configured 512 becomes 255 on API
        // 25 but stays 512 on API 26.
        if (mtu > 255 && android.os.Build.VERSION.SDK_INT < 26) { //android.os.Build.VERSION_CODES.O 8.0
            mtu = 255;
        }
        return mtu;
    }

    /**
     * The bytes one write can carry: the MTU the connection asks for (and gets, or it is dropped)
     * less the 3-byte ATT header.
     */
    public static int getEffectiveMtu(String serviceBleName) {
        // Worked: a configured 247 gives 244, a clamped 255 gives 252, and the 20 default gives
        // 17.
        return getMTU(serviceBleName) - 3;
    }

    /**
     * 服务ServiceUUID 如果未查询到返回默认的Service UUID
     *
     */
    public static String getServiceUUID(String serviceBleName) {
        // Each UUID getter starts from a fixed default and has no has() check, so a missing field
        // throws inside getString, is caught, and leaves the default in place.
        String serviceUUID = "6E400001-B5A3-F393-E0A9-E50E24DCCA9E";
        try {
            String bleName = checkBluetoothName(serviceBleName);
            if (appConfigJson != null && appConfigJson.has(bleName)) {
                JSONObject deviceJsonObject = appConfigJson.getJSONObject(bleName);
                serviceUUID = deviceJsonObject.getString(KEY_UUID_SERVICE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return serviceUUID;
    }

    /**
     * 写入WriteUUID 如果未查询到返回默认uuid
     *
     */
    public static String getWriteUUID(String serviceBleName) {
        String writeUUID = "6E400002-B5A3-F393-E0A9-E50E24DCCA9E";
        try {
            String bleName = checkBluetoothName(serviceBleName);
            if (appConfigJson != null && appConfigJson.has(bleName)) {
                JSONObject deviceJsonObject = appConfigJson.getJSONObject(bleName);
                writeUUID = deviceJsonObject.getString(KEY_UUID_WRITE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return writeUUID;
    }

    /**
     * 通道notifyUUID 如果未查询到返回默认uuid
     *
     */
    public static String getNotifyUUID(String serviceBleName) {
        String notifyUUID = "6E400003-B5A3-F393-E0A9-E50E24DCCA9E";
        try {
            String bleName = checkBluetoothName(serviceBleName);
            if (appConfigJson != null && appConfigJson.has(bleName)) {
                JSONObject deviceJsonObject = appConfigJson.getJSONObject(bleName);
                notifyUUID = deviceJsonObject.getString(KEY_UUID_NOTIFY);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return notifyUUID;
    }

    /**
     * 绑定需不需要去bond 如果未查询到返回false
     *
     */
    public static boolean isBindBond(String serviceBleName) {
        // The boolean and later getters check has() first, so a missing field keeps the default
        // quietly; a value the typed getter cannot convert throws and is caught, also keeping the
        // default.
        boolean isBind = false;
        try {
            String bleName = checkBluetoothName(serviceBleName);
            if (appConfigJson != null && appConfigJson.has(bleName)) {
                JSONObject deviceJsonObject = appConfigJson.getJSONObject(bleName);
                if (deviceJsonObject.has(KEY_BIND_BOND)) {
                    isBind = deviceJsonObject.getBoolean(KEY_BIND_BOND);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isBind;
    }

    /**
     * 手表发包时是否需要分包 如果未查询到返回true
     *
     */
    public static boolean isSplit(String serviceBleName) {
        // Defaults to true, the opposite of isBindBond, so an entry without a split field counts
        // as needing splitting.
        boolean split = true;
        try {
            String bleName = checkBluetoothName(serviceBleName);
            if (appConfigJson != null && appConfigJson.has(bleName)) {
                JSONObject deviceJsonObject = appConfigJson.getJSONObject(bleName);
                if (deviceJsonObject.has(KEY_SPLIT)) {
                    split = deviceJsonObject.getBoolean(KEY_SPLIT);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return split;
    }

    /**
     * 通讯录的上限 如果未查询到返回8
     *
     */
    public static int getContactNumberLimit(String serviceBleName) {
        // A configured value is returned without bounds checks, so zero or negative numbers pass
        // through.
        int contactNumberLimit = 8;
        try {
            String bleName = checkBluetoothName(serviceBleName);
            if (appConfigJson != null && appConfigJson.has(bleName)) {
                JSONObject deviceJsonObject = appConfigJson.getJSONObject(bleName);
                if (deviceJsonObject.has(KEY_CONTACT_NUMBER_LIMIT)) {
                    contactNumberLimit = deviceJsonObject.getInt(KEY_CONTACT_NUMBER_LIMIT);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return contactNumberLimit;
    }

    /**
     * 外部的flash 如果未查询到返回nor
     *
     */
    public static String getFlashType(String serviceBleName) {
        String flashType = KEY_FLASH_NOR;
        try {
            String bleName = checkBluetoothName(serviceBleName);
            if (appConfigJson != null && appConfigJson.has(bleName)) {
                JSONObject deviceJsonObject = appConfigJson.getJSONObject(bleName);
                if (deviceJsonObject.has(KEY_FLASH)) {
                    flashType = deviceJsonObject.getString(KEY_FLASH);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flashType;
    }

    /**
     * 定位文件 默认zkw
     *
     */
    public static String getEphType(String serviceBleName) {
        String ephType = "zkw";
        try {
            String bleName = checkBluetoothName(serviceBleName);
            if (appConfigJson != null && appConfigJson.has(bleName)) {
                JSONObject deviceJsonObject = appConfigJson.getJSONObject(bleName);
                if (deviceJsonObject.has(KEY_EPH)) {
                    ephType = deviceJsonObject.getString(KEY_EPH);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ephType;
    }

    /**
     * 天气的版本 如果未查询到返回0
     *
     */
    public static int getWeatherVersion(String serviceBleName) {
        int weatherVersion = KEY_WEATHER_VERSION_DEFAULT;
        try {
            String bleName = checkBluetoothName(serviceBleName);
            if (appConfigJson != null && appConfigJson.has(bleName)) {
                JSONObject deviceJsonObject = appConfigJson.getJSONObject(bleName);
                if (deviceJsonObject.has(KEY_WEATHER_VERSION)) {
                    weatherVersion = deviceJsonObject.getInt(KEY_WEATHER_VERSION);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return weatherVersion;
    }

    /**
     * 自定义表盘 数量 如果未查询到返回1
     *
     */
    public static int getCustomDialNumber(String serviceBleName) {
        int customDialNumber = 1;
        try {
            String bleName = checkBluetoothName(serviceBleName);
            if (appConfigJson != null && appConfigJson.has(bleName)) {
                JSONObject deviceJsonObject = appConfigJson.getJSONObject(bleName);
                if (deviceJsonObject.has(KEY_CUSTOM_DIAL_NUMBER)) {
                    customDialNumber = deviceJsonObject.getInt(KEY_CUSTOM_DIAL_NUMBER);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return customDialNumber;
    }

    /**
     * 自定义表盘 推送方式 (custom_dial_type). Without it the ble type decides, as the base push
     * manager does: ble type 1 gives 1, 2 and 4 give 2, 3 gives 3.
     */
    public static int getCustomDialType(String serviceBleName) {
        // The ble type is looked up first, which repeats the name normalization and JSON lookup
        // done again below.
        int bleType = getBleType(serviceBleName);
        // Ble types 1 and 3 give 1 and 3; every other value, including 2, 4 and out-of-range ones
        // such as 0 or 5, gives 2. An explicit custom_dial_type then overrides this.
        int customDialType = bleType == KEY_BLE_TYPE_WEIKE ? 1 : bleType == KEY_BLE_TYPE_WEIKE_LORDANIX ? 3 : 2;
        try {
            String bleName = checkBluetoothName(serviceBleName);
            if (appConfigJson != null && appConfigJson.has(bleName)) {
                JSONObject deviceJsonObject = appConfigJson.getJSONObject(bleName);
                if (deviceJsonObject.has(KEY_CUSTOM_DIAL_TYPE)) {
                    customDialType = deviceJsonObject.getInt(KEY_CUSTOM_DIAL_TYPE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return customDialType;
    }

    /**
     * OTA 升级方式 (ota_type). Without it the ble type decides, as the older OTA manager does: ble
     * type 1 gives 1, 2 gives 2, 3 and 4 give 3.
     */
    public static int getOtaType(String serviceBleName) {
        int bleType = getBleType(serviceBleName);
        // Here the fallthrough is 3, not 2: ble type 1 gives 1, 2 gives 2, and any other value,
        // including out-of-range ones, gives 3. An explicit ota_type overrides this.
        int otaType = bleType == KEY_BLE_TYPE_WEIKE ? 1 : bleType == KEY_BLE_TYPE_EVDEVAN ? 2 : 3;
        try {
            String bleName = checkBluetoothName(serviceBleName);
            if (appConfigJson != null && appConfigJson.has(bleName)) {
                JSONObject deviceJsonObject = appConfigJson.getJSONObject(bleName);
                if (deviceJsonObject.has(KEY_OTA_TYPE)) {
                    otaType = deviceJsonObject.getInt(KEY_OTA_TYPE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return otaType;
    }

    /**
     * sifli的硬件版本号 如果未查询到返回1
     *
     */
    public static int getLordanixBoardType(String serviceBleName) {
        int boardType = 1;
        try {
            String bleName = checkBluetoothName(serviceBleName);
            if (appConfigJson != null && appConfigJson.has(bleName)) {
                JSONObject deviceJsonObject = appConfigJson.getJSONObject(bleName);
                if (deviceJsonObject.has(KEY_LORDANIX_BOARD_TYPE)) {
                    boardType = deviceJsonObject.getInt(KEY_LORDANIX_BOARD_TYPE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return boardType;
    }

    /**
     * sifli的包长 如果未查询到返回256
     *
     */
    public static int getCrcPacketLength(String serviceBleName) {
        // 256 is used when crc_packet_length is absent; the value does not depend on the MTU.
        int packetLength = 256;
        try {
            String bleName = checkBluetoothName(serviceBleName);
            if (appConfigJson != null && appConfigJson.has(bleName)) {
                JSONObject deviceJsonObject = appConfigJson.getJSONObject(bleName);
                if (deviceJsonObject.has(KEY_CRC_PACKET_LENGTH)) {
                    packetLength = deviceJsonObject.getInt(KEY_CRC_PACKET_LENGTH);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packetLength;
    }

    /**
     * 设备的包长 为true时返回MTU减20，否则耳机返回230，其他返回240
     * @param isIncludeMeta 是否从MTU中减去20
     */
    public static int getSendPacketLength(String serviceBleName, boolean isIncludeMeta) {
        // getMTU is called on both branches, but only the isIncludeMeta branch uses its result.
        int packetLength = getMTU(serviceBleName);
        if (isIncludeMeta) {
            // Example: a configured MTU of 247 gives 227; on API 25 a configured 512 is clamped to
            // 255 and gives 235.
            packetLength -= 20;
        } else {
            // Without meta the MTU is ignored: equipment_type 3 gives 230, and anything else,
            // unrecognized types included, gives 240.
            if (getEquipmentType(serviceBleName) == EQUIPMENT_TYPE_EARPHONE) {
                packetLength = 230;
            } else {
                packetLength = 240;
            }
        }
        return packetLength;
    }

    /**
     * 获取设备的类型 2：手表；3：耳机（默认手表）
     *
     */
    public static int getEquipmentType(String serviceBleName) {
        // Default 2 when equipment_type is absent; any configured int is returned as is.
        int type = EQUIPMENT_TYPE_WATCH;
        try {
            String bleName = checkBluetoothName(serviceBleName);
            if (appConfigJson != null && appConfigJson.has(bleName)) {
                JSONObject deviceJsonObject = appConfigJson.getJSONObject(bleName);
                if (deviceJsonObject.has(KEY_EQUIPMENT_TYPE)) {
                    type = deviceJsonObject.getInt(KEY_EQUIPMENT_TYPE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return type;
    }

    /**
     * 检查蓝牙名称
     *
     * @param bleName 手表上报的蓝牙名称
     * @return 空或包含Mibro直接返回，否则取空格前的部分，超过7位时截取前7位
     */
    private static String checkBluetoothName(String bleName) {
        // Null or empty names are returned unchanged and go straight into the has() lookup.
        if (TextUtils.isEmpty(bleName)) return bleName;
        // Names containing this substring are used whole, spaces and length included, so their
        // config keys must be the full names.
        if (bleName.contains("Mibro")) return bleName;
        // Only the part before the first space is kept; e.g. "AB12345X 9F" becomes "AB12345X", and
        // the length cut below then makes it "AB12345".
        if (bleName.contains(" ")) bleName = bleName.split(" ")[0];
        //名称超过7位，返回７位的配置表名称
        return bleName.length() > 7 ? bleName.substring(0, 7) : bleName;
    }

    /**
     * 校验上报的蓝牙名称是否合法
     */
    public static boolean checkDeviceLegal(String deviceName) {
        // A name passes only if it is non-empty and contains one of the two substrings; matching
        // is case-sensitive, and unlike checkBluetoothName the name is not split or shortened.
        return !TextUtils.isEmpty(deviceName) && (deviceName.contains("Mibro") || deviceName.contains("XPAW"));
    }
}
