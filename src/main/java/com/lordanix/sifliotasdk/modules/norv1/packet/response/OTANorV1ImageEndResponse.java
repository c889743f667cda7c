package com.lordanix.sifliotasdk.modules.norv1.packet.response;

import com.lordanix.sifliotasdk.modules.norv1.packet.NorV1MessageType;
import com.lordanix.sifliotasdk.packet.SFOtaResponsePacket;

/**
 * Device's answer to an image end request; result 0 is success.
 */
public class OTANorV1ImageEndResponse extends SFOtaResponsePacket {

    public OTANorV1ImageEndResponse(int result) {
        super(NorV1MessageType.DFU_IMAGE_END_RESPONSE, result);
    }
}
