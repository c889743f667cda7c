/*
 * Downloads a firmware update package file by file and then hands the local copies to the matching
 * OTA push routine. downloadFile picks one of three sequences from the connected device's
 * Bluetooth type and totals the expected size. Each downloadOtaManager method then walks its own
 * index one step at a time: it skips entries with an empty URL, or downloads them with
 * downloadOtaFile, whose success callback calls the same method with the next index. The final
 * index calls startOta. The singleton's fields carry the file names, byte counters and OTA type
 * between these asynchronous steps, so a second downloadFile call overwrites the state of a run
 * still in progress.
 */
package com.evdevan.xunoversea.mibrofit.Biz.manager;

import android.content.Context;
import android.text.TextUtils;

import com.evdevan.xunoversea.mibrofit.Biz.nordicsemi.OTAPushBiz;
import com.evdevan.xunoversea.mibrofit.Biz.send2.OtaPushBiz2;
import com.evdevan.xunoversea.mibrofit.Biz.send3.OtaPushBiz3;
import com.evdevan.xunoversea.mibrofit.app.AppConfigUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;
import com.evdevan.xunoversea.mibrofit.dao.DeviceInfoDao;
import com.evdevan.xunoversea.mibrofit.base.info.AppPath;
import com.evdevan.xunoversea.mibrofit.model.Event.DownLoadEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.OTAEvent;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceInfoModel;
import com.evdevan.xunoversea.mibrofit.model.update.DeviceUpdateModel;
import com.evdevan.xunoversea.mibrofit.service.DeviceService;
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog;

import leo.work.support.Support.Common.Is;
import leo.work.support.Support.Download.DownloadSupport;

import org.greenrobot.eventbus.EventBus;

/**
 * 固件升级工具类
 */

public class OtaManager {
    private static final String TAG = "OtaManager";
    //已下载完成的文件大小
    private int downLoadFileSize;
    //文件总大小
    private int allFileSize;

    /**
     * Lazily created shared instance; every download run uses the same fields through it.
     */
    private static OtaManager instance;
    /**
     * Kept from downloadFile so startOta's type-3 path can read the UI file size even though it
     * also receives the model as a parameter.
     */
    private DeviceUpdateModel deviceUpdateModel;

    //需要升级的设备的mac地址
    private String mac;
    /**
     * Stored only so the type-3 path can pass it to OtaPushBiz3.getInstance.
     */
    private Context context;

    //文件地址
    private String otaPath;
    //ota方式, 由蓝牙类型决定
    private int otaType;

    //2.0的文件地址
    private String fontPath;
    private String uiPath;
    private String codePath;

    //3.0的文件地址
    private String initPath;
    private String hCpuPath;
    private String lCpuPath;
    private String exPath;
    private String otaManagerPath;
    private String tinyFontPath;
    private String lCpuPatchPath;

    /**
     * Private so that instances come only from getInstance.
     */
    private OtaManager() {
    }

    public static synchronized OtaManager getInstance() {
        if (instance == null) {
            instance = new OtaManager();
        }
        return instance;
    }

    /**
     * 下载固件包
     *
     * @param context
     * @param mac
     * @param deviceUpdateModel
     */
    public void downloadFile(Context context, String mac, DeviceUpdateModel deviceUpdateModel) {
        // The counter is reset so progress for this run starts from zero. The other fields are
        // overwritten here because the callbacks and startOta read them later.
        downLoadFileSize = 0;
        this.context = context;
        this.mac = mac;
        this.deviceUpdateModel = deviceUpdateModel;
        // Bluetooth types 1 and 2 map to OTA types 1 and 2, and types 3 and 4 both map to OTA type
        // 3. Any other value leaves otaType as it was, which is 0 on first use, and then no switch
        // branch matches and nothing is downloaded.
        if (AppConfigUtils.getBleType(DeviceService.getCurrentDeviceName()) == 1){
            otaType = 1;
        }else if (AppConfigUtils.getBleType(DeviceService.getCurrentDeviceName()) == 2){
            otaType = 2;
        }else if (AppConfigUtils.getBleType(DeviceService.getCurrentDeviceName()) == 3
                || AppConfigUtils.getBleType(DeviceService.getCurrentDeviceName()) == 4){
            otaType = 3;
        }
        // allFileSize is the denominator of the progress formula in downloadOtaFile, so it must
        // cover every file the chosen chain may fetch.
        switch (otaType) {
            case 1:
                // Type 1 is a single package, so its total is just that file's size.
                allFileSize = deviceUpdateModel.getFileSize();
                downloadOtaManager(deviceUpdateModel, 0);
                break;
            case 2:
                allFileSize = deviceUpdateModel.getCodeFileSize() + deviceUpdateModel.getUiFileSize() + deviceUpdateModel.getFontFileSize();
                downloadOtaManager2(deviceUpdateModel, 0);
                break;
            case 3:
                // The total adds the nine listed file sizes. The lcpu patch size is part of
                // this sum.
                allFileSize = deviceUpdateModel.getInitFileSize() + deviceUpdateModel.getHcpuFileSize() + deviceUpdateModel.getLcpuFileSize() + deviceUpdateModel.getUiFileSize() + deviceUpdateModel.getFontFileSize() + deviceUpdateModel.getTinyFontFileSize() + deviceUpdateModel.getExFileSize() + deviceUpdateModel.getOtaManagerFileSize() + deviceUpdateModel.getLcpuPatchSize();
                downloadOtaManager3(deviceUpdateModel, 0);
                break;
        }
    }

