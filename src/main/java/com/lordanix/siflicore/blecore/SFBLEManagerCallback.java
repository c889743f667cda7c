/*
 * Listener for one BLE link's lifecycle: connecting, the handshake MTU, notified data, write
 * results, and disconnects, with each failure carrying an SFError.
 */
package com.lordanix.siflicore.blecore;

import com.lordanix.siflicore.error.SFError;

/**
 * Events of SFBLEManager's connection.
 */
public interface SFBLEManagerCallback {
    void onDeviceConnectFail(SFError err);

    void onDeviceConnected(String mac);

    void onHandShake(int mtu);

    void onMtuChanged(int mtu);

    void onHandShakeFail(SFError err);

    void onNotifyData(byte[] data);

    void onWriteFail(SFError err);

    void onWriteListDataDone();

    void onDeviceDisconnected(SFError err);
}
