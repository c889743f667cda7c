/*
 * Downloads a device's firmware update files one at a time into the app's OTA cache directory,
 * then hands the saved files to a push routine that sends them to the connected device.
 * downloadFile picks one of four update layouts from the Bluetooth name, sums the expected bytes
 * and starts that layout's step chain at index 0. Each download success calls the same chain with
 * the next index; steps whose URL is empty are skipped at once. The last step of a chain calls
 * startOta, which sends the collected file paths to the matching push class. Shared state includes
 * the step index guard and the byte counters, and destroy tears down the singleton.
 */
package com.evdevan.module.ota.manager;

import android.content.Context;
import android.text.TextUtils;

import leo.work.support.Support.Download.DownloadSupport;
import com.evdevan.module.ota.biz.OTAPushBiz;
import com.evdevan.module.ota.biz.OtaPushBiz2;
import com.evdevan.module.ota.biz.OtaPushBiz3;
import com.evdevan.module.ota.biz.OtaPushBiz4;
import com.evdevan.module.ota.model.DeviceUpdateModel;
import com.evdevan.xunoversea.mibrofit.base.app.AppConfigUtils;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceInfoDao;
import com.evdevan.xunoversea.mibrofit.base.info.AppPath;
import com.evdevan.xunoversea.mibrofit.base.model.event.DownLoadEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.FilePushStateEvent;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceInfoModel;
import com.evdevan.xunoversea.mibrofit.base.service.DeviceService;
import com.evdevan.xunoversea.mibrofit.base.view.dialog.LoadingDialog;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;
import org.greenrobot.eventbus.EventBus;

/**
 * Process-wide singleton holding the state of a single update run at a time; calling downloadFile
 * again overwrites the device, model, counters and paths of any earlier run.
 */
public class OtaPushManager {
    private static final String TAG = "OtaPushManager";

    /**
     * Layout codes returned by AppConfigUtils.getOtaType; each one selects its own step chain,
     * progress total and push class, and any other code makes downloadFile do nothing.
     */
    private static final int OTA_TYPE_V1 = 1;
    private static final int OTA_TYPE_V2 = 2;
    private static final int OTA_TYPE_V3 = 3;
    private static final int OTA_TYPE_V4 = 4;

    public static final int STEP_ENTER = 1;
    public static final int STEP_START = 2;
    public static final int STEP_WRITE = 3;
    public static final int STEP_WRITE_COMPLETE = 4;

    /**
     * Created lazily by getInstance and set back to null by destroy, so the next getInstance after
     * a destroy builds a fresh object with empty paths and counters.
     */
    private static OtaPushManager instance;

    private String bluetoothName;
    private String mac;
    private DeviceUpdateModel deviceUpdateModel;
    /**
     * Fixed for the run by downloadFile; the download callbacks and startOta read it to route back
     * to the right chain and push class.
     */
    private int otaType;
    /**
     * Bytes of the files already downloaded in this run, using the sizes reported by the update
     * model rather than bytes measured on disk; it feeds the progress formula.
     */
    private int downLoadFileSize;
    /**
     * Expected total bytes of every file in the chosen layout; it is computed before any step is
     * skipped, so skipped files still count toward the total.
     */
    private int allFileSize;
    /**
     * Highest step index entered so far; each chain returns early for any index not above it, so a
     * step runs once per run and a late or repeated callback cannot rerun it.
     */
    private int downLoadIndex;
    /**
     * Kept so the V3 and V4 push classes and their destroy calls get a Context when they are
     * looked up.
     */
    private Context context;

    /**
     * File names are stored without a directory; startOta prepends AppPath.getAppOTACache(), the
     * same folder the downloads write into. The ui and font paths are reused by the V2, V3 and V4
     * layouts.
     */
    private String otaPath;
    private String codePath;
    private String uiPath;
    private String fontPath;

    /**
     * Files used by the V3 layout; V4 reuses all of them except the tiny font, ex and ota manager
     * entries.
     */
    private String initPath;
    private String hCpuPath;
    private String lCpuPath;
    private String lCpuPatchPath;
    private String tinyFontPath;
    private String exPath;
    private String otaManagerPath;

