/*
 * Runs preview-video streaming over the inherited socket-client connection, and only the
 * IP-and-port start does work here; the MAC and socket-server starts report failure code 100
 * through bleShellComplete. A successful start records the target IP and port and builds a
 * Sol2PreviewVideoModule that reports back to this shell. It stores that module in the inherited
 * currentModule field and starts it. The send, end, readiness and version calls then forward to
 * whatever module that field holds, and a non-null field makes later starts return without doing
 * anything.
 */
package com.lordanix.sifliotasdk.shell;

import com.lordanix.siflicore.error.SFError;
import com.lordanix.siflicore.log.SFLog;
import com.lordanix.siflicore.shell.SFSocketClientShell;
import com.lordanix.sifliotasdk.manager.SFPreviewVideoConfiguration;
import com.lordanix.sifliotasdk.modules.sol2.ISol2PreviewVideoModuleCallback;
import com.lordanix.sifliotasdk.modules.sol2.Sol2Module;
import com.lordanix.sifliotasdk.modules.sol2.Sol2PreviewVideoModule;
import com.lordanix.sifliotasdk.modules.sol2.frameanalyze.SFPreviewFrame;

public class SFOTASocketClientShell extends SFSocketClientShell implements ISFPreviewShell {

    private static final String TAG = "SFOTASocketClientShell";

    public SFOTASocketClientShell() {
        // All three shells in this package set the same category id, 1.
        this.setCateID((byte) 1);
    }

    // ISFPreviewShell
    @Override
    public void startPreviewVideo(String macAddress, ISol2PreviewVideoModuleCallback videoCallback, SFPreviewVideoConfiguration configuration) {
        SFError error = new SFError(100, "SFOTASocketClientShell startPreviewVideo by mac will not implement here.");
        if (callback != null) {
            callback.bleShellComplete(false, error);
        }
    }

    @Override
    public void startPreviewVideo(String ip, int ipPort, ISol2PreviewVideoModuleCallback videoCallback, SFPreviewVideoConfiguration configuration) {
        SFLog.i(TAG, "startPreviewVideo.version=%s core=%s,ip=%s,port=%d", "2.2.8", "1.2.16", ip, ipPort);
        // Runs before the busy check, so it also happens when the start is then refused.
        resetSppManagerCallbackToSelf();
        // A held module means a job is still active; the request is dropped after logging, and no
        // completion callback is made.
        if (currentModule != null) {
            SFLog.e(TAG, "Manager正忙: (%s) is Working !!!", currentModule.getName());
            return;
        }
        // On this failure the error code is 10, and neither the target nor a module is stored.
        if (!isBleEnable()) {
            SFError error = new SFError(10, "蓝牙不可用");
            if (callback != null) {
                callback.bleShellComplete(false, error);
            }
            return;
        }
        // Caches are cleared before the new target is recorded and the module is built.
        clearCaches();
        this.targetIp = ip;
        this.targetPort = ipPort;
        Sol2PreviewVideoModule previewVideoModule = new Sol2PreviewVideoModule(videoCallback);
        // The shell is wired as the module's callback before the module is stored and started, so
        // anything the module reports during startup reaches this shell.
        previewVideoModule.setCallback(this);
        currentModule = previewVideoModule;
        // The first argument is 3 here, 2 in the socket-server shell and 1 in the SPP shell; each
        // shell uses its own value for this start call.
        previewVideoModule.startPreviewVideo(3, configuration);
    }

    @Override
    public void startPreviewVideoAsSocketServer(ISol2PreviewVideoModuleCallback videoCallback, SFPreviewVideoConfiguration configuration) {
        SFError error = new SFError(100, "SFOTASocketClientShell startPreviewVideo as socket server will not implement here.");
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
        // The comparison is on the exact class, so a subclass does not match, and frames are
        // silently dropped when any other module type is held.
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
        if (currentModule.getClass() == Sol2PreviewVideoModule.class) {
            Sol2PreviewVideoModule previewVideoModule = (Sol2PreviewVideoModule) currentModule;
            previewVideoModule.endPreviewVideo();
        } else {
            // No module call is made in this case; only the warning is logged.
            SFLog.w(TAG, "currentModule is not SFPreviewVideoModule, but endPreviewVideo was called");
        }
    }

    @Override
    public boolean canSendVideoData() {
        if (currentModule == null) {
            return false;
        }

        // Gives false both when no module is held and when the held module is not exactly a
        // Sol2PreviewVideoModule.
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
        // Either module type can supply the version; 0 is returned when nothing is held or the
        // held module is of another class.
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