    /**
     * 下载ota文件
     * @param model
     * @param index
     */
    private void downloadOtaManager(DeviceUpdateModel model, int index) {
        // Index 0 fetches the package and index 1 finishes. The chain only advances through the
        // success callback or through the empty-URL skip.
        switch (index) {
            case 0:
                // Cleared first so a skipped or failed file does not leave a name from an earlier
                // run.
                otaPath = null;
                if (TextUtils.isEmpty(model.getFileUrl())) {
                    // With no URL the method recurses at once on the same thread, so the next step
                    // starts without any download callback.
                    downloadOtaManager(model, index + 1);
                } else {
                    // The millisecond timestamp prefix gives each run a new file name instead of
                    // reusing an older file in the cache.
                    otaPath = System.currentTimeMillis() + "_ota.zip";
                    downloadOtaFile(model, index, model.getFileUrl(), otaPath, model.getFileSize());
                }
                break;
            case 1:
                // Types 1 and 2 close the loading dialog before pushing. The type-3 chain instead
                // posts a DownLoadEvent at its last index.
                LoadingDialog.dismissLoading();
                startOta(model);
                break;
        }
    }

    /**
     * Downloads code, UI and font files in that order (indexes 0 to 2), then starts the push at
     * index 3. Each step follows the same rule: clear the path, skip on an empty URL, otherwise
     * download and wait for the success callback.
     */
    private void downloadOtaManager2(DeviceUpdateModel model, int index) {
        switch (index) {
            case 0:
                codePath = null;
                if (TextUtils.isEmpty(model.getCodeFileUrl())) {
                    downloadOtaManager2(model, index + 1);
                } else {
                    codePath = System.currentTimeMillis() + "_code.bin";
                    downloadOtaFile(model, index, model.getCodeFileUrl(), codePath, model.getCodeFileSize());
                }
                break;
            case 1:
                uiPath = null;
                if (TextUtils.isEmpty(model.getUiFileUrl())) {
                    downloadOtaManager2(model, index + 1);
                } else {
                    uiPath = System.currentTimeMillis() + "_ui.bin";
                    downloadOtaFile(model, index, model.getUiFileUrl(), uiPath, model.getUiFileSize());
                }
                break;
            case 2:
                fontPath = null;
                if (TextUtils.isEmpty(model.getFontFileUrl())) {
                    downloadOtaManager2(model, index + 1);
                } else {
                    fontPath = System.currentTimeMillis() + "_font.bin";
                    downloadOtaFile(model, index, model.getFontFileUrl(), fontPath, model.getFontFileSize());
                }
                break;
            case 3:
                LoadingDialog.dismissLoading();
                startOta(model);
                break;
        }
    }