    /**
     * Files used only by the V4 layout.
     */
    private String aCpuPath;
    private String imagePath;
    private String imageUpdatePath;
    private String languagePath;
    private String bootloaderPath;

    private OtaPushManager() {
    }

    /**
     * Synchronized so two threads calling it at once cannot both see null and build two instances.
     */
    public synchronized static OtaPushManager getInstance() {
        if (instance == null) {
            instance = new OtaPushManager();
        }
        return instance;
    }

    /**
     * 下载文件
     */
    public void downloadFile(Context ctx, String btName, String mac,
                             DeviceUpdateModel updateModel) {
        // Reset the counters so progress restarts from zero for the new run.
        downLoadFileSize = 0;
        context = ctx;
        bluetoothName = btName;
        this.mac = mac;
        deviceUpdateModel = updateModel;

        // The layout is decided from the Bluetooth name alone, before any files are downloaded.
        otaType = AppConfigUtils.getOtaType(btName);
        // -1 lets step 0 pass the index guard in each chain (0 > -1).
        downLoadIndex = -1;
        // allFileSize is the sum of the sizes of every file the layout can include, e.g. V2 with
        // code 600, ui 300 and font 100 gives 1000.
        switch (otaType) {
            case OTA_TYPE_V1:
                allFileSize = deviceUpdateModel.getFileSize();
                downloadOtaManager(updateModel, 0);
                break;

            case OTA_TYPE_V2:
                allFileSize = deviceUpdateModel.getCodeFileSize() +
                        deviceUpdateModel.getUiFileSize() +
                        deviceUpdateModel.getFontFileSize();
                downloadOtaManager2(updateModel, 0);
                break;

            case OTA_TYPE_V3:
                allFileSize = deviceUpdateModel.getInitFileSize() +
                        deviceUpdateModel.getHcpuFileSize() +
                        deviceUpdateModel.getLcpuFileSize() +
                        deviceUpdateModel.getLcpuPatchSize() +
                        deviceUpdateModel.getUiFileSize() +
                        deviceUpdateModel.getFontFileSize() +
                        deviceUpdateModel.getTinyFontFileSize() +
                        deviceUpdateModel.getExFileSize() +
                        deviceUpdateModel.getOtaManagerFileSize();
                downloadOtaManager3(updateModel, 0);
                break;

            case OTA_TYPE_V4:
                allFileSize = deviceUpdateModel.getInitFileSize() +
                        deviceUpdateModel.getHcpuFileSize() +
                        deviceUpdateModel.getLcpuFileSize() +
                        deviceUpdateModel.getLcpuPatchSize() +
                        deviceUpdateModel.getAcpuFileSize() +
                        deviceUpdateModel.getImageFileSize() +
                        deviceUpdateModel.getImageUpdateFileSize() +
                        deviceUpdateModel.getFontFileSize() +
                        deviceUpdateModel.getLanguageFileSize() +
                        deviceUpdateModel.getBootloaderFileSize() +
                        deviceUpdateModel.getUiFileSize();
                downloadOtaManager4(updateModel, 0);
                break;
        }
    }

    //--------------------------OTA_TYPE_V1-------------------------------

    private void downloadOtaManager(DeviceUpdateModel updateModel, int index) {
        // Guard against re-entry: a success callback that arrives twice for the same step asks for
        // an index no greater than downLoadIndex and is ignored.
        if (downLoadIndex >= index) {
            return;
        }
        // Recorded before the download starts, so the same step cannot start a second download
        // while the first is still running.
        downLoadIndex = index;
        switch (index) {
            case 0:
                // Cleared first so that a skipped step leaves no file name from an earlier run
                // behind.
                otaPath = null;
                // An empty URL means the model has no such file; the chain moves straight to the
                // next index without downloading.
                if (TextUtils.isEmpty(updateModel.getFileUrl())) {
                    downloadOtaManager(updateModel, index + 1);
                    return;
                }
                // A millisecond timestamp prefix gives each run a new file name inside the shared
                // cache folder.
                String fileName = System.currentTimeMillis() + "_ota.zip";
                otaPath = fileName;
                downloadOtaFile(updateModel, index, updateModel.getFileUrl(), fileName, updateModel.getFileSize());
                break;
            // Final V1 step: reached after the single file finishes or is skipped; it closes the
            // loading dialog and starts the transfer.
            case 1:
                LoadingDialog.dismissLoading();
                startOta(updateModel);
                break;
        }
    }

