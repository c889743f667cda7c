package com.lordanix.watchfacesdk.manager;

import android.app.Application;

import com.lordanix.sifliotasdk.manager.SFOtaV3Manager;
import com.lordanix.sifliotasdk.modules.sol2.usermodel.OtaV3DfuFileType;
import com.lordanix.sifliotasdk.modules.sol2.usermodel.OtaV3ResourceFileInfo;

/**
 * Pushes a watch-face (or other resource) zip to the watch as an OTA v3 resource push over BLE.
 */
public class SFWatchfaceFilePushManager {
    private static SFWatchfaceFilePushManager mInstance;
    private SFWatchfaceFilePushManagerCallback callback;

    public static synchronized SFWatchfaceFilePushManager getInstance() {
        if (mInstance == null) {
            mInstance = new SFWatchfaceFilePushManager();
        }
        return mInstance;
    }

    public void init(Application application) {
        SFOtaV3Manager.getInstance().init(application);
    }

    /**
     * Held weakly by the OTA manager, so the caller keeps its own reference.
     */
    public void setCallback(SFWatchfaceFilePushManagerCallback callback) {
        this.callback = callback;
        SFOtaV3Manager.getInstance().setCallback(callback);
    }

    /**
     * @param type          OtaV3Type of the package, e.g. OTA_LORDANIX_WATCHFACE
     * @param zipPath       the package
     * @param withByteAlign pad each file to 4 bytes with a CRC
     */
    public void pushWatchfaceFile(String mac, int type, String zipPath, boolean withByteAlign) {
        SFOtaV3Manager manager = SFOtaV3Manager.getInstance();
        manager.setCallback(callback);
        manager.startOtaV3(mac, type, new OtaV3ResourceFileInfo(OtaV3DfuFileType.ZIP_RESOURCE, zipPath, withByteAlign), false);
    }

    public void stop() {
        SFOtaV3Manager.getInstance().stop();
    }
}
