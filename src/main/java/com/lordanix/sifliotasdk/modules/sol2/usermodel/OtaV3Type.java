/*
 * Integer codes for the kinds of content an OTA V3 transfer can carry, from resource types to
 * firmware and preview video.
 */
package com.lordanix.sifliotasdk.modules.sol2.usermodel;

/**
 * @brief OTA V3 升级文件类型
 */
public class OtaV3Type {
    public static int OTA_DYNAMIC_MODULE = 0;
    public static int OTA_MUTIL_LANGUAGE = 1;
    public static int OTA_BG_PICTURE = 2;
    public static int OTA_CUSTOM_FILE = 3;
    public static int OTA_MUSIC = 4;
    public static int OTA_QJS = 5;
    public static int OTA_PHOTO_VIEW = 7;
    public static int OTA_AIC_MODULE = 8;
    public static int OTA_LORDANIX_WATCHFACE = 9;
    public static int OTA_FIRMWARE = 10;
    public static int OTA_FIRMWARE_MANAGER = 11;

    ///<  lordanix-app ota begin >///
    public static int OTA_LORDANIX_APP = 12;
    public static int OTA_LORDANIX_APP_RES = 13;
    public static int OTA_LORDANIX_APP_WIDGET = 14;
    ///<  lordanix-app ota end >///
    public static int OTA_PYTHON_APP = 15;

    public static int OTA_PREVIEW_VIDEO = 17;



    // 是否是有效的资源升级类型，不包括固件和固件管理
    public static boolean isValidResOtaType(int otaType) {
        // Accepts 0 to 15 except firmware (10) and firmware manager (11). For example, 9 and the
        // unassigned 6 pass, 10 fails, and OTA_PREVIEW_VIDEO (17) fails because it lies above
        // OTA_PYTHON_APP.
        if (otaType == OTA_FIRMWARE || otaType == OTA_FIRMWARE_MANAGER) {
            return false;
        }
        return (otaType >= 0 && otaType <= OTA_PYTHON_APP);
    }
}
