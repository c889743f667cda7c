/*
 * Writes a downloaded PPG sport file unchanged into the app's PPG cache directory, named from the
 * sport record's timestamp.
 */
package com.evdevan.xunoversea.mibrofit.base.biz.sportfile.sub;

import com.evdevan.module.common.file.FileUtils;
import com.evdevan.xunoversea.mibrofit.base.info.AppPath;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;

public class DevicePpgAnalyzeUtils {
    private static final String TAG = "DevicePpgAnalyzeUtils";
    private static DevicePpgAnalyzeUtils instance;
    private String mac;
    private DevicePpgAnalyzeUtils() {
    }

    public synchronized static DevicePpgAnalyzeUtils getInstance() {
        if (instance == null) {
            instance = new DevicePpgAnalyzeUtils();
        }
        return instance;
    }

    public void ppgDataSave(long timestamp, byte[] bytValue) {
        XunLogUtil.e(TAG, "ppgDataSave timestamp = " + timestamp);
        // The decimal timestamp and "ppg" are passed to FileUtils.createFile to build the cache
        // file's name.
        FileUtils.createFile(AppPath.getAppPpgCache(), bytValue,Long.toString(timestamp),"ppg");
    }

}
