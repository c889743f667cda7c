package com.lordanix.siflicore.module;

import com.lordanix.siflicore.error.SFError;

/**
 * What a module asks of the shell that runs it.
 */
public interface SFModuleCallback {
    void sfModuleDisconnectRequest(IModule module);

    void sfModuleReconnectRequest(IModule module);

    void sfModuleSendDataRequest(IModule module, byte[] data);

    void sfModuleFileProgress(IModule module, long current, long total);

    void sfModuleCompletion(IModule module, boolean success, SFError error);

    boolean sfModuleIsHandShake();
}
