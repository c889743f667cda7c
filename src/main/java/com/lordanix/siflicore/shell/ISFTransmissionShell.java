package com.lordanix.siflicore.shell;

/**
 * A link (BLE, SPP or socket) that runs one module at a time.
 */
public interface ISFTransmissionShell {
    void setCallback(SFBleShellCallback callback);

    void setUseHighSpeedMode(boolean enable);

    void stop();

    boolean isBusy();

    int getShellStatus();
}
