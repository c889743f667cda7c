package com.lordanix.sifliotasdk.modules.nor;

import com.lordanix.siflicore.task.SFTaskBase;

/**
 * What a NOR image task asks of its module.
 */
public interface IOTANorTaskCallback {
    void sendFileTask(SFTaskBase task, byte[] data);

    /** The device will reboot; the coming disconnect is expected. */
    void waitingDeviceReboot();
}
