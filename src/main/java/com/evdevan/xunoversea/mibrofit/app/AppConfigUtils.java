/*
 * Reads a JSON configuration from the asset appCfg.cfg into a static object, keyed by a shortened
 * Bluetooth device name. Each getter shortens the name with checkBluetoothName, looks up that
 * device's object and reads one field from it. A getter returns a hard-coded default when the
 * configuration is not loaded, when the name key is absent, or when reading throws. loadAssets
 * must run first, or every getter returns its default.
 */
package com.evdevan.xunoversea.mibrofit.app;

import android.content.Context;
import android.text.TextUtils;

import java.io.InputStream;

import org.json.JSONObject;

public class AppConfigUtils {


    /**
     * Possible values returned by getBleType; 1 is the fallback.
     */
    public final static int KEY_BLE_TYPE_WEIKE = 1;
    public final static int KEY_BLE_TYPE_EVDEVAN = 2;
    public final static int KEY_BLE_TYPE_WEIKE_LORDANIX = 3;
    public final static int KEY_BLE_TYPE_EVDEVAN_LORDANIX = 4;
    /**
     * Values for the flash field; getFlashType falls back to "nor".
     */
    public final static String KEY_FLASH_NAND = "nand";
    public final static String KEY_FLASH_NOR = "nor";
    /**
     * Values for the weather_version field; getWeatherVersion falls back to 0.
     */
    public final static int KEY_WEATHER_VERSION_DEFAULT = 0;
    public final static int KEY_WEATHER_VERSION_DEFAULT_XUN = 1;
    public final static int KEY_WEATHER_VERSION_HE_WEATHER = 2;

    /**默认1*/
    private final static String KEY_BLE_TYPE = "ble_type";
    /**默认20*/
    private final static String KEY_MTU = "mtu";
    /**默认6E400001-B5A3-F393-E0A9-E50E24DCCA9E*/
    private final static String KEY_UUID_SERVICE = "uuid_service";
    /**默认6E400002-B5A3-F393-E0A9-E50E24DCCA9E*/
    private final static String KEY_UUID_WRITE = "uuid_write";
    /**默认6E400003-B5A3-F393-E0A9-E50E24DCCA9E*/
    private final static String KEY_UUID_NOTIFY = "uuid_notify";
    /**默认false*/
    private final static String KEY_BIND_BOND = "bind_bond";
    /**默认true*/
    private final static String KEY_SPLIT = "split";
    /**默认8*/
    private final static String KEY_CONTACT_NUMBER_LIMIT = "contact_number_limit";
    /**默认nor*/
    private final static String KEY_FLASH = "flash";
    /**默认zkw*/
    private final static String KEY_EPH = "eph";
    /**默认0*/
    private final static String KEY_WEATHER_VERSION = "weather_version";
    /**默认1*/
    private final static String KEY_CUSTOM_DIAL_NUMBER = "custom_dial_number";

    /**
     * Asset name read by loadAssets.
     */
    private final static String FILE_NAME = "appCfg.cfg";

    /**
     * Shared by every getter. It stays null until loadAssets parses successfully, and a failed
     * load leaves the earlier value in place.
     */
    private static JSONObject appConfigJson;

