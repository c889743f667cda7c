package com.lordanix.siflicore.shell;

import com.lordanix.siflicore.error.SFError;

/**
 * How a shell reports to its manager.
 */
public interface SFBleShellCallback {
    /**
     * @param status 0 idle, 1 connecting, 2 sending
     */
    void bleShellOnStatusChanged(int status);

    void bleShellOnProgress(long current, long total);

    void bleShellComplete(boolean success, SFError error);
}
