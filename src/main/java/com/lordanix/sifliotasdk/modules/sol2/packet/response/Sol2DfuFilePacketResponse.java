package com.lordanix.sifliotasdk.modules.sol2.packet.response;

import com.lordanix.sifliotasdk.modules.sol2.packet.Sol2MessageType;
import com.lordanix.sifliotasdk.packet.SFOtaResponsePacket;

/**
 * Device's answer to a slice. With an index or verify error (0x0d, 0x0f) newIndex is the slice
 * count the device holds, from which sending goes on.
 */
public class Sol2DfuFilePacketResponse extends SFOtaResponsePacket {
    private final int newIndex;

    public Sol2DfuFilePacketResponse(int result, int newIndex) {
        super(Sol2MessageType.DFU_FILE_PACKET_RESPONSE_EXT, result);
        this.newIndex = newIndex;
    }

    public int getNewIndex() {
        return newIndex;
    }
}