    public static void loadAssets(Context context) {
        try (InputStream is = context.getAssets().open(FILE_NAME)) {
            // The size reported by available() sets the buffer length, and a single read fills it.
            int length = is.available();
            byte[] buffer = new byte[length];
            is.read(buffer);
            // The bytes are decoded with the platform default charset.
            String json = new String(buffer);
            appConfigJson = new JSONObject(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static int getBleType(String bluetoothName) {
        int result = KEY_BLE_TYPE_WEIKE;
        try {
            String key = checkBluetoothName(bluetoothName);
            // If the name key is absent, the default set above is returned. Otherwise the device's
            // object is fetched.
            if (appConfigJson != null && appConfigJson.has(key)){
                JSONObject jsonObject = appConfigJson.getJSONObject(key);
                // There is no has() check here, so a device object without ble_type makes getInt
                // throw. The catch then keeps the default of 1.
                result = jsonObject.getInt(KEY_BLE_TYPE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;

    }

    public static int getMTU(String bluetoothName) {
        int result = 20;
        try {
            String key = checkBluetoothName(bluetoothName);
            if (appConfigJson != null && appConfigJson.has(key)){
                JSONObject jsonObject = appConfigJson.getJSONObject(key);
                // A missing mtu field throws and is caught, so the method returns 20.
                result = jsonObject.getInt(KEY_MTU);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;

    }

    public static String getServiceUUID(String bluetoothName) {
        String result = "6E400001-B5A3-F393-E0A9-E50E24DCCA9E";
        try {
            String key = checkBluetoothName(bluetoothName);
            if (appConfigJson != null && appConfigJson.has(key)){
                JSONObject jsonObject = appConfigJson.getJSONObject(key);
                // As with the other UUID getters, a missing field throws and is caught, which
                // leaves the built-in default UUID.
                result = jsonObject.getString(KEY_UUID_SERVICE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;

    }

    public static String getWriteUUID(String bluetoothName) {
        String result = "6E400002-B5A3-F393-E0A9-E50E24DCCA9E";
        try {
            String key = checkBluetoothName(bluetoothName);
            if (appConfigJson != null && appConfigJson.has(key)){
                JSONObject jsonObject = appConfigJson.getJSONObject(key);
                result = jsonObject.getString(KEY_UUID_WRITE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;

    }

    public static String getNotifyUUID(String bluetoothName) {
        String result = "6E400003-B5A3-F393-E0A9-E50E24DCCA9E";
        try {
            String key = checkBluetoothName(bluetoothName);
            if (appConfigJson != null && appConfigJson.has(key)){
                JSONObject jsonObject = appConfigJson.getJSONObject(key);
                result = jsonObject.getString(KEY_UUID_NOTIFY);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;

    }

    public static boolean isBindBond(String bluetoothName) {
        boolean result = false;
        try {
            String key = checkBluetoothName(bluetoothName);
            if (appConfigJson != null && appConfigJson.has(key)){
                JSONObject jsonObject = appConfigJson.getJSONObject(key);
                // Unlike the type, MTU and UUID getters, this one checks for the field first. It
                // only falls back through the catch when the value is not a boolean.
                if (jsonObject.has(KEY_BIND_BOND)){
                    result = jsonObject.getBoolean(KEY_BIND_BOND);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;

    }

    public static boolean isSplit(String bluetoothName) {
        boolean result = true;
        try {
            String key = checkBluetoothName(bluetoothName);
            if (appConfigJson != null && appConfigJson.has(key)){
                JSONObject jsonObject = appConfigJson.getJSONObject(key);
                if (jsonObject.has(KEY_SPLIT)){
                    // A missing split field leaves the default of true.
                    result = jsonObject.getBoolean(KEY_SPLIT);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;

    }

    public static int getContactNumberLimit(String bluetoothName) {
        int result = 8;
        try {
            String key = checkBluetoothName(bluetoothName);
            if (appConfigJson != null && appConfigJson.has(key)){
                JSONObject jsonObject = appConfigJson.getJSONObject(key);
                if (jsonObject.has(KEY_CONTACT_NUMBER_LIMIT)){
                    // A missing field leaves the limit at 8. A non-integer value throws and is
                    // caught, which also yields 8.
                    result = jsonObject.getInt(KEY_CONTACT_NUMBER_LIMIT);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String getFlashType(String bluetoothName) {
        String result = KEY_FLASH_NOR;
        try {
            String key = checkBluetoothName(bluetoothName);
            if (appConfigJson != null && appConfigJson.has(key)){
                JSONObject jsonObject = appConfigJson.getJSONObject(key);
                if (jsonObject.has(KEY_FLASH)){
                    // Whatever string is stored is returned as is, even if it matches neither
                    // KEY_FLASH_NAND nor KEY_FLASH_NOR.
                    result = jsonObject.getString(KEY_FLASH);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String getEphType(String bluetoothName) {
        String result = "zkw";
        try {
            String key = checkBluetoothName(bluetoothName);
            if (appConfigJson != null && appConfigJson.has(key)){
                JSONObject jsonObject = appConfigJson.getJSONObject(key);
                if (jsonObject.has(KEY_EPH)){
                    // A missing eph field leaves "zkw".
                    result = jsonObject.getString(KEY_EPH);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static int getWeatherVersion(String bluetoothName){
        int result = KEY_WEATHER_VERSION_DEFAULT;
        try {
            String key = checkBluetoothName(bluetoothName);
            if (appConfigJson != null && appConfigJson.has(key)){
                JSONObject jsonObject = appConfigJson.getJSONObject(key);
                if (jsonObject.has(KEY_WEATHER_VERSION)){
                    // The result can be any integer from the file, not only the three
                    // KEY_WEATHER_VERSION constants.
                    result = jsonObject.getInt(KEY_WEATHER_VERSION);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static int getCustomDialNumber(String bluetoothName){
        // The default borrows the constant whose value is 1, matching the documented default of
        // custom_dial_number.
        int result = KEY_WEATHER_VERSION_DEFAULT_XUN;
        try {
            String key = checkBluetoothName(bluetoothName);
            if (appConfigJson != null && appConfigJson.has(key)){
                JSONObject jsonObject = appConfigJson.getJSONObject(key);
                if (jsonObject.has(KEY_CUSTOM_DIAL_NUMBER)){
                    result = jsonObject.getInt(KEY_CUSTOM_DIAL_NUMBER);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Builds the lookup key. A null or empty name comes back unchanged, and a name containing
     * "Mibro" is used whole. Any other name is cut at its first space and then to 7 characters, so
     * "ABCDEFGHI 12" becomes "ABCDEFGHI" and then "ABCDEFG".
     */
    private static String checkBluetoothName(String bluetoothName) {
        String result;
        if (TextUtils.isEmpty(bluetoothName)){result = bluetoothName;}
        else if (bluetoothName.contains("Mibro")){result = bluetoothName;}
        else {
            result = bluetoothName;
            if (result.contains(" ")){ result = result.split(" ")[0]; }
            if (result.length() > 7){ result = result.substring(0, 7); }
        }
        return result;
    }
}
