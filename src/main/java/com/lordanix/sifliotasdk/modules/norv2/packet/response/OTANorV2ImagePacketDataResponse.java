package com.lordanix.sifliotasdk.modules.norv2.packet.response;

import com.lordanix.sifliotasdk.modules.norv2.packet.NorV2MessageType;
import com.lordanix.sifliotasdk.packet.SFOtaResponsePacket;

/**
 * Device's answer to a slice that asked for one; result 0 is success.
 */
public class OTANorV2ImagePacketDataResponse extends SFOtaResponsePacket {

    public OTANorV2ImagePacketDataResponse(int result) {
        super(NorV2MessageType.DFU_IMAGE_PACKET_DATA_RESPONSE, result);
    }
}
