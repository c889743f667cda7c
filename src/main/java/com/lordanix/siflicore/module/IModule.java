package com.lordanix.siflicore.module;

import com.lordanix.siflicore.error.SFError;

/**
 * A unit of work a shell runs over its link; the shell forwards link events to it.
 */
public interface IModule {
    String getName();

    void onBleSearchTimeout();

    void onBleFailedToConnect(SFError error);

    void onBleHandShake();

    void onBleDisconnected(SFError error);

    void onNotifyData(byte[] data);

    void onBleWriteDone();

    void clear();
}