    /**
     * Runs through nine optional files at indexes 0 to 8 (init, hcpu, lcpu, ui, font, tinyFont,
     * ex, ota manager, lcpu patch) and starts the push at index 9. The lcpu patch is fetched last,
     * although startOta passes it right after lcpu.
     */
    private void downloadOtaManager3(DeviceUpdateModel model, int index) {
        switch (index) {
            case 0:
                initPath = null;
                if (TextUtils.isEmpty(model.getInitFileUrl())) {
                    downloadOtaManager3(model, index + 1);
                } else {
                    initPath = System.currentTimeMillis() + "_init.bin";
                    downloadOtaFile(model, index, model.getInitFileUrl(), initPath, model.getInitFileSize());
                }
                break;
            case 1:
                hCpuPath = null;
                if (TextUtils.isEmpty(model.getHcpuFileUrl())) {
                    downloadOtaManager3(model, index + 1);
                } else {
                    hCpuPath = System.currentTimeMillis() + "_hcpu.bin";
                    downloadOtaFile(model, index, model.getHcpuFileUrl(), hCpuPath, model.getHcpuFileSize());
                }
                break;

            case 2:
                lCpuPath = null;
                if (TextUtils.isEmpty(model.getLcpuFileUrl())) {
                    downloadOtaManager3(model, index + 1);
                } else {
                    lCpuPath = System.currentTimeMillis() + "_lcpu.bin";
                    downloadOtaFile(model, index, model.getLcpuFileUrl(), lCpuPath, model.getLcpuFileSize());
                }
                break;

            case 3:
                uiPath = null;
                if (TextUtils.isEmpty(model.getUiFileUrl())) {
                    downloadOtaManager3(model, index + 1);
                } else {
                    uiPath = System.currentTimeMillis() + "_ui.bin";
                    downloadOtaFile(model, index, model.getUiFileUrl(), uiPath, model.getUiFileSize());
                }
                break;

            case 4:
                fontPath = null;
                if (TextUtils.isEmpty(model.getFontFileUrl())) {
                    downloadOtaManager3(model, index + 1);
                } else {
                    fontPath = System.currentTimeMillis() + "_font.bin";
                    downloadOtaFile(model, index, model.getFontFileUrl(), fontPath, model.getFontFileSize());
                }
                break;
            case 5:
                tinyFontPath = null;
                if (TextUtils.isEmpty(model.getTinyFontFileUrl())) {
                    downloadOtaManager3(model, index + 1);
                } else {
                    tinyFontPath = System.currentTimeMillis() + "_tinyFont.bin";
                    downloadOtaFile(model, index, model.getTinyFontFileUrl(), tinyFontPath, model.getTinyFontFileSize());
                }
                break;
            case 6:
                exPath = null;
                if (TextUtils.isEmpty(model.getExFileUrl())) {
                    downloadOtaManager3(model, index + 1);
                } else {
                    exPath = System.currentTimeMillis() + "_ex.bin";
                    downloadOtaFile(model, index, model.getExFileUrl(), exPath, model.getExFileSize());
                }
                break;
            case 7:
                otaManagerPath = null;
                if (TextUtils.isEmpty(model.getOtaManagerFileUrl())) {
                    downloadOtaManager3(model, index + 1);
                } else {
                    otaManagerPath = System.currentTimeMillis() + "_ota_manager.bin";
                    downloadOtaFile(model, index, model.getOtaManagerFileUrl(), otaManagerPath, model.getOtaManagerFileSize());
                }
                break;
            case 8:
                lCpuPatchPath = null;
                if (TextUtils.isEmpty(model.getLcpuPatchUrl())) {
                    downloadOtaManager3(model, index + 1);
                } else {
                    lCpuPatchPath = System.currentTimeMillis() + "_lcpu_patch.bin";
                    downloadOtaFile(model, index, model.getLcpuPatchUrl(), lCpuPatchPath, model.getLcpuPatchSize());
                }
                break;

            case 9:
                // The success event is posted with progress 0 before the push begins. Types 1 and
                // 2 do not post it.
                EventBus.getDefault().post(new DownLoadEvent("下载成功", model, 0));
                XunLogUtil.e(TAG, "startOta");
                startOta(model);
                break;
        }
    }