    //--------------------------OTA_TYPE_V2-------------------------------

    private void downloadOtaManager2(DeviceUpdateModel updateModel, int index) {
        // Same guard as in the V1 chain: only indexes above the last one entered may run.
        if (downLoadIndex >= index) {
            return;
        }
        downLoadIndex = index;
        switch (index) {
            case 0:
                // Steps 0 to 2 fetch the code, ui and font files in that order; each clears its
                // path first, so a skipped file reaches startOta as null.
                codePath = null;
                if (TextUtils.isEmpty(updateModel.getCodeFileUrl())) {
                    downloadOtaManager2(updateModel, index + 1);
                    return;
                }
                String codeFileName = System.currentTimeMillis() + "_code.bin";
                codePath = codeFileName;
                downloadOtaFile(updateModel, index, updateModel.getCodeFileUrl(), codeFileName, updateModel.getCodeFileSize());
                break;
            case 1:
                uiPath = null;
                if (TextUtils.isEmpty(updateModel.getUiFileUrl())) {
                    downloadOtaManager2(updateModel, index + 1);
                    return;
                }
                String uiFileName = System.currentTimeMillis() + "_ui.bin";
                uiPath = uiFileName;
                downloadOtaFile(updateModel, index, updateModel.getUiFileUrl(), uiFileName, updateModel.getUiFileSize());
                break;
            case 2:
                fontPath = null;
                if (TextUtils.isEmpty(updateModel.getFontFileUrl())) {
                    downloadOtaManager2(updateModel, index + 1);
                    return;
                }
                String fontFileName = System.currentTimeMillis() + "_font.bin";
                fontPath = fontFileName;
                downloadOtaFile(updateModel, index, updateModel.getFontFileUrl(), fontFileName, updateModel.getFontFileSize());
                break;
            // Final V2 step: reached once all three files are downloaded or skipped.
            case 3:
                LoadingDialog.dismissLoading();
                startOta(updateModel);
                break;
        }
    }

