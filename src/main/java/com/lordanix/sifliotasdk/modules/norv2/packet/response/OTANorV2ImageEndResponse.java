package com.lordanix.sifliotasdk.modules.norv2.packet.response;

import com.lordanix.sifliotasdk.modules.norv2.packet.NorV2MessageType;
import com.lordanix.sifliotasdk.packet.SFOtaResponsePacket;

/**
 * Device's answer to an image end request; result 0 is success.
 */
public class OTANorV2ImageEndResponse extends SFOtaResponsePacket {

    public OTANorV2ImageEndResponse(int result) {
        super(NorV2MessageType.DFU_IMAGE_END_RESPONSE, result);
    }
}
