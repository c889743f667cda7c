/*
 * Runs preview-video streaming on top of the inherited socket-server shell, where the device
 * connects in, so only startPreviewVideoAsSocketServer does work. The MAC and IP starts report
 * failure code 100 through bleShellComplete. A successful start builds a Sol2PreviewVideoModule
 * that calls back into this shell and stores it in the inherited currentModule field. It then
 * starts the module with no target address recorded. Frame sending, ending, readiness and the
 * version query all forward to that stored module, and a non-null field blocks new starts.
 */
package com.lordanix.sifliotasdk.shell;

import com.lordanix.siflicore.error.SFError;
import com.lordanix.siflicore.log.SFLog;
import com.lordanix.siflicore.shell.SFSocketShell;
import com.lordanix.sifliotasdk.manager.SFPreviewVideoConfiguration;
import com.lordanix.sifliotasdk.modules.sol2.ISol2PreviewVideoModuleCallback;
import com.lordanix.sifliotasdk.modules.sol2.Sol2Module;
import com.lordanix.sifliotasdk.modules.sol2.Sol2PreviewVideoModule;
import com.lordanix.sifliotasdk.modules.sol2.frameanalyze.SFPreviewFrame;

public class SFOTASocketShell extends SFSocketShell implements ISFPreviewShell {

    /**
     * The tag text matches the SPP shell's tag, so log lines from both shells look alike.
     */
    private static final String TAG = "SFOTASppShell";

    public SFOTASocketShell() {
        // Uses the same category id, 1, as the other shells here.
        this.setCateID((byte) 1);
    }

    // ISFPreviewShell
    @Override
    public void startPreviewVideo(String macAddress, ISol2PreviewVideoModuleCallback videoCallback, SFPreviewVideoConfiguration configuration) {
        SFError error = new SFError(100, "SFOTASppShell startPreviewVideo by mac will not implement here.");
        if (callback != null) {
            callback.bleShellComplete(false, error);
        }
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
        // Unlike the client shell, this start takes no address, and none is stored before the
        // module starts.
        SFLog.i(TAG, "startPreviewVideo.version=%s", "2.2.8");
        // Runs even when the busy check below then refuses the start.
        resetSppManagerCallbackToSelf();
        // While a module is held, a second start only logs and returns, with no callback to the
        // caller.
        if (currentModule != null) {
            SFLog.e(TAG, "Manager正忙: (%s) is Working !!!", currentModule.getName());
            return;
        }
        // This failure uses error code 10 and leaves currentModule null, so a later start can try
        // again.
        if (!isBleEnable()) {
            SFError error = new SFError(10, "蓝牙不可用");
            if (callback != null) {
                callback.bleShellComplete(false, error);
            }
            return;
        }
        // Caches are cleared only once both checks have passed.
        clearCaches();
        Sol2PreviewVideoModule previewVideoModule = new Sol2PreviewVideoModule(videoCallback);
        // The callback is set and the field assigned before starting, so the module's early
        // reports reach a shell that already holds it.
        previewVideoModule.setCallback(this);
        currentModule = previewVideoModule;
        // Mode value 2 is this shell's value for the start call.
        previewVideoModule.startPreviewVideo(2, configuration);
    }

    @Override
    public void sendVideoData(SFPreviewFrame frame) {
        if (currentModule == null) {
            SFLog.w(TAG, "sendVideoData but currentModule is null");
            return;
        }
        // Exact-class match: frames go nowhere, without a log line, if a different module type is
        // held.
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
        // Any other held module is left running; only a warning is logged.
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

        // Callers get false until a preview module is held that itself reports it can send.
        if (currentModule.getClass() == Sol2PreviewVideoModule.class) {
            Sol2PreviewVideoModule previewVideoModule = (Sol2PreviewVideoModule) currentModule;
            return previewVideoModule.canSendVideoData();
        }
        return false;
    }

    @Override
    public int otaVersion() {
        if (currentModule == null) {
            return 0;
        }
        // 0 stands for no module or an unrecognised module class; otherwise the held module's own
        // version is returned.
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