    //--------------------------OTA_TYPE_V3-------------------------------
    private void downloadOtaManager3(DeviceUpdateModel updateModel, int index) {
        // Same guard as the other chains; the V3 order is init, hcpu, lcpu, ui, font, tiny font,
        // ex, ota manager, lcpu patch, and then the transfer.
        if (downLoadIndex >= index) {
            return;
        }
        downLoadIndex = index;
        switch (index) {
            case 0:
                initPath = null;
                if (TextUtils.isEmpty(updateModel.getInitFileUrl())) {
                    downloadOtaManager3(updateModel, index + 1);
                    return;
                }
                String initFileName = System.currentTimeMillis() + "_init.bin";
                initPath = initFileName;
                downloadOtaFile(updateModel, index, updateModel.getInitFileUrl(), initFileName, updateModel.getInitFileSize());
                break;
            case 1:
                hCpuPath = null;
                if (TextUtils.isEmpty(updateModel.getHcpuFileUrl())) {
                    downloadOtaManager3(updateModel, index + 1);
                    return;
                }
                String hcpuFileName = System.currentTimeMillis() + "_hcpu.bin";
                hCpuPath = hcpuFileName;
                downloadOtaFile(updateModel, index, updateModel.getHcpuFileUrl(), hcpuFileName, updateModel.getHcpuFileSize());
                break;
            case 2:
                lCpuPath = null;
                if (TextUtils.isEmpty(updateModel.getLcpuFileUrl())) {
                    downloadOtaManager3(updateModel, index + 1);
                    return;
                }
                String lcpuFileName = System.currentTimeMillis() + "_lcpu.bin";
                lCpuPath = lcpuFileName;
                downloadOtaFile(updateModel, index, updateModel.getLcpuFileUrl(), lcpuFileName, updateModel.getLcpuFileSize());
                break;
            // For V3 the ui file is saved as a zip rather than a bin, unlike the V2 chain.
            case 3:
                uiPath = null;
                if (TextUtils.isEmpty(updateModel.getUiFileUrl())) {
                    downloadOtaManager3(updateModel, index + 1);
                    return;
                }
                String uiFileName = System.currentTimeMillis() + "_res.zip";
                uiPath = uiFileName;
                downloadOtaFile(updateModel, index, updateModel.getUiFileUrl(), uiFileName, updateModel.getUiFileSize());
                break;
            case 4:
                fontPath = null;
                if (TextUtils.isEmpty(updateModel.getFontFileUrl())) {
                    downloadOtaManager3(updateModel, index + 1);
                    return;
                }
                String fontFileName = System.currentTimeMillis() + "_font.bin";
                fontPath = fontFileName;
                downloadOtaFile(updateModel, index, updateModel.getFontFileUrl(), fontFileName, updateModel.getFontFileSize());
                break;
            case 5:
                tinyFontPath = null;
                if (TextUtils.isEmpty(updateModel.getTinyFontFileUrl())) {
                    downloadOtaManager3(updateModel, index + 1);
                    return;
                }
                String tinyFontFileName = System.currentTimeMillis() + "_tinyFont.bin";
                tinyFontPath = tinyFontFileName;
                downloadOtaFile(updateModel, index, updateModel.getTinyFontFileUrl(), tinyFontFileName, updateModel.getTinyFontFileSize());
                break;
            case 6:
                exPath = null;
                if (TextUtils.isEmpty(updateModel.getExFileUrl())) {
                    downloadOtaManager3(updateModel, index + 1);
                    return;
                }
                String exFileName = System.currentTimeMillis() + "_ex.bin";
                exPath = exFileName;
                downloadOtaFile(updateModel, index, updateModel.getExFileUrl(), exFileName, updateModel.getExFileSize());
                break;
            case 7:
                otaManagerPath = null;
                if (TextUtils.isEmpty(updateModel.getOtaManagerFileUrl())) {
                    downloadOtaManager3(updateModel, index + 1);
                    return;
                }
                String otaManagerFileName = System.currentTimeMillis() + "_ota_manager.bin";
                otaManagerPath = otaManagerFileName;
                downloadOtaFile(updateModel, index, updateModel.getOtaManagerFileUrl(), otaManagerFileName, updateModel.getOtaManagerFileSize());
                break;
            // The lcpu patch comes last in V3, after the ota manager, though V4 fetches it right
            // after lcpu.
            case 8:
                lCpuPatchPath = null;
                if (TextUtils.isEmpty(updateModel.getLcpuPatchUrl())) {
                    downloadOtaManager3(updateModel, index + 1);
                    return;
                }
                String lcpuPatchFileName = System.currentTimeMillis() + "_lcpu_patch.bin";
                lCpuPatchPath = lcpuPatchFileName;
                downloadOtaFile(updateModel, index, updateModel.getLcpuPatchUrl(), lcpuPatchFileName, updateModel.getLcpuPatchSize());
                break;
            // Final V3 step: instead of closing the loading dialog it posts a download success
            // event with progress 0, then starts the transfer.
            case 9:
                EventBus.getDefault().post(new DownLoadEvent("下载成功", updateModel, 0));
                XunLogUtil.e(TAG, "startOta");
                startOta(updateModel);
                break;
        }
    }

