package com.lordanix.sifliotasdk.modules.norv1.packet.response;

import com.lordanix.sifliotasdk.modules.norv1.packet.NorV1MessageType;
import com.lordanix.sifliotasdk.packet.SFOtaResponsePacket;

/**
 * Device's DFU_END after the transmission end; result 0 is success.
 */
public class OTANorV1TransEndResponse extends SFOtaResponsePacket {

    public OTANorV1TransEndResponse(int result) {
        super(NorV1MessageType.DFU_IMAGE_END, result);
    }
}
