/*
 * SFSppManager's events. Connect results and write events come from its work thread, and data and
 * disconnects come from its receive thread.
 */
package com.lordanix.siflicore.btbr;

import com.lordanix.siflicore.error.SFError;

/**
 * Events of SFSppManager's connection.
 */
public interface SFSppManagerCallback {
    void onDeviceConnectFail(SFError err);

    void onDeviceConnected(String mac);

    void onNotifyData(byte[] data);

    void onWriteFail(SFError err);

    void onWriteListDataDone();

    void onDeviceDisconnected(SFError err);
}