    //--------------------------OTA_TYPE_V4-------------------------------
    private void downloadOtaManager4(DeviceUpdateModel updateModel, int index) {
        // Same guard again; the V4 order is init, hcpu, lcpu, lcpu patch, acpu, image, image
        // update, font, language, bootloader, ui, and then the transfer at index 11.
        if (downLoadIndex >= index) {
            return;
        }
        downLoadIndex = index;
        switch (index) {
            case 0:
                initPath = null;
                if (TextUtils.isEmpty(updateModel.getInitFileUrl())) {
                    downloadOtaManager4(updateModel, index + 1);
                    return;
                }
                String initFileName = System.currentTimeMillis() + "_init.bin";
                initPath = initFileName;
                downloadOtaFile(updateModel, index, updateModel.getInitFileUrl(), initFileName, updateModel.getInitFileSize());
                break;

            case 1:
                hCpuPath = null;
                if (TextUtils.isEmpty(updateModel.getHcpuFileUrl())) {
                    downloadOtaManager4(updateModel, index + 1);
                    return;
                }
                String hcpuFileName = System.currentTimeMillis() + "_hcpu.bin";
                hCpuPath = hcpuFileName;
                downloadOtaFile(updateModel, index, updateModel.getHcpuFileUrl(), hcpuFileName, updateModel.getHcpuFileSize());
                break;

            case 2:
                lCpuPath = null;
                if (TextUtils.isEmpty(updateModel.getLcpuFileUrl())) {
                    downloadOtaManager4(updateModel, index + 1);
                    return;
                }
                String lcpuFileName = System.currentTimeMillis() + "_lcpu.bin";
                lCpuPath = lcpuFileName;
                downloadOtaFile(updateModel, index, updateModel.getLcpuFileUrl(), lcpuFileName, updateModel.getLcpuFileSize());
                break;

            // Position 3 here, so the patch is fetched before the acpu file.
            case 3:
                lCpuPatchPath = null;
                if (TextUtils.isEmpty(updateModel.getLcpuPatchUrl())) {
                    downloadOtaManager4(updateModel, index + 1);
                    return;
                }
                String lcpuPatchFileName = System.currentTimeMillis() + "_lcpu_patch.bin";
                lCpuPatchPath = lcpuPatchFileName;
                downloadOtaFile(updateModel, index, updateModel.getLcpuPatchUrl(), lcpuPatchFileName, updateModel.getLcpuPatchSize());
                break;

            case 4:
                aCpuPath = null;
                if (TextUtils.isEmpty(updateModel.getAcpuFileUrl())) {
                    downloadOtaManager4(updateModel, index + 1);
                    return;
                }
                String acpuFileName = System.currentTimeMillis() + "_acpu.bin";
                aCpuPath = acpuFileName;
                downloadOtaFile(updateModel, index, updateModel.getAcpuFileUrl(), acpuFileName, updateModel.getAcpuFileSize());
                break;

            case 5:
                imagePath = null;
                if (TextUtils.isEmpty(updateModel.getImageFileUrl())) {
                    downloadOtaManager4(updateModel, index + 1);
                    return;
                }
                String imageFileName = System.currentTimeMillis() + "_image.bin";
                imagePath = imageFileName;
                downloadOtaFile(updateModel, index, updateModel.getImageFileUrl(), imageFileName, updateModel.getImageFileSize());
                break;

            case 6:
                imageUpdatePath = null;
                if (TextUtils.isEmpty(updateModel.getImageUpdateFileUrl())) {
                    downloadOtaManager4(updateModel, index + 1);
                    return;
                }
                String imageUpdateFileName = System.currentTimeMillis() + "_image_update.bin";
                imageUpdatePath = imageUpdateFileName;
                downloadOtaFile(updateModel, index, updateModel.getImageUpdateFileUrl(), imageUpdateFileName, updateModel.getImageUpdateFileSize());
                break;

            case 7:
                fontPath = null;
                if (TextUtils.isEmpty(updateModel.getFontFileUrl())) {
                    downloadOtaManager4(updateModel, index + 1);
                    return;
                }
                String fontFileName = System.currentTimeMillis() + "_font.bin";
                fontPath = fontFileName;
                downloadOtaFile(updateModel, index, updateModel.getFontFileUrl(), fontFileName, updateModel.getFontFileSize());
                break;

            case 8:
                languagePath = null;
                if (TextUtils.isEmpty(updateModel.getLanguageFileUrl())) {
                    downloadOtaManager4(updateModel, index + 1);
                    return;
                }
                String languageFileName = System.currentTimeMillis() + "_language.bin";
                languagePath = languageFileName;
                downloadOtaFile(updateModel, index, updateModel.getLanguageFileUrl(), languageFileName, updateModel.getLanguageFileSize());
                break;

            case 9:
                bootloaderPath = null;
                if (TextUtils.isEmpty(updateModel.getBootloaderFileUrl())) {
                    downloadOtaManager4(updateModel, index + 1);
                    return;
                }
                String bootloaderFileName = System.currentTimeMillis() + "_bootloader.bin";
                bootloaderPath = bootloaderFileName;
                downloadOtaFile(updateModel, index, updateModel.getBootloaderFileUrl(), bootloaderFileName, updateModel.getBootloaderFileSize());
                break;

            // The ui resource zip is the last file fetched in V4.
            case 10:
                uiPath = null;
                if (TextUtils.isEmpty(updateModel.getUiFileUrl())) {
                    downloadOtaManager4(updateModel, index + 1);
                    return;
                }
                String uiFileName = System.currentTimeMillis() + "_res.zip";
                uiPath = uiFileName;
                downloadOtaFile(updateModel, index, updateModel.getUiFileUrl(), uiFileName, updateModel.getUiFileSize());
                break;

            // Final V4 step: posts the same download success event as V3 before starting the
            // transfer.
            case 11:
                EventBus.getDefault().post(new DownLoadEvent("下载成功", updateModel, 0));
                XunLogUtil.e(TAG, "startOta");
                startOta(updateModel);
                break;
        }
    }

