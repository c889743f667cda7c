/*
 * Carries a NOR v2 abort the device starts itself, with its result code.
 */
package com.lordanix.sifliotasdk.modules.norv2.packet.response;

import com.lordanix.sifliotasdk.modules.norv2.packet.NorV2MessageType;
import com.lordanix.sifliotasdk.packet.SFOtaResponsePacket;

/**
 * The device aborted the transfer.
 */
public class OTANorV2RemoteAbortResponse extends SFOtaResponsePacket {

    public OTANorV2RemoteAbortResponse(int result) {
        // ABORT matches any pending request in NorV2MessageUtils.
        super(NorV2MessageType.ABORT, result);
    }
}
