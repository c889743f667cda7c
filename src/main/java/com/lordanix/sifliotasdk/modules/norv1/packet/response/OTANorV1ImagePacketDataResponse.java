/*
 * Holds the device's result for one NOR v1 image slice, tagged with the packet data response type
 * so it can be routed to the sender.
 */
package com.lordanix.sifliotasdk.modules.norv1.packet.response;

import com.lordanix.sifliotasdk.modules.norv1.packet.NorV1MessageType;
import com.lordanix.sifliotasdk.packet.SFOtaResponsePacket;

/**
 * Device's answer to a slice; result 0 is success.
 */
public class OTANorV1ImagePacketDataResponse extends SFOtaResponsePacket {

    public OTANorV1ImagePacketDataResponse(int result) {
        // The result passes to the shared response base unchanged.
        super(NorV1MessageType.DFU_IMAGE_PACKET_DATA_RESPONSE, result);
    }
}