    /**
     * Starts one asynchronous download of url into the OTA cache under filePath; index is the step
     * number that the success callback advances from.
     */
    private void downloadOtaFile(final DeviceUpdateModel updateModel, int index,
                                 String url, final String filePath, final int fileSize) {
        XunLogUtil.e(TAG, "开始下载 " + filePath);
        new DownloadSupport(new DownloadSupport.OnDownloadListener() {
            @Override
            public void onDownloadSuccess() {
                XunLogUtil.e(TAG, "下载成功 " + filePath);
                // Adds this file's size from the model, not the bytes written, so that later
                // progress values include it as finished.
                downLoadFileSize += fileSize;
                // The model sent on to the push classes gets the device MAC of this run on each
                // success.
                updateModel.setMac(mac);
                switch (otaType) {
                    case OTA_TYPE_V1:
                        downloadOtaManager(updateModel, index + 1);
                        break;
                    case OTA_TYPE_V2:
                        downloadOtaManager2(updateModel, index + 1);
                        break;
                    case OTA_TYPE_V3:
                        downloadOtaManager3(updateModel, index + 1);
                        break;
                    case OTA_TYPE_V4:
                        downloadOtaManager4(updateModel, index + 1);
                        break;
                }
            }

            @Override
            public void onDownloading(int percent) {
                // Overall percent = (bytes done × 100 + this file's percent × this file's size) /
                // total, in integer math; e.g. 300 done, 50% of a 200-byte file and a 1000 total
                // gives (30000 + 10000) / 1000 = 40.
                int showPercent = (downLoadFileSize * 100 + percent * fileSize) / allFileSize;
                EventBus.getDefault().post(new DownLoadEvent("下载进度", updateModel, showPercent));
            }

            @Override
            public void onDownloadFail() {
                XunLogUtil.e(TAG, "下载失败 " + filePath);
                EventBus.getDefault().post(new DownLoadEvent("下载失败", updateModel, 0));
            }
        }).download(url, filePath, AppPath.getAppOTACache());
    }