    /**
     * 下载文件
     *
     * @param updateModel 固件升级的对象
     * @param index 当前下载文件的index
     * @param url 文件下载地址
     * @param filePath  文件路径
     * @param fileSize  文件的大小
     */
    private void downloadOtaFile(final DeviceUpdateModel updateModel, final int index, String url, final String filePath, final int fileSize) {
        // One download at a time: the listener's index and fileSize belong to this file, and the
        // next file is started only from onDownloadSuccess.
        XunLogUtil.e(TAG, "开始下载 " + filePath);
        new DownloadSupport(new DownloadSupport.OnDownloadListener() {
            @Override
            public void onDownloadSuccess() {
                XunLogUtil.e(TAG, "下载成功 " + filePath);
                // Adds the finished file to the running total so later progress values count it as
                // complete.
                downLoadFileSize += fileSize;
                // The mac is copied onto the model before moving on, so the push step receives a
                // model that carries the target device's address.
                updateModel.setMac(mac);
                // Returns to the chain chosen in downloadFile, one index further on.
                switch (otaType) {
                    case 1:
                        downloadOtaManager(updateModel, index + 1);
                        break;
                    case 2:
                        downloadOtaManager2(updateModel, index + 1);
                        break;
                    case 3:// 3.0方式
                        downloadOtaManager3(updateModel, index + 1);
                        break;
                }
            }

            @Override
            public void onDownloading(int progress) {// 下载进度
                // Combines the finished bytes and the current file's share into one percentage of
                // allFileSize. Example: allFileSize 1000, downLoadFileSize 400, current file 200
                // at progress 50 gives (50*200 + 400*100)/1000 = 50.
                int p = (progress * fileSize + downLoadFileSize * 100) / allFileSize;
                EventBus.getDefault().post(new DownLoadEvent("下载进度", updateModel, p));
            }

            @Override
            public void onDownloadFail() {
                XunLogUtil.e(TAG, "下载失败 " + filePath);
                EventBus.getDefault().post(new DownLoadEvent("下载失败", updateModel, 0));
            }
        }).download(url, filePath, AppPath.getAppOTACache());
    }

    /**
     * 开始ota 升级
     * @param model
     */
    protected void startOta(DeviceUpdateModel model) {
        // Posted before dispatching, whatever the OTA type.
        EventBus.getDefault().post(new OTAEvent(model, "开始OTA"));
        DeviceInfoModel deviceInfoModel = null;
        // If the device has no stored info record, the version code sent to the type-2 push stays
        // 0.
        float versionCode = 0;
        switch (otaType) {
            case 1:
                // Type 1 passes a single full path built from the cache directory and otaPath.
                OTAPushBiz.getInstance().start(mac, DeviceService.getCurrentDeviceName(), AppPath.getAppOTACache() + otaPath, model);
                break;
            case 2:
                //获取版本号
                deviceInfoModel = DeviceInfoDao.getDeviceInfoModel(mac);
                // The version code comes from the local device info store for this mac, not from
                // the update model.
                if (deviceInfoModel != null) {
                    versionCode = deviceInfoModel.getOtaVersionCode();
                }
                // A file skipped because of an empty URL is passed as null instead of a cache
                // path. The same rule is applied to every file in the type-3 call below.
                OtaPushBiz2.getInstance().start(mac, versionCode, model,
                        Is.isEmpty(codePath) ? null : AppPath.getAppOTACache() + codePath,
                        Is.isEmpty(uiPath) ? null : AppPath.getAppOTACache() + uiPath, Is.isEmpty(fontPath) ? null : AppPath.getAppOTACache() + fontPath);
                break;
            case 3:// 3.0方式
                // Besides the nine optional paths, the call passes the overall byte total and the
                // UI file size.
                OtaPushBiz3.getInstance(context).start(mac, model,
                        Is.isEmpty(initPath) ? null : AppPath.getAppOTACache() + initPath,
                        Is.isEmpty(hCpuPath) ? null : AppPath.getAppOTACache() + hCpuPath,
                        Is.isEmpty(lCpuPath) ? null : AppPath.getAppOTACache() + lCpuPath,
                        Is.isEmpty(lCpuPatchPath) ? null : AppPath.getAppOTACache() + lCpuPatchPath,
                        Is.isEmpty(uiPath) ? null : AppPath.getAppOTACache() + uiPath,
                        Is.isEmpty(fontPath) ? null : AppPath.getAppOTACache() + fontPath,
                        Is.isEmpty(tinyFontPath) ? null : AppPath.getAppOTACache() + tinyFontPath,
                        Is.isEmpty(exPath) ? null : AppPath.getAppOTACache() + exPath,
                        Is.isEmpty(otaManagerPath) ? null : AppPath.getAppOTACache() + otaManagerPath, allFileSize, deviceUpdateModel.getUiFileSize());
                break;

        }
    }
}
