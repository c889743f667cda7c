/*
 * Drives OTA upgrades and preview-video streaming over BLE through one active module at a time.
 * Each start method that creates a module checks that none is running and that Bluetooth is on,
 * then clears caches and records the target address. It then creates the matching module (NAND,
 * NOR V1/V2, Sol2 OTA or Sol2 preview), registers itself as that module's callback, stores it in
 * currentModule and starts it. Later calls such as cancel, frame sending, and stage or version
 * queries dispatch on the exact class of currentModule. When the class does not match, they return
 * false, -1 or 0, or only log, or do nothing.
 */
package com.lordanix.sifliotasdk.shell;

import com.lordanix.siflicore.error.SFError;
import com.lordanix.siflicore.log.SFLog;
import com.lordanix.siflicore.shell.SFBleShell;
import com.lordanix.sifliotasdk.manager.SFPreviewVideoConfiguration;
import com.lordanix.sifliotasdk.modules.nand.NandModule;
import com.lordanix.sifliotasdk.modules.nand.model.NandPushInfo;
import com.lordanix.sifliotasdk.modules.nor.NorModule;
import com.lordanix.sifliotasdk.modules.norv1.model.NorV1PushInfo;
import com.lordanix.sifliotasdk.modules.norv2.model.NorV2PushInfo;
import com.lordanix.sifliotasdk.modules.sol2.ISol2PreviewVideoModuleCallback;
import com.lordanix.sifliotasdk.modules.sol2.Sol2Module;
import com.lordanix.sifliotasdk.modules.sol2.Sol2PreviewVideoModule;
import com.lordanix.sifliotasdk.modules.sol2.frameanalyze.SFPreviewFrame;
import com.lordanix.sifliotasdk.modules.sol2.model.Sol2PushInfo;

public class SFOTABleShell  extends SFBleShell implements ISFOtaShell, ISFPreviewShell {

    private static final String TAG = "SFOTAShell";

    public SFOTABleShell() {
        // 设置升级使用的cate ID
        this.setCateID((byte) 1);
    }

    ///////////////////////////////////////////////////////////////////////////////

    public void startOTANand(String mac, NandPushInfo pushItem) {

        SFLog.i(TAG, "startOTANand.version=%s", "2.2.8");

        // Runs before the busy and Bluetooth checks, in every start method that creates a module,
        // so it takes effect even when the start is then rejected.
        resetBLEManagerCallbackToSelf();

        // A busy shell only logs and returns, with no callback to the caller; the Bluetooth-off
        // case instead reports error 10 through callback.
        if (isBusy()) {
            SFLog.e(TAG, "Manager正忙: (%s) is Working !!!", this.currentModule.getName());
            return;
        }
        if (!isBleEnable()) {
            SFError err = new SFError(10, "蓝牙不可用");
            if (callback != null) {
                callback.bleShellComplete(false, err);
            }
            return;
        }

        // Runs only after both checks pass, so a rejected start leaves the previous run's caches
        // as they were.
        this.clearCaches();

        this.targetMac = mac;

        NandModule module = new NandModule();
        module.setCallback(this);
        // currentModule is assigned before the module is started, so the shell's dispatch methods
        // already reach it while the start runs.
        this.currentModule = module;
        module.startOTANand(pushItem);
    }

    public void startOTANorV2(String mac, NorV2PushInfo pushItem) {
        SFLog.i(TAG, "startOTANorV2.version=%s", "2.2.8");

        resetBLEManagerCallbackToSelf();

        if (isBusy()) {
            SFLog.e(TAG, "Manager正忙: (%s) is Working !!!", this.currentModule.getName());
            return;
        }
        if (!isBleEnable()) {
            SFError err = new SFError(10, "蓝牙不可用");
            if (callback != null) {
                callback.bleShellComplete(false, err);
            }
            return;
        }

        this.clearCaches();

        this.targetMac = mac;

        NorModule module = new NorModule();
        module.setCallback(this);
        this.currentModule = module;
        module.startOTANorV2(pushItem);
    }

    public void startOTANorV1(String mac, NorV1PushInfo pushItem) {

        SFLog.i(TAG, "startOTANorV1.version=%s", "2.2.8");

        resetBLEManagerCallbackToSelf();

        if (isBusy()) {
            SFLog.e(TAG, "Manager正忙: (%s) is Working !!!", this.currentModule.getName());
            return;
        }
        if (!isBleEnable()) {
            SFError err = new SFError(10, "蓝牙不可用");
            if (callback != null) {
                callback.bleShellComplete(false, err);
            }
            return;
        }

        this.clearCaches();

        this.targetMac = mac;

        NorModule module = new NorModule();
        module.setCallback(this);
        this.currentModule = module;
        module.startOTANorV1(pushItem);
    }

    @Override
    public void startOtaV3(String otaSftAddr, Sol2PushInfo pushItem) {
        SFLog.i(TAG, "startOtaV3.version=%s", "2.2.8");

        resetBLEManagerCallbackToSelf();

        // The V3 and preview starts test currentModule directly rather than isBusy, so they refuse
        // whenever any module is still held.
        if (this.currentModule != null) {
            SFLog.e(TAG, "Manager正忙: (%s) is Working !!!", this.currentModule.getName());
            return;
        }
        if (!isBleEnable()) {
            SFError err = new SFError(10, "蓝牙不可用");
            if (callback != null) {
                callback.bleShellComplete(false, err);
            }
            return;
        }

        this.clearCaches();

        this.targetMac = otaSftAddr;

        Sol2Module module = new Sol2Module();
        module.setCallback(this);
        this.currentModule = module;
        module.startSol2Ota(pushItem, 0);
    }

