/*
 * Runs version 3 over-the-air updates to a device through a BLE or SPP transport shell picked at
 * init. There are two ways in. A resource zip is unzipped into a cache directory, its files are
 * listed and hashed, and SFPushInfoMaker builds a Sol2PushInfo asynchronously. Firmware bin files
 * are sorted and checked against their control file, resources are loaded through
 * V3NandResFileLoader, and a Sol2PushInfo is built directly. Both paths end in the shell's
 * startOtaV3, and the shell's status, progress and completion events are passed to the weakly held
 * user callback on the main thread. init must come before any start call, and isLoadingFile,
 * isStopping and the shell's own busy state together decide whether new work is accepted.
 */
package com.lordanix.sifliotasdk.manager;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.lordanix.siflicore.blecore.SFBLEManager;
import com.lordanix.siflicore.btbr.SFSppManager;
import com.lordanix.siflicore.error.SFError;
import com.lordanix.siflicore.error.SFException;
import com.lordanix.siflicore.log.SFLog;
import com.lordanix.siflicore.result.SFIntResult;
import com.lordanix.siflicore.result.SFResult;
import com.lordanix.siflicore.shell.SFBleShellCallback;
import com.lordanix.siflicore.util.ByteUtil;
import com.lordanix.siflicore.util.FileUtil;
import com.lordanix.siflicore.util.IFileUnzipCallback;
import com.lordanix.siflicore.util.StringUtil;
import com.lordanix.siflicore.util.UnzipHelper;
import com.lordanix.sifliotasdk.model.OTAImageFile;
import com.lordanix.sifliotasdk.model.OTAImageFileComparator;
import com.lordanix.sifliotasdk.modules.sol2.model.Sol2PushInfo;
import com.lordanix.sifliotasdk.modules.sol2.model.Sol2ResourceFile;
import com.lordanix.sifliotasdk.modules.sol2.prepare.ISFPushInfoMakerCallback;
import com.lordanix.sifliotasdk.modules.sol2.prepare.SFPushInfoMaker;
import com.lordanix.sifliotasdk.modules.sol2.prepare.V3NandResFileLoader;
import com.lordanix.sifliotasdk.modules.sol2.usermodel.OtaV3BinFileInfo;
import com.lordanix.sifliotasdk.modules.sol2.usermodel.OtaV3FileInfo;
import com.lordanix.sifliotasdk.modules.sol2.usermodel.OtaV3ResourceFileInfo;
import com.lordanix.sifliotasdk.modules.sol2.usermodel.OtaV3Type;
import com.lordanix.sifliotasdk.shell.ISFOtaShell;
import com.lordanix.sifliotasdk.shell.SFOTABleShell;
import com.lordanix.sifliotasdk.shell.SFOTASppShell;
import com.lordanix.sifliotasdk.util.CtrlFileValidator;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class SFOtaV3Manager implements SFBleShellCallback {
    private static final String TAG = "SFOtaV3Manager";

    /**
     * Single shared instance created on first getInstance, so the whole process shares one shell,
     * one cache directory and one callback.
     */
    private static SFOtaV3Manager mInstance;
    /**
     * True from the start of a start call until the push info goes to the shell or
     * completeWithError runs; it is one of the three conditions in isBusy.
     */
    private boolean isLoadingFile = false;
    /**
     * Held weakly so the manager does not keep the listener alive; once it is collected,
     * getCallback returns null and events are dropped with a warning.
     */
    private WeakReference<ISFOtaV3ManagerCallback> weakCallback;
    /**
     * Stays null until init is called with type 0 or 1; both start methods check it before doing
     * anything else.
     */
    private ISFOtaShell bleShell;
    /**
     * Set by stop and cleared 500 ms later by a posted runnable, so isBusy reports busy for that
     * time.
     */
    private boolean isStopping = false;
    /**
     * Bound to the main looper, so every user callback runs on the main thread, as does the shell
     * hand-off in the resource path.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private UnzipHelper unzipHelper = new UnzipHelper();
    private SFPushInfoMaker pushInfoMaker = new SFPushInfoMaker();

    /**
     * Canonical path of the "ota" folder under the app's files directory. onUnzipComplete strips
     * this exact string from each listed path to get relative names, and V3NandResFileLoader also
     * unpacks into it.
     */
    private String cacheFileDir;

    public static SFOtaV3Manager getInstance() {
        if (mInstance == null) {
            mInstance = new SFOtaV3Manager();
        }
        return mInstance;
    }

    private SFOtaV3Manager() {
        setUseHighSpeedMode(true);
    }

    public void init(Application application) {
        SFLog.i(TAG, "init");
        // Uses transport type 0, the BLE shell.
        init(application, 0);
    }

    /**
     * @param otaManagerType 0 = BLE, 1 = SPP
     */
    public void init(Application application, int otaManagerType) {
        SFLog.i(TAG, "init.version=%s,transmissionMode=%d", "2.2.8", otaManagerType);

        // Any value other than 0 or 1 only logs; bleShell keeps its earlier value (null on a first
        // init), and start calls then fail with the "shell is null" error.
        if (otaManagerType == 0) {
            SFBLEManager.getInstance().init(application);
            bleShell = new SFOTABleShell();
            bleShell.setCallback(this);
        } else if (otaManagerType == 1) {
            SFSppManager.getInstance().init(application);
            bleShell = new SFOTASppShell();
            bleShell.setCallback(this);
        } else {
            SFLog.e(TAG, "Unsupported transmission mode %d", otaManagerType);
        }
        // The cache path is set whatever the transport choice was; if resolving the canonical path
        // throws, cacheFileDir stays unset and start calls fail with the "cache dir is null"
        // error.
        File wfCacheDir = new File(application.getFilesDir(), "ota");
        try {
            cacheFileDir = wfCacheDir.getCanonicalPath();
            SFLog.i(TAG, "cacheFileDir:%s", cacheFileDir);
        } catch (Exception e) {
            e.printStackTrace();
            SFLog.e(TAG, "init cacheFileDir fail." + e.getMessage());
        }
    }


    public void setCallback(ISFOtaV3ManagerCallback callback) {
        SFLog.i(TAG, "setCallback");
        // Replaces any earlier listener, so there is one callback target at a time.
        this.weakCallback = new WeakReference<>(callback);
    }

    private ISFOtaV3ManagerCallback getCallback() {
        if (weakCallback == null) return null;
        return weakCallback.get();
    }

    public boolean isBusy() {
        // Dereferences bleShell directly, so it must only be called after a successful init.
        return bleShell.isBusy() || isLoadingFile || isStopping;
    }

    public void setUseHighSpeedMode(boolean enabled) {
        if (bleShell != null) {
            bleShell.setUseHighSpeedMode(enabled);
        }
    }

    /**
     * Resource-package OTA. A call made while busy returns without any callback; every other
     * rejection is reported through completeWithError.
     */
    public void startOtaV3(String mac, int otaV3Type, OtaV3ResourceFileInfo resourceFile, boolean tryResume) {

        if (bleShell == null) {
            completeWithError(new SFError(100, "sdk was not inited,shell is null,please call init method first."));
            return;
        }

        if (isBusy()) {
            SFLog.w(TAG, "pushWatchfaceFile is busy!");
            return;
        }
        // Set before the remaining checks. Each failing check goes through completeWithError,
        // which clears the flag again so a retry is not blocked.
        isLoadingFile = true;

        if (OtaV3Type.isValidResOtaType(otaV3Type) == false) {
            completeWithError(new SFError(100, "invalid resource ota v3 type=" + otaV3Type));
            return;
        }
        if (StringUtil.isNullOrEmpty(cacheFileDir)) {
            completeWithError(new SFError(100, "sdk was not inited,cache dir is null,please call init method first."));
            return;
        }
        if (resourceFile == null) {
            completeWithError(new SFError(15, "resourceFile is null"));
            return;
        }


        // The slice length is fixed here and carried through onUnzipComplete to pushWatchfaceFile,
        // which rejects values below 1.
        int maxFileSliceLength = 4096;
        String zipPath = resourceFile.getFilePath();

        SFLog.i(TAG, "pushWatchfaceFile1 mac=%s,zipPath=%s,maxFileSliceLength=%d,withByteAlign=%s", mac, zipPath, maxFileSliceLength, resourceFile.isWithByteAlign());

        if (StringUtil.isNullOrEmpty(zipPath)) {
            completeWithError(new SFError(15, "zipPath is null or empty"));
            return;
        }
        if (FileUtil.isFileExist(zipPath) == false) {
            completeWithError(new SFError(15, "zip path is not exist.path=" + zipPath));
            return;
        }
        // The listing in onUnzipComplete treats every file found in the cache directory as a
        // resource file, so the directory is reset before unzipping; a failure stops with 340
        // before any unzip starts.
        if (FileUtil.reCreateDir(cacheFileDir) == false) {
            completeWithError(new SFError(340, "fail to create unzip directory"));
            return;
        }
        SFLog.i(TAG, "create cache dir success.path=" + cacheFileDir);

        // Unzipping is asynchronous. This method returns with isLoadingFile still true, and work
        // continues in onUnzipComplete with the arguments captured here.
        unzipHelper.unzipAsync(zipPath, cacheFileDir, new IFileUnzipCallback() {
            @Override
            public void onComplete(boolean isSuccess) {
                onUnzipComplete(isSuccess, zipPath, mac, otaV3Type, maxFileSliceLength,
                        resourceFile.isWithByteAlign(), tryResume);
            }
        });

    }


    /**
     * Firmware and resource OTA. nandType starts as OTA_FIRMWARE and is replaced by the type read
     * from the control file when one is given. With only a resource file, controlImageFilePath and
     * imageFileInfos stay null and the default type is sent.
     */
    public void startOtaV3(String mac, OtaV3ResourceFileInfo resourcePath, ArrayList<OtaV3BinFileInfo> binFileInfoList, boolean tryResume) {

        int nandType = OtaV3Type.OTA_FIRMWARE;

        SFLog.i(TAG, "startOtaV3");

        String controlImageFilePath = null;
        ArrayList<OTAImageFile> imageFileInfos = null;

        if (bleShell == null) {
            completeWithError(new SFError(100, "sdk was not inited,shell is null,please call init method first."));
            return;
        }

        if (StringUtil.isNullOrEmpty(cacheFileDir)) {
            completeWithError(new SFError(100, "sdk was not inited,cache dir is null,please call init method first."));
            return;
        }

        // Unlike the resource overload, the shell and cache-directory checks come before the busy
        // check, so an uninitialised manager reports an error even while another call is in
        // progress.
        if (isBusy()) {
            SFLog.e(TAG, "SFOtaManager is busy!");
            return;
        }

        isLoadingFile = true;

        ArrayList<OtaV3BinFileInfo> imageFiles = new ArrayList<>();
        OtaV3BinFileInfo ctrlFile = null;
        // The first type-2 entry becomes the control file and all type-3 entries become images;
        // other types are ignored. A null or empty list leaves ctrlFile null and imageFiles empty.
        if (binFileInfoList != null && binFileInfoList.size() > 0) {
            ctrlFile = getCtrlFile(binFileInfoList);
            imageFiles = getImageFiles(binFileInfoList);
        }

        if (StringUtil.isNullOrEmpty(mac)) {
            completeWithError(new SFError(15, "mac is null or empty"));
            return;
        }
        // A resource info that is present but has an empty path is an error rather than being
        // treated as absent.
        if (resourcePath != null && StringUtil.isNullOrEmpty(resourcePath.getFilePath())) {
            completeWithError(new SFError(15, "OtaV3ResourceFileInfo filepath required"));
            return;
        }
        if (ctrlFile != null && StringUtil.isNullOrEmpty(ctrlFile.getFilePath())) {
            completeWithError(new SFError(15, "ctrl filepath required"));
            return;
        }
        controlImageFilePath = ctrlFile != null ? ctrlFile.getFilePath() : null;

        // At least one of the resource package or the control file is required.
        if (resourcePath == null && ctrlFile == null) {
            completeWithError(new SFError(15, "There are neither resource files nor control files"));
            return;
        }

        SFLog.i(TAG, "startOTANand");
        if (resourcePath != null) {
            SFLog.i(TAG, "原始参数: resourcePath=%s", resourcePath.getFilePath());
        }
        if (ctrlFile != null) {
            SFLog.i(TAG, "原始参数: controlImageFilePath=%s", ctrlFile.getFilePath());
        }
        if (imageFiles.size() > 0) {
            SFLog.i(TAG, "原始参数: imageFileInfos count=%d", imageFiles.size());
        } else {
            SFLog.i(TAG, "原始参数: imageFileInfos is null");
        }
        SFLog.i(TAG, "原始参数: tryResume=%s", tryResume);

        List<Sol2ResourceFile> resFiles = null;
        byte[] resZipMd5 = null;
        // The zip MD5 is taken first and the resource files are then unpacked and sorted by the
        // loader; an SFException keeps its own code and message in the reported error.
        if (resourcePath != null && resourcePath.isFilePathNullOrEmpty() == false) {
            try {
                resZipMd5 = FileUtil.getMd5OfFile(resourcePath.getFilePath());
                resFiles = V3NandResFileLoader.loadSortedResFileList(resourcePath.getFilePath(), cacheFileDir);
            } catch (SFException ex) {
                SFLog.e(TAG, "load res file error.ex=%s", ex.toString());
                completeWithError(new SFError(ex.getCode(), ex.getMessage()));
                return;
            }
        }

        // A control path that is set but missing on disk fails with 15 below.
        if (FileUtil.isFileExist(controlImageFilePath)) {
            // Each bin entry becomes an OTAImageFile with its id, path, hex offset and file type
            // copied. The list is sorted with OTAImageFileComparator before validation, so the
            // validator and the push info both see the sorted order.
            if (imageFiles == null) {
                completeWithError(new SFError(15, "imageFileInfos is required when controlImageFilePath exist"));
                return;
            }

            imageFileInfos = new ArrayList<>();
            int imgIndex = 0;
            for (OtaV3BinFileInfo info : imageFiles) {
                SFLog.i(TAG, "原始参数: ImageFileInfo[%d]=%s,offset=%s", imgIndex, info.description(), info.getHexOffset());
                OTAImageFile img = new OTAImageFile(info.getImageId(), info.getFilePath(), 2084);
                img.setHexOffset(info.getHexOffset());
                img.setFileType(info.getFileType());
                imageFileInfos.add(img);
                imgIndex++;
            }
            Collections.sort(imageFileInfos, new OTAImageFileComparator());
            // Validation and type lookup each read the whole control file again; a failure in
            // either stops with the validator's error.
            SFResult validateResult = validateCtrlFile(controlImageFilePath, imageFileInfos);
            if (validateResult.isSuccess() == false) {
                completeWithError(validateResult.getError());
                return;
            }
            SFIntResult typeResult = getFirmwareOtaType(controlImageFilePath);
            if (typeResult.isSuccess() == false) {
                completeWithError(typeResult.getError());
                return;
            }
            // The type read from the control file replaces the OTA_FIRMWARE default.
            nandType = typeResult.getData();
        } else if (!StringUtil.isNullOrEmpty(controlImageFilePath)) {
            SFLog.e(TAG, "controlImageFilePath is not exist");
            completeWithError(new SFError(15, "controlImageFilePath is not exist"));
            return;
        }

        if (resZipMd5 != null) {
            SFLog.i(TAG, "resZipMd5:" + ByteUtil.hexSummary(resZipMd5));
        } else {
            SFLog.i(TAG, "resZipMd5 is null");
        }
        // isLoadingFile is cleared just before the hand-off so the shell's own busy state takes
        // over. Here the shell is started on the caller's thread, while the resource path posts
        // the start to the main thread.
        Sol2PushInfo pushInfo = new Sol2PushInfo(nandType, resFiles, resZipMd5, controlImageFilePath, imageFileInfos, tryResume, 0);
        isLoadingFile = false;
        bleShell.startOtaV3(mac, pushInfo);
    }

    /**
     * Needs init because bleShell is used directly. A second stop within the 500 ms window is
     * ignored, and during that window isBusy stays true, so start calls are turned away.
     */
    public void stop() {
        SFLog.i(TAG, "stopping...");

        if (isStopping) {
            SFLog.i(TAG, "SFOtaV3Manager is stopping,ignore.");
            return;
        }
        isStopping = true;
        bleShell.stop();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                isStopping = false;
                SFLog.i(TAG, "stop done");
            }
        }, 500);
    }

    /**
     * Only asks the shell to cancel when it reports busy; otherwise the call does nothing.
     */
    public void userCancel() {
        SFLog.i(TAG, "userCancel");
        if (bleShell.isBusy()) {
            bleShell.cancelOtaV3();
        }
    }

    /**
     * Continues the resource path after unzipping. It hashes the zip, lists the cache directory
     * and wraps each listed file as a Sol2ResourceFile. Any missing file stops the run with 370.
     */
    private void onUnzipComplete(boolean isSuccess, String zipPath, String mac, int type, int maxFileSliceLength, boolean isAlign, boolean tryResume) {
        if (isSuccess == false) {
            completeWithError(new SFError(350, "fail to unzip file."));
            return;
        }
        SFLog.i(TAG, "unzip success. src path=%s,to path=%s", zipPath, cacheFileDir);

        byte[] resZipMd5 = FileUtil.getMd5OfFile(zipPath);
        if (resZipMd5 != null) {
            SFLog.i(TAG, "resZipMd5:" + ByteUtil.hexSummary(resZipMd5));
        } else {
            SFLog.i(TAG, "resZipMd5 is null");
        }
        if (resZipMd5 == null) {
            completeWithError(new SFError(380, "fail to get md5 of file." + zipPath));
            return;
        }
        // A null listing is a failure; an empty listing passes here but is rejected by
        // pushWatchfaceFile as "files count is 0".
        ArrayList<String> wfFiles = FileUtil.listFilesInDir(cacheFileDir);
        if (wfFiles == null) {
            completeWithError(new SFError(360, "fail to list all unzip files.path=" + cacheFileDir));
            return;
        }
        SFLog.i(TAG, "list all files success. count=%d", wfFiles.size());
        int index = 1;
        Iterator<String> fileIterator = wfFiles.iterator();
        while (fileIterator.hasNext()) {
            SFLog.i(TAG, "file[%d]:%s", index, fileIterator.next());
            index++;
        }
        ArrayList<Sol2ResourceFile> resFiles = new ArrayList<>();
        for (String wfFilePath : wfFiles) {
            if (FileUtil.isFileExist(wfFilePath)) {
                // file name relative to the unzip directory
                String wfFileName = wfFilePath.replace(cacheFileDir, "");
                SFLog.i(TAG, "filename:%s", wfFileName);
                // Example: with cacheFileDir "/x/ota", the path "/x/ota/res/a.bin" becomes the
                // name "/res/a.bin", which keeps its leading separator.
                resFiles.add(new Sol2ResourceFile(wfFileName, wfFilePath, 0));
            } else {
                SFLog.e(TAG, "file not exist.filepath=%s", wfFilePath);
                completeWithError(new SFError(370, "file not exist.filepath=" + wfFilePath));
                return;
            }
        }
        // Cleared before calling pushWatchfaceFile, because that method checks isBusy and would
        // otherwise turn this call away; it then sets the flag again.
        isLoadingFile = false;

        pushWatchfaceFile(mac, type, resFiles, maxFileSliceLength, isAlign, resZipMd5, tryResume);
    }


    /**
     * Validates the slice length and file list, then hands the files to SFPushInfoMaker, whose
     * callbacks continue the flow. An exception thrown synchronously by makePushInfos is reported
     * as error 100 with the exception's message.
     */
    private void pushWatchfaceFile(String mac, int type, ArrayList<Sol2ResourceFile> files, int maxFileSliceLength, boolean isAlign, byte[] zipMd5, boolean tryResume) {
        SFLog.i(TAG, "pushWatchfaceFile2");
        if (isBusy()) {
            SFLog.w(TAG, "pushWatchfaceFile is busy!");
            return;
        }
        isLoadingFile = true;
        if (maxFileSliceLength < 1) {
            completeWithError(new SFError(15, "maxFileSliceLength too small"));
            return;
        }
        if (files == null) {
            completeWithError(new SFError(15, "files is null"));
            return;
        }
        if (files.size() == 0) {
            completeWithError(new SFError(15, "files count is 0"));
            return;
        }

        SFLog.i(TAG, "[Original Arguments]: mac=%s", mac);
        SFLog.i(TAG, "[Original Arguments]: type=%d", type);
        SFLog.i(TAG, "[Original Arguments]: maxFileSliceLength==%d", maxFileSliceLength);

        try {
            pushInfoMaker.makePushInfos(zipMd5, files, type, maxFileSliceLength, isAlign, tryResume, new ISFPushInfoMakerCallback() {

                @Override
                public void onMakePushInfoSuccess(Sol2PushInfo info) {
                    onMyMakePushInfoSuccess(info, mac);
                }

                @Override
                public void onMakePushInfoFail(SFError error) {
                    onMyMakePushInfoFail(error);
                }
            });
        } catch (Exception e) {
            SFLog.e(TAG, "pushWatchfaceFile exception.ex=%s", e.toString());
            e.printStackTrace();
            completeWithError(new SFError(100, e.getMessage()));
        }
    }

    /**
     * Logs the files in the order the maker produced, then posts to the main thread to clear
     * isLoadingFile and start the shell, so the resource path always starts the shell on the main
     * looper.
     */
    private void onMyMakePushInfoSuccess(Sol2PushInfo infos, String mac) {
        SFLog.i(TAG, "onMyMakePushInfoSuccess info:");

        int i = 0;
        for (Sol2ResourceFile pf : infos.getResFiles()) {
            SFLog.i(TAG, "Sorted File[%d]:%s", i, pf.briefDes());
            i++;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                isLoadingFile = false;
                bleShell.startOtaV3(mac, infos);
            }
        });
    }

    /**
     * The maker's error is passed on unchanged.
     */
    private void onMyMakePushInfoFail(SFError error) {
        SFLog.i(TAG, "onMyMakePushInfoFail ");
        completeWithError(error);
    }

    /**
     * Reads the control file's bytes and lets CtrlFileValidator work out the OTA type; the result
     * is logged and returned as is.
     */
    private SFIntResult getFirmwareOtaType(String ctrlImageFilePath) {
        CtrlFileValidator validator = new CtrlFileValidator();
        SFIntResult result = validator.getFirmwareOtaType(FileUtil.getFileData(ctrlImageFilePath));
        SFLog.i(TAG, "getFirmwareOtaType success=%b,type=%d", result.isSuccess(), result.getData());
        return result;
    }

    /**
     * Checks the control file's bytes against the sorted image list and returns the validator's
     * result unchanged.
     */
    private SFResult validateCtrlFile(String ctrlImageFilePath, ArrayList<OTAImageFile> imageFileInfos) {
        CtrlFileValidator validator = new CtrlFileValidator();
        SFResult result = validator.validateCtrlFile(FileUtil.getFileData(ctrlImageFilePath), imageFileInfos);
        SFLog.i(TAG, "validateCtrlFile success=%b,error=%s", result.isSuccess(), result.getError());
        return result;
    }

    /**
     * Clears isLoadingFile at once so the manager is free again, then reports failure on the main
     * thread. With no live callback the error is dropped without a log.
     */
    private void completeWithError(final SFError error) {
        isLoadingFile = false;

        final ISFOtaV3ManagerCallback callback = getCallback();
        if (callback != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onComplete(false, error);
                }
            });
        }
    }

    /**
     * Compares exact classes, so instances of subclasses of OtaV3ResourceFileInfo are not
     * collected.
     */
    private ArrayList<OtaV3ResourceFileInfo> getResFileInfos(ArrayList<OtaV3FileInfo> infos) {
        ArrayList<OtaV3ResourceFileInfo> resFileInfos = new ArrayList<>();
        for (OtaV3FileInfo info : infos) {
            if (info.getClass() == OtaV3ResourceFileInfo.class) {
                resFileInfos.add((OtaV3ResourceFileInfo) info);
            }
        }
        return resFileInfos;
    }

    /**
     * Same exact-class matching as getResFileInfos, here for OtaV3BinFileInfo.
     */
    private ArrayList<OtaV3BinFileInfo> getBinFileInfos(ArrayList<OtaV3FileInfo> infos) {
        ArrayList<OtaV3BinFileInfo> binFileInfos = new ArrayList<>();
        for (OtaV3FileInfo info : infos) {
            if (info.getClass() == OtaV3BinFileInfo.class) {
                binFileInfos.add((OtaV3BinFileInfo) info);
            }
        }
        return binFileInfos;
    }

    // file type 2 is the control file
    private OtaV3BinFileInfo getCtrlFile(ArrayList<OtaV3BinFileInfo> infos) {
        // Returns the first match; any further type-2 entries are ignored.
        for (OtaV3BinFileInfo inf : infos) {
            if (inf.getFileType() == 2) {
                return inf;
            }
        }
        return null;
    }

    // file type 3 is an image file
    private ArrayList<OtaV3BinFileInfo> getImageFiles(ArrayList<OtaV3BinFileInfo> infos) {
        // Keeps the input order; the firmware path sorts the images later.
        ArrayList<OtaV3BinFileInfo> out = new ArrayList<>();
        for (OtaV3BinFileInfo inf : infos) {
            if (inf.getFileType() == 3) {
                out.add(inf);
            }
        }
        return out;
    }

    /**
     * Shell status is passed to the listener on the main thread.
     */
    @Override
    public void bleShellOnStatusChanged(final int status) {
        SFLog.i(TAG, "bleShellOnStatusChanged status=%d", status);
        final ISFOtaV3ManagerCallback callback = getCallback();
        if (callback != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onManagerStatusChanged(status);
                }
            });
        } else {
            SFLog.w(TAG, "bleShellOnStatusChanged callback is null");
        }
    }

    /**
     * Progress is passed on as received, with no logging per event, on the main thread.
     */
    @Override
    public void bleShellOnProgress(final long current, final long total) {
        final ISFOtaV3ManagerCallback callback = getCallback();
        if (callback != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onProgress(current, total);
                }
            });
        } else {
            SFLog.w(TAG, "bleShellOnProgress callback is null");
        }
    }

    /**
     * onComplete is posted with a 500 ms delay and the shell stop with 200 ms, so the shell is
     * already stopped when the listener hears the result. The stop runs even when no callback is
     * registered.
     */
    @Override
    public void bleShellComplete(final boolean isSuccess, final SFError error) {
        SFLog.i(TAG, "bleShellComplete success=%s,error=%s", isSuccess, error);

        final ISFOtaV3ManagerCallback callback = getCallback();
        if (callback != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    callback.onComplete(isSuccess, error);
                }
            }, 500);
        } else {
            SFLog.w(TAG, "bleShellComplete callback is null");
        }

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                bleShell.stop();
            }
        }, 200);
    }
}
