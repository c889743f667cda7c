package com.lordanix.sifliotasdk.modules.nand.task;

import com.lordanix.siflicore.task.SFTaskBase;

/**
 * What a NAND task asks of its module.
 */
public interface ISFOtaNandTaskCallback {
    void sendFileTask(SFTaskBase task, byte[] data);
}
