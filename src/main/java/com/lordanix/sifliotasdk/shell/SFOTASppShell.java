/*
 * Drives two kinds of work over the inherited SPP link: preview-video streaming and a Sol2 OTA
 * upgrade, both addressed by device MAC. Each start runs the same checks in the same order:
 * callback reset, busy check on currentModule, Bluetooth availability, cache clear. It then
 * records the MAC, builds a module wired back to this shell, stores it and starts it. Only one
 * module is held at a time, so a preview and an OTA job can't run together. The IP and
 * socket-server preview starts report failure code 100 instead. The other calls pick their target
 * by checking the exact class of the held module.
 */
package com.lordanix.sifliotasdk.shell;

import com.lordanix.siflicore.error.SFError;
import com.lordanix.siflicore.log.SFLog;
import com.lordanix.siflicore.shell.SFSppShell;
import com.lordanix.sifliotasdk.manager.SFPreviewVideoConfiguration;
import com.lordanix.sifliotasdk.modules.sol2.ISol2PreviewVideoModuleCallback;
import com.lordanix.sifliotasdk.modules.sol2.Sol2Module;
import com.lordanix.sifliotasdk.modules.sol2.Sol2PreviewVideoModule;
import com.lordanix.sifliotasdk.modules.sol2.frameanalyze.SFPreviewFrame;
import com.lordanix.sifliotasdk.modules.sol2.model.Sol2PushInfo;

public class SFOTASppShell extends SFSppShell implements ISFOtaShell, ISFPreviewShell {

    private static final String TAG = "SFOTASppShell";

    public SFOTASppShell() {
        // The same category id, 1, as the socket shells.
        this.setCateID((byte) (1));
    }

    // ISFPreviewShell
    @Override
    public void startPreviewVideo(String macAddress, ISol2PreviewVideoModuleCallback videoCallback, SFPreviewVideoConfiguration configuration) {
        SFLog.i(TAG, "startPreviewVideo.version=%s", "2.2.8");
        // Done before the busy check, so a refused start still runs it.
        resetSppManagerCallbackToSelf();
        // A held module, of either kind, blocks this start; it returns silently to the caller
        // apart from the log.
        if (currentModule != null) {
            SFLog.e(TAG, "Manager正忙: (%s) is Working !!!", currentModule.getName());
            return;
        }
        // Reports error code 10 through bleShellComplete and leaves the MAC and module unset.
        if (!isBleEnable()) {
            SFError error = new SFError(10, "蓝牙不可用");
            if (callback != null) {
                callback.bleShellComplete(false, error);
            }
            return;
        }
        clearCaches();
        // The MAC is recorded after the cache clear, so the clear does not run after it is set.
        this.targetMac = macAddress;
        Sol2PreviewVideoModule previewVideoModule = new Sol2PreviewVideoModule(videoCallback);
        previewVideoModule.setCallback(this);
        currentModule = previewVideoModule;
        // Mode value 1 is the SPP shell's value for this call.
        previewVideoModule.startPreviewVideo(1, configuration);
    }

    @Override
    public void startPreviewVideo(String ip, int ipPort, ISol2PreviewVideoModuleCallback videoCallback, SFPreviewVideoConfiguration configuration) {
        SFError error = new SFError(100, "SFOTASppShell startPreviewVideo by IP will not implement here.");
        if (callback != null) {
            callback.bleShellComplete(false, error);
        }
    }

    @Override
    public void startPreviewVideoAsSocketServer(ISol2PreviewVideoModuleCallback videoCallback, SFPreviewVideoConfiguration configuration) {
        SFError error = new SFError(100, "SFOTASppShell startPreviewVideo as socket server will not implement here.");
        if (callback != null) {
            callback.bleShellComplete(false, error);
        }
    }

    @Override
    public void sendVideoData(SFPreviewFrame frame) {
        if (currentModule == null) {
            SFLog.w(TAG, "sendVideoData but currentModule is null");
            return;
        }
        // Frames are dropped without a log line if, for example, an OTA Sol2Module is the held
        // module.
        if (currentModule.getClass() == Sol2PreviewVideoModule.class) {
            Sol2PreviewVideoModule previewVideoModule = (Sol2PreviewVideoModule) currentModule;
            previewVideoModule.sendVideoData(frame);
        }
    }

    @Override
    public void endPreviewVideo() {
        if (currentModule == null) {
            SFLog.w(TAG, "endPreviewVideo but currentModule is null");
            return;
        }
        // If an OTA job is running, this only warns and does not touch it.
        if (currentModule.getClass() == Sol2PreviewVideoModule.class) {
            Sol2PreviewVideoModule previewVideoModule = (Sol2PreviewVideoModule) currentModule;
            previewVideoModule.endPreviewVideo();
        } else {
            SFLog.w(TAG, "currentModule is not SFPreviewVideoModule, but endPreviewVideo was called");
        }
    }

    @Override
    public boolean canSendVideoData() {
        if (currentModule == null) {
            return false;
        }

        // Returns false during an OTA job as well as when idle.
        if (currentModule.getClass() == Sol2PreviewVideoModule.class) {
            Sol2PreviewVideoModule previewVideoModule = (Sol2PreviewVideoModule) currentModule;
            return previewVideoModule.canSendVideoData();
        }
        return false;
    }

    // ISFOtaShell
    @Override
    public void startOtaV3(String macString, Sol2PushInfo pushInfo) {
        SFLog.i(TAG, "startOtaV3.version=%s", "2.2.8");
        resetSppManagerCallbackToSelf();
        // Shares currentModule with the preview path, so an OTA start is refused while a preview
        // runs, and the other way round.
        if (currentModule != null) {
            SFLog.e(TAG, "Manager正忙: (%s) is Working !!!", currentModule.getName());
            return;
        }
        if (!isBleEnable()) {
            SFError error = new SFError(10, "蓝牙不可用");
            if (callback != null) {
                callback.bleShellComplete(false, error);
            }
            return;
        }
        clearCaches();
        // OTA reuses targetMac, the same field the preview start sets.
        this.targetMac = macString;
        Sol2Module module = new Sol2Module();
        // The callback is wired before the module is stored and started, as in the preview start.
        module.setCallback(this);
        currentModule = module;
        // The second argument is 1, the same value the SPP preview start passes.
        module.startSol2Ota(pushInfo, 1);
    }

    @Override
    public boolean cancelOtaV3() {
        // Returns false, and cancels nothing, when no job is held.
        if (currentModule == null) {
            SFLog.w(TAG, "cancel OtaV3..., but currentModule is null");
            return false;
        }
        if (currentModule.getClass() == Sol2Module.class) {
            Sol2Module otaModule = (Sol2Module) currentModule;
            // The result of userCancel is returned as is.
            return otaModule.userCancel();
        } else {
            // A running preview is not stopped by this call; it logs and gives false.
            SFLog.w(TAG, "currentModule is not Sol2Module, but cancelOtaV3 was called");
            return false;
        }
    }

    @Override
    public int otaVersion() {
        if (currentModule == null) {
            return 0;
        }
        // Either module kind reports its own version; 0 is returned when idle or for any other
        // class.
        if (currentModule.getClass() == Sol2PreviewVideoModule.class) {
            Sol2PreviewVideoModule module = (Sol2PreviewVideoModule) currentModule;
            return module.getOtaVersion();
        } else if (currentModule.getClass() == Sol2Module.class) {
            Sol2Module module = (Sol2Module) currentModule;
            return module.getOtaVersion();
        }
        return 0;
    }
}