    /**
     * Returns false when no module is held or when it is not exactly a Sol2Module, since
     * subclasses do not match; otherwise returns what Sol2Module.userCancel reports.
     */
    @Override
    public boolean cancelOtaV3() {
        if (this.currentModule == null) {
            SFLog.w(TAG,"cancel OtaV3..., but currentModule is null");
            return false;
        }

        boolean result = false;
        if (this.currentModule.getClass() == Sol2Module.class) {
            result = ((Sol2Module) this.currentModule).userCancel();
        } else {
            SFLog.w(TAG,"currentModule is not Sol2Module, but cancelOtaV3 was called");
        }

        return result;
    }

    /**
     * 某些升级的阶段，比如烧录，比如重启，不能显示升级进度。
     * @return
     */
    public int getOTAStage() {
        // Only a NandModule gives a stage: main status 3 maps to 0 and 4 maps to 1, while any
        // other status, any other module or no module gives -1.
        if (this.currentModule == null) {
            return -1;
        }

        int curStage = -1;
        if (this.currentModule.getClass() == NandModule.class) {
            NandModule module = (NandModule) this.currentModule;
            int status = module.getMainStatus();
            if (status == 3) {
                // 烧录
                curStage = 0;
            } else if (status == 4) {
                // 重启
                curStage = 1;
            }
        }
        return curStage;
    }

    /**
     * The callback parameter shadows the field: the parameter is handed to the preview module,
     * while shell-level errors go through this.callback.
     */
    @Override
    public void startPreviewVideo(String dest, ISol2PreviewVideoModuleCallback callback, SFPreviewVideoConfiguration configuration) {
        SFLog.i(TAG,"startPreviewVideo.version=%s", "2.2.8");
        resetBLEManagerCallbackToSelf();

        if (this.currentModule != null) {
            SFLog.e(TAG, "Manager正忙: (%s) is Working !!!", this.currentModule.getName());
            return;
        }
        if (!isBleEnable()) {
            SFError err = new SFError(10, "蓝牙不可用");
            if (this.callback != null) {
                this.callback.bleShellComplete(false, err);
            }
            return;
        }

        this.clearCaches();

        this.targetMac = dest;

        Sol2PreviewVideoModule module = new Sol2PreviewVideoModule(callback);
        module.setCallback(this);
        this.currentModule = module;
        module.startPreviewVideo(0, configuration);

    }

    /**
     * Starts nothing: it reports error 100 through this.callback, ignores its arguments and leaves
     * currentModule unchanged; the socket-server variant below behaves the same way.
     */
    @Override
    public void startPreviewVideo(String dest, int session, ISol2PreviewVideoModuleCallback callback, SFPreviewVideoConfiguration configuration) {
        // 暂不支持
        SFError err = new SFError(100, "SFOTAShell startPreviewVideo by IP will not implement here.");
        if (this.callback != null) {
            this.callback.bleShellComplete(false, err);
        }
    }

    @Override
    public void startPreviewVideoAsSocketServer(ISol2PreviewVideoModuleCallback callback, SFPreviewVideoConfiguration configuration) {
        // 暂不支持
        SFError err = new SFError(100, "SFOTAShell startPreviewVideo as Socket Server will not implement here.");
        if (this.callback != null) {
            this.callback.bleShellComplete(false, err);
        }
    }

    /**
     * With no module it logs and returns; with a module of another class, the frame is dropped
     * without a log.
     */
    @Override
    public void sendVideoData(SFPreviewFrame frame) {
        if (this.currentModule == null) {
            SFLog.w(TAG, "sendVideoData but currentModule is null");
            return;
        }
        if (this.currentModule.getClass() == Sol2PreviewVideoModule.class) {
            ((Sol2PreviewVideoModule) this.currentModule).sendVideoData(frame);
        }
    }

    @Override
    public void endPreviewVideo() {
        if (this.currentModule == null) {
            SFLog.w(TAG,"endPreviewVideo but currentModule is null");
            return;
        }

        if (this.currentModule.getClass() == Sol2PreviewVideoModule.class) {
            ((Sol2PreviewVideoModule) this.currentModule).endPreviewVideo();
        } else {
            SFLog.w(TAG,"currentModule is not SFPreviewVideoModule, but endPreviewVideo was called");
        }
    }

    /**
     * Returns false unless the held module is exactly a Sol2PreviewVideoModule, in which case that
     * module decides.
     */
    @Override
    public boolean canSendVideoData() {
        if (this.currentModule == null) {
            return false;
        }

        if (this.currentModule.getClass() == Sol2PreviewVideoModule.class) {
            return ((Sol2PreviewVideoModule) this.currentModule).canSendVideoData();
        }

        return false;
    }

    /**
     * One method satisfies otaVersion in both ISFOtaShell and ISFPreviewShell. It gives 0 when
     * idle or for any other module class, such as NAND or NOR, and the module's own value for the
     * two Sol2 module types.
     */
    @Override
    public int otaVersion() {
        if (this.currentModule == null) {
            return 0;
        } else if (this.currentModule.getClass() == Sol2PreviewVideoModule.class) {
            return ((Sol2PreviewVideoModule) this.currentModule).getOtaVersion();
        } else if (this.currentModule.getClass() == Sol2Module.class) {
            return ((Sol2Module) this.currentModule).getOtaVersion();
        } else {
            return 0;
        }
    }
}
