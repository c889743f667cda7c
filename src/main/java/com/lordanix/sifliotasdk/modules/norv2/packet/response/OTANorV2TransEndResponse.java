package com.lordanix.sifliotasdk.modules.norv2.packet.response;

import com.lordanix.sifliotasdk.modules.norv2.packet.NorV2MessageType;
import com.lordanix.sifliotasdk.packet.SFOtaResponsePacket;

/**
 * Device's DFU_END after the transmission end; result 0 is success.
 */
public class OTANorV2TransEndResponse extends SFOtaResponsePacket {

    public OTANorV2TransEndResponse(int result) {
        super(NorV2MessageType.DFU_IMAGE_END, result);
    }
}
