package com.lordanix.sifliotasdk.manager;

import com.lordanix.siflicore.error.SFError;

/**
 * What SFOtaManager reports to the app, on the main thread.
 */
public interface ISFOtaManagerCallback {
    /**
     * @param status shell status: 0 idle, 1 connecting, 2 sending
     */
    void onManagerStatusChanged(int status);

    /**
     * @param stage SFOTAProgressStage value, or -1 when there is no stage to report
     */
    void onProgress(int stage, long currentBytes, long totalBytes);

    void onComplete(boolean success, SFError error);
}
