package com.lordanix.sifliotasdk.modules.norv1.packet.response;

import com.lordanix.sifliotasdk.modules.norv1.packet.NorV1MessageType;
import com.lordanix.sifliotasdk.packet.SFOtaResponsePacket;

/**
 * Device's answer to an image start: result and the end mode (0 no wait, 1 send DFU_END, 2 the
 * device jumps itself).
 */
public class OTANorV1ImageStartResponse extends SFOtaResponsePacket {
    private final int endMode;

    public OTANorV1ImageStartResponse(int result, int endMode) {
        super(NorV1MessageType.DFU_IMAGE_START_RESPONSE, result);
        this.endMode = endMode;
    }

    public int getEndMode() {
        return endMode;
    }
}
