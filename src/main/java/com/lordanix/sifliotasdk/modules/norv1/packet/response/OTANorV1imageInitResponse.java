package com.lordanix.sifliotasdk.modules.norv1.packet.response;

import com.lordanix.sifliotasdk.modules.norv1.packet.NorV1MessageType;
import com.lordanix.sifliotasdk.packet.SFOtaResponsePacket;

/**
 * Device's answer to the init request: result and whether it reboots before the images.
 */
public class OTANorV1imageInitResponse extends SFOtaResponsePacket {
    private final boolean reboot;

    public OTANorV1imageInitResponse(int result, boolean reboot) {
        super(NorV1MessageType.DFU_IMAGE_INIT_RESPONSE, result);
        this.reboot = reboot;
    }

    public boolean isReboot() {
        return reboot;
    }
}
