/*
 * Drives an OTA firmware update of a BLE device in one of three flows: NAND, NOR V2 and NOR V1.
 * Each start method checks its arguments, loads and sorts the image file list, and checks that
 * list against the control file. It then hands a push-info object to the single SFOTABleShell. The
 * shell reports status, progress and completion through the SFBleShellCallback methods, which pass
 * them to the app's weakly held callback on the main thread. Busy state comes from three sources:
 * the shell itself, isLoadingFile during a start call, and isStopping for 500 ms after stop().
 * init sets the cache directory used by the NAND flow; before init that field is null.
 */
package com.lordanix.sifliotasdk.manager;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.lordanix.siflicore.blecore.SFBLEManager;
import com.lordanix.siflicore.error.SFError;
import com.lordanix.siflicore.error.SFException;
import com.lordanix.siflicore.log.SFLog;
import com.lordanix.siflicore.result.SFResult;
import com.lordanix.siflicore.shell.SFBleShellCallback;
import com.lordanix.siflicore.util.FileUtil;
import com.lordanix.siflicore.util.StringUtil;
import com.lordanix.sifliotasdk.model.OTAImageFile;
import com.lordanix.sifliotasdk.model.OTAImageFileComparator;
import com.lordanix.sifliotasdk.model.OTAImageFileInfo;
import com.lordanix.sifliotasdk.modules.nand.model.NandPushInfo;
import com.lordanix.sifliotasdk.modules.nand.model.NandResFile;
import com.lordanix.sifliotasdk.modules.norv1.model.NorV1PushInfo;
import com.lordanix.sifliotasdk.modules.norv2.model.NorV2PushInfo;
import com.lordanix.sifliotasdk.shell.SFOTABleShell;
import com.lordanix.sifliotasdk.util.CtrlFileValidator;
import com.lordanix.sifliotasdk.util.NandResFileLoader;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SFOtaManager implements SFBleShellCallback {

    private static final String TAG = "SFOtaManager";
    private Handler handler;
    /**
     * Created lazily on the first getInstance call. Every caller shares this one instance,
     * together with its shell and busy flags.
     */
    private static SFOtaManager mInstance;

    public static SFOtaManager getInstance() {
        if (mInstance == null) {
            mInstance = new SFOtaManager();
        }
        return mInstance;
    }

    /**
     * Held weakly. If the app keeps no other reference to its callback, the callback can be
     * collected, and every later event is then skipped without notice.
     */
    private WeakReference<ISFOtaManagerCallback> weakCallback;
    /**
     * Canonical path of the app cache's ota subdirectory, set by init. Only the NAND flow passes
     * it on, to NandResFileLoader. It stays null if init was never called or if resolving the path
     * threw.
     */
    private String cacheFileDir;

    /**
     * True from the moment a start method passes the busy check until it either hands off to the
     * shell or reports an error through completeWithError, which clears it.
     */
    private boolean isLoadingFile = false;

    // 停止中
    private boolean isStopping = false;

    private SFOTABleShell bleShell = new SFOTABleShell();

    /**
     * Registers this manager as the shell's listener and binds the handler to the main looper, so
     * every relayed callback runs on the UI thread. It also turns high-speed mode on by default;
     * setUseHighSpeedMode can turn it off before a start.
     */
    private SFOtaManager() {
        bleShell.setCallback(this);
        handler = new Handler(Looper.getMainLooper());
        setUseHighSpeedMode(true);
    }

    /**
     * Initialises the shared SFBLEManager and resolves the cache path. It does not create the
     * directory itself.
     */
    public void init(Application application) {
        SFLog.i(TAG, "init.version=" + SFOTAVersion.VERSION);
        SFBLEManager.getInstance().init(application);
        // 初始化缓存目录
        File ota = new File(application.getCacheDir(), "ota");

        try {
            // A failure here is only logged. init returns normally and the NAND flow later
            // receives a null cache directory.
            cacheFileDir = ota.getCanonicalPath();
            SFLog.i(TAG, "cacheFileDir:%s", cacheFileDir);
        } catch (Exception e) {
            e.printStackTrace();
            SFLog.e(TAG, "init cacheFileDir fail." + e.getMessage());
        }
    }

    public void setCallback(ISFOtaManagerCallback callback) {
        weakCallback = new WeakReference<>(callback);
    }

    private ISFOtaManagerCallback getCallback() {
        if (weakCallback == null) return null;
        return weakCallback.get();
    }

    /**
     * 是否忙，如果在OTA过程中返回true
     *
     * @return 忙时为true
     */
    public boolean isBusy() {
        // Example: for 500 ms after stop() this returns true even if the shell is idle. A start
        // call made in that window is dropped with only a log line and no onComplete.
        return bleShell.isBusy() || isLoadingFile || isStopping;
    }


    public void setUseHighSpeedMode(boolean useHighSpeedMode) {
        if (bleShell != null) {
            bleShell.setUseHighSpeedMode(useHighSpeedMode);
        }
    }

    /**
     * Needs a MAC and at least one of a resource archive and a control file. Resources are loaded
     * and sorted by NandResFileLoader. A control file must exist and come with image infos, which
     * are wrapped, sorted and checked against it. A part that is absent is passed to NandPushInfo
     * as null.
     */
    public void startOTANand(String mac, String resourceFile, String controlFile, List<OTAImageFileInfo> imageFiles, boolean tryResume, int imageResponseFrequnecy) {
        SFLog.i(TAG, "startOTANand");
        // A busy manager returns without calling onComplete, so the caller sees only a log entry.
        if (isBusy()) {
            SFLog.e(TAG, "SFOtaManager is busy!");
            return;
        }
        // Set before the checks so that isBusy stays true while files are loaded and validated.
        // Every error return below clears it again through completeWithError.
        isLoadingFile = true;
        if (StringUtil.isNullOrEmpty(mac)) {
            // Argument errors use code 15 and are delivered at once on the calling thread, not
            // posted to the main looper like the shell's events.
            completeWithError(new SFError(15, "mac is null or empty"));
            return;
        }
        if (StringUtil.isNullOrEmpty(resourceFile) && StringUtil.isNullOrEmpty(controlFile)) {

            completeWithError(new SFError(15, "There are neither resource files nor control files"));
            return;
        }
        // Zero passes this check; only negative frequencies are rejected.
        if (imageResponseFrequnecy < 0) {

            completeWithError(new SFError(15, "❌参数异常: imageResponseFrequnecy < 0"));
            return;
        }
        SFLog.i(TAG, "startOTANand");
        SFLog.i(TAG, "原始参数: resourcePath=%s", resourceFile);
        SFLog.i(TAG, "原始参数: controlImageFilePath=%s", controlFile);
        if(imageFiles !=null){
            SFLog.i(TAG, "原始参数: imageFileInfos count=%d", imageFiles.size());
        }else{
            SFLog.i(TAG, "原始参数: imageFileInfos is null");
        }
        SFLog.i(TAG, "原始参数: tryResume=%s", tryResume);
        SFLog.i(TAG, "原始参数: imageResponseFrequnecy=%d", imageResponseFrequnecy);


        List<NandResFile> nandResFiles = null;
        // 有资源文件时进行加载
        if (!StringUtil.isNullOrEmpty(resourceFile)) {
            try {
                // An SFException from loading the resources keeps its own code and message in the
                // reported SFError.
                nandResFiles = NandResFileLoader.loadSortedResFileList(resourceFile, cacheFileDir);
            } catch (SFException e) {
                SFLog.e(TAG, "load res file error.ex=%s", e.toString());
                completeWithError(new SFError(e.getCode(), e.getMessage()));
                return;
            }
        }

        ArrayList<OTAImageFile> imageFileList = null;
        // 有控制文件时进行校验
        if (FileUtil.isFileExist(controlFile)) {
            if (imageFiles == null) {
                completeWithError(new SFError(15, "imageFileInfos is required when controlImageFilePath exist"));
                return;
            }
            imageFileList = new ArrayList<>();
            int index = 0;
            for (OTAImageFileInfo imageFileInfo : imageFiles) {
                SFLog.i(TAG, "原始参数: ImageFileInfo[%d]=%s", index, imageFileInfo.description());
                // Unlike the NOR flows, this loop does not check image paths for existence or
                // size, and an empty list is not rejected.
                OTAImageFile imageFile = new OTAImageFile(imageFileInfo.getImageID(), imageFileInfo.getPath(), 2084);
                imageFileList.add(imageFile);
                index++;
            }
            // The list is sorted before validation, so CtrlFileValidator and the shell both see
            // the images in OTAImageFileComparator order rather than in caller order.
            Collections.sort(imageFileList, new OTAImageFileComparator());
            SFResult result = validateCtrlFile(controlFile, imageFileList);
            if (!result.isSuccess()) {
                completeWithError(result.getError());
                return;
            }
        } else if (!StringUtil.isNullOrEmpty(controlFile)) {
            SFLog.e(TAG, "controlImageFilePath is not exist");
            completeWithError(new SFError(15, "controlImageFilePath is not exist"));
            return;
        }
        NandPushInfo pushInfo = new NandPushInfo(nandResFiles, controlFile, imageFileList, tryResume, imageResponseFrequnecy);
        // Cleared just before the hand-off. From here the busy state rests on bleShell.isBusy().
        isLoadingFile = false;
        bleShell.startOTANand(mac, pushInfo);
    }

    /**
     * Requires an existing control file and image infos. Each image must exist and have non-zero
     * length before it is wrapped, sorted and checked against the control file. The whole list
     * must then hold at least one entry.
     */
    public void startOTANorV2(String mac, String controlFile, List<OTAImageFileInfo> imageFiles, boolean tryResume, int imageResponseFrequnecy) {
        SFLog.i(TAG, "startOTANorV2");
        if (isBusy()) {
            SFLog.e(TAG, "SFOtaManager is busy!");
            return;
        }
        isLoadingFile = true;
        if (StringUtil.isNullOrEmpty(mac)) {
            completeWithError(new SFError(15, "mac is null or empty"));
            return;
        }
        // A missing control path is reported with the same message as in the NAND flow, although
        // this flow takes no resource file.
        if (StringUtil.isNullOrEmpty(controlFile)) {

            completeWithError(new SFError(15, "There are neither resource files nor control files"));
            return;
        }
        if (imageResponseFrequnecy < 0) {
            completeWithError(new SFError(15, "❌参数异常: imageResponseFrequnecy < 0"));
            return;
        }
        SFLog.i(TAG, "startOTANorV2");
        SFLog.i(TAG, "原始参数: controlImageFilePath=%s", controlFile);
        if(imageFiles !=null){
            SFLog.i(TAG, "原始参数: imageFileInfos count=%d", imageFiles.size());
        }else{
            SFLog.i(TAG, "原始参数: imageFileInfos is null");
        }
        SFLog.i(TAG, "原始参数: tryResume=%s", tryResume);
        SFLog.i(TAG, "原始参数: imageResponseFrequnecy=%d", imageResponseFrequnecy);


        // 有控制文件时进行校验
        if (FileUtil.isFileExist(controlFile)) {
            if (imageFiles == null) {
                completeWithError(new SFError(15, "imageFileInfos is required when controlImageFilePath exist"));
                return;
            }
            ArrayList<OTAImageFile> imageFileList = new ArrayList<>();
            int index = 0;
            for (OTAImageFileInfo imageFileInfo : imageFiles) {
                SFLog.i(TAG, "原始参数: ImageFileInfo[%d]=%s", index, imageFileInfo.description());
                // The first missing or empty image ends the whole call; images after it are
                // neither logged nor checked.
                if (!FileUtil.isFileExist(imageFileInfo.getPath())) {
                    SFLog.e(TAG, "nor v2:image file not exist.image info=%s", imageFileInfo.description());
                    completeWithError(new SFError(15, "nor v2 image file not exist"));
                    return;
                }
                long imageSize = FileUtil.getFileDataLength(imageFileInfo.getPath());
                SFLog.i(TAG, "file size =%d", imageSize);
                if (imageSize == 0) {
                    SFLog.e(TAG, "file size = 0");
                    completeWithError(new SFError(15, "nor v2 image file size = 0"));
                    return;
                }
                OTAImageFile imageFile = new OTAImageFile(imageFileInfo.getImageID(), imageFileInfo.getPath(), 548);
                imageFileList.add(imageFile);
                index++;
            }
            Collections.sort(imageFileList, new OTAImageFileComparator());
            SFResult result = validateCtrlFile(controlFile, imageFileList);
            if (!result.isSuccess()) {
                completeWithError(result.getError());
                return;
            }
            // An empty imageFiles list gets through the loop and the control-file check, and is
            // rejected only here.
            if (imageFileList.size() == 0) {
                SFLog.e(TAG, "❌加载Image失败:文件数量为0");
                completeWithError(new SFError(15, "imageFiles count is 0"));
                return;
            }
            NorV2PushInfo pushInfo = new NorV2PushInfo(controlFile, imageFileList, tryResume, imageResponseFrequnecy);
            pushInfo.printSortedImageFiles();
            isLoadingFile = false;
            bleShell.startOTANorV2(mac, pushInfo);


        } else {
            SFLog.e(TAG, "controlImageFilePath is not exist");
            completeWithError(new SFError(15, "controlImageFilePath is not exist"));
            return;
        }

    }

    /**
     * Performs the same checks, in the same order, as startOTANorV2. The difference is that
     * toRamMode goes into NorV1PushInfo where V2 passes tryResume, and the shell starts the V1
     * flow.
     */
    public void startOTANorV1(String mac, String controlFile, List<OTAImageFileInfo> imageFiles, int toRamMode, int imageResponseFrequnecy) {
        SFLog.i(TAG, "startOTANorV2");
        if (isBusy()) {
            SFLog.e(TAG, "SFOtaManager is busy!");
            return;
        }
        isLoadingFile = true;
        if (StringUtil.isNullOrEmpty(mac)) {
            completeWithError(new SFError(15, "mac is null or empty"));
            return;
        }
        if (StringUtil.isNullOrEmpty(controlFile)) {

            completeWithError(new SFError(15, "There are neither resource files nor control files"));
            return;
        }
        if (imageResponseFrequnecy < 0) {

            completeWithError(new SFError(15, "❌参数异常: imageResponseFrequnecy < 0"));
            return;
        }
        SFLog.i(TAG, "startOTANorV2");
        SFLog.i(TAG, "原始参数: controlImageFilePath=%s", controlFile);
        if(imageFiles !=null){
            SFLog.i(TAG, "原始参数: imageFileInfos count=%d", imageFiles.size());
        }else{
            SFLog.i(TAG, "原始参数: imageFileInfos is null");
        }
        SFLog.i(TAG, "原始参数: triggerMode=%d", toRamMode);
        SFLog.i(TAG, "原始参数: imageResponseFrequnecy=%d", imageResponseFrequnecy);


        // 有控制文件时进行校验
        if (FileUtil.isFileExist(controlFile)) {
            if (imageFiles == null) {
                completeWithError(new SFError(15, "imageFileInfos is required when controlImageFilePath exist"));
                return;
            }
            ArrayList<OTAImageFile> imageFileList = new ArrayList<>();
            int index = 0;
            for (OTAImageFileInfo imageFileInfo : imageFiles) {
                SFLog.i(TAG, "原始参数: ImageFileInfo[%d]=%s", index, imageFileInfo.description());
                if (!FileUtil.isFileExist(imageFileInfo.getPath())) {
                    SFLog.e(TAG, "nor v2:image file not exist.image info=%s", imageFileInfo.description());
                    completeWithError(new SFError(15, "nor v2 image file not exist"));
                    return;
                }
                long imageSize = FileUtil.getFileDataLength(imageFileInfo.getPath());
                SFLog.i(TAG, "file size =%d", imageSize);
                if (imageSize == 0) {
                    SFLog.e(TAG, "file size = 0");
                    completeWithError(new SFError(15, "nor v2 image file size = 0"));
                    return;
                }
                OTAImageFile imageFile = new OTAImageFile(imageFileInfo.getImageID(), imageFileInfo.getPath(), 548);
                imageFileList.add(imageFile);
                index++;
            }
            Collections.sort(imageFileList, new OTAImageFileComparator());
            SFResult result = validateCtrlFile(controlFile, imageFileList);
            if (!result.isSuccess()) {
                completeWithError(result.getError());
                return;
            }
            if (imageFileList.size() == 0) {
                SFLog.e(TAG, "❌加载Image失败:文件数量为0");
                completeWithError(new SFError(15, "imageFiles count is 0"));
                return;
            }
            NorV1PushInfo pushInfo = new NorV1PushInfo(controlFile, imageFileList, toRamMode, imageResponseFrequnecy);
            pushInfo.printSortedImageFiles();
            isLoadingFile = false;
            bleShell.startOTANorV1(mac, pushInfo);


        } else {
            SFLog.e(TAG, "controlImageFilePath is not exist");
            completeWithError(new SFError(15, "controlImageFilePath is not exist"));
            return;
        }

    }


    /**
     * Stops the shell at once, then keeps isStopping set for 500 ms. A second stop inside that
     * window is ignored, and isBusy reports true for the whole window.
     */
    public void stop() {
        SFLog.i(TAG, "stopping...");
        if (isStopping) {
            SFLog.i(TAG, "SFOtaManager is stopping,ignore.");
            return;
        }
        isStopping = true;
        bleShell.stop();
        // isStopping is cleared by a Runnable on the main looper, so the window lasts longer than
        // 500 ms if the main thread is blocked.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                isStopping = false;
                SFLog.i(TAG, "stop done");
            }
        }, 500);
    }

    /**
     * Clears isLoadingFile first so that a failed start does not leave the manager busy. It then
     * calls onComplete(false, error) directly on the current thread; with no live callback,
     * nothing is reported.
     */
    private void completeWithError(SFError error) {
        isLoadingFile = false;
        ISFOtaManagerCallback callback = getCallback();
        if (callback != null) {
            callback.onComplete(false, error);
        }
    }

    /**
     * Reads the whole control file into memory and lets CtrlFileValidator compare it with the
     * sorted image list. The result is logged and returned unchanged.
     */
    private SFResult validateCtrlFile(String controlFilePath, ArrayList<OTAImageFile> imageFileList) {
        byte[] ctrlData = FileUtil.getFileData(controlFilePath);
        CtrlFileValidator validator = new CtrlFileValidator();
        SFResult result = validator.validateCtrlFile(ctrlData, imageFileList);
        SFLog.i(TAG, "validateCtrlFile success=%b,error=%s", result.isSuccess(), result.getError());
        return result;
    }


    @Override
    public void bleShellOnStatusChanged(final int status) {
        SFLog.i(TAG, "bleShellOnStatusChanged status=%d", status);
        // The callback is looked up when the event arrives. If it has been collected, no Runnable
        // is posted.
        final ISFOtaManagerCallback callback = getCallback();
        if (callback != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onManagerStatusChanged(status);
                }
            });
        }
    }

    @Override
    public void bleShellOnProgress(final long currentBytes, final long totalBytes) {
        final ISFOtaManagerCallback callback = getCallback();
        // The stage is read here, on the reporting thread, so the posted update carries the stage
        // that matched these byte counts even if the shell moves on before the Runnable runs.
        final int stage = bleShell.getOTAStage();

        if (callback != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onProgress(stage, currentBytes, totalBytes);
                }
            });
        }
    }

    @Override
    public void bleShellComplete(final boolean success, final SFError error) {
        SFLog.i(TAG, "bleShellComplete success=%s,error=%s", success, error);
        final ISFOtaManagerCallback callback = getCallback();
        if (callback != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    callback.onComplete(success, error);
                }
            }, 500);
        }
        // Posted whether or not a callback exists, so the shell is stopped after every completion
        // it reports.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                bleShell.stop();
            }
        }, 200);

    }
}