    protected void startOta(DeviceUpdateModel updateModel) {
        // If the device is not connected, a failed state event with code -1 is posted and no push
        // class is started; the downloaded files stay in the cache.
        if (!DeviceService.isConnected(true)) {
            EventBus.getDefault().post(new FilePushStateEvent(
                    deviceUpdateModel,
                    -1,
                    "传输失败"));

            return;
        }
        // Announces the transfer start before handing off, so listeners see it ahead of any events
        // from the push class.
        EventBus.getDefault().post(new FilePushStateEvent(updateModel, "开始传输"));
        switch (otaType) {
            case OTA_TYPE_V1:
                // V1 gets a single full path; unlike the other layouts, its path is not checked
                // for emptiness here.
                OTAPushBiz.getInstance().start(mac, bluetoothName, AppPath.getAppOTACache() + otaPath, updateModel);
                break;
            case OTA_TYPE_V2:
                // The device's stored OTA version code is looked up by MAC; with no stored record,
                // 0.0 is passed.
                DeviceInfoModel deviceInfoModel = DeviceInfoDao.getDeviceInfoModel(mac);
                float otaVersionCode = 0;
                if (deviceInfoModel != null) {
                    otaVersionCode = deviceInfoModel.getOtaVersionCode();
                }
                // The code file path is always built, while ui and font become null when their
                // steps were skipped.
                OtaPushBiz2.getInstance().start(bluetoothName, mac, otaVersionCode, updateModel,
                        AppPath.getAppOTACache() + codePath,
                        TextUtils.isEmpty(uiPath) ? null : (AppPath.getAppOTACache() + uiPath),
                        TextUtils.isEmpty(fontPath) ? null : (AppPath.getAppOTACache() + fontPath));
                break;
            case OTA_TYPE_V3:
                // Every path goes through the same empty check, so skipped steps reach the push
                // class as null. The total byte count and the ui file size are passed too, taken
                // from the model of this run.
                OtaPushBiz3.getInstance(context).start(bluetoothName, mac, updateModel,
                        TextUtils.isEmpty(initPath) ? null : (AppPath.getAppOTACache() + initPath),
                        TextUtils.isEmpty(hCpuPath) ? null : (AppPath.getAppOTACache() + hCpuPath),
                        TextUtils.isEmpty(lCpuPath) ? null : (AppPath.getAppOTACache() + lCpuPath),
                        TextUtils.isEmpty(lCpuPatchPath) ? null : (AppPath.getAppOTACache() + lCpuPatchPath),
                        TextUtils.isEmpty(uiPath) ? null : (AppPath.getAppOTACache() + uiPath),
                        TextUtils.isEmpty(fontPath) ? null : (AppPath.getAppOTACache() + fontPath),
                        TextUtils.isEmpty(tinyFontPath) ? null : (AppPath.getAppOTACache() + tinyFontPath),
                        TextUtils.isEmpty(exPath) ? null : (AppPath.getAppOTACache() + exPath),
                        TextUtils.isEmpty(otaManagerPath) ? null : (AppPath.getAppOTACache() + otaManagerPath),
                        allFileSize,
                        deviceUpdateModel.getUiFileSize());
                break;
            case OTA_TYPE_V4:

                // Same pattern as V3 with the V4 file set, passed in this fixed argument order,
                // which differs from the download order.
                OtaPushBiz4.getInstance(context).start(bluetoothName, mac, updateModel,
                        TextUtils.isEmpty(initPath) ? null : (AppPath.getAppOTACache() + initPath),
                        TextUtils.isEmpty(hCpuPath) ? null : (AppPath.getAppOTACache() + hCpuPath),
                        TextUtils.isEmpty(lCpuPath) ? null : (AppPath.getAppOTACache() + lCpuPath),
                        TextUtils.isEmpty(lCpuPatchPath) ? null : (AppPath.getAppOTACache() + lCpuPatchPath),
                        TextUtils.isEmpty(aCpuPath) ? null : (AppPath.getAppOTACache() + aCpuPath),
                        TextUtils.isEmpty(imagePath) ? null : (AppPath.getAppOTACache() + imagePath),
                        TextUtils.isEmpty(imageUpdatePath) ? null : (AppPath.getAppOTACache() + imageUpdatePath),
                        TextUtils.isEmpty(fontPath) ? null : (AppPath.getAppOTACache() + fontPath),
                        TextUtils.isEmpty(languagePath) ? null : (AppPath.getAppOTACache() + languagePath),
                        TextUtils.isEmpty(bootloaderPath) ? null : (AppPath.getAppOTACache() + bootloaderPath),
                        TextUtils.isEmpty(uiPath) ? null : (AppPath.getAppOTACache() + uiPath),
                        allFileSize,
                        deviceUpdateModel.getUiFileSize());
                break;
        }
    }

    /**
     * Ends the current run; when isDestroy is true it also tears down the push class for V2, V3 or
     * V4, and V1 has no teardown call here.
     */
    public void destroy(boolean isDestroy) {
        if (isDestroy) {
            switch (otaType) {
                case OTA_TYPE_V2:
                    OtaPushBiz2.getInstance().destroy();
                    break;
                case OTA_TYPE_V3:
                    OtaPushBiz3.getInstance(context).destroy();
                    break;
                case OTA_TYPE_V4:
                    OtaPushBiz4.getInstance(context).destroy();
                    break;
            }
        }
        // Raising the guard to the maximum makes every later download callback of this instance
        // return early, so no further steps or transfers start.
        downLoadIndex = Integer.MAX_VALUE;
        // Drops the singleton so the next getInstance returns a new object; callbacks still
        // pending hold the old one, which stays blocked by the raised guard.
        instance = null;
    }
}
