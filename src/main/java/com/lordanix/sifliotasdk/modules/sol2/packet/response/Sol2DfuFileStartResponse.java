package com.lordanix.sifliotasdk.modules.sol2.packet.response;

import com.lordanix.sifliotasdk.modules.sol2.packet.Sol2MessageType;
import com.lordanix.sifliotasdk.packet.SFOtaResponsePacket;

/**
 * Device's answer to a file start; result 0 is success.
 */
public class Sol2DfuFileStartResponse extends SFOtaResponsePacket {

    public Sol2DfuFileStartResponse(int result) {
        super(Sol2MessageType.DFU_FILE_START_RESPONSE_EXT, result);
    }
}
