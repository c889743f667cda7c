package com.lordanix.sifliotasdk.manager;

import com.lordanix.siflicore.error.SFError;

/**
 * What SFOtaV3Manager reports to the app, on the main thread.
 */
public interface ISFOtaV3ManagerCallback {
    /**
     * @param status shell status: 0 idle, 1 connecting, 2 sending
     */
    void onManagerStatusChanged(int status);

    void onProgress(long currentBytes, long totalBytes);

    void onComplete(boolean success, SFError error);
}
