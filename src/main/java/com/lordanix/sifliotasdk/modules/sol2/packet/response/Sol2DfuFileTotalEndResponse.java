package com.lordanix.sifliotasdk.modules.sol2.packet.response;

import com.lordanix.sifliotasdk.modules.sol2.packet.Sol2MessageType;
import com.lordanix.sifliotasdk.packet.SFOtaResponsePacket;

/**
 * Device's answer to the total end; result 0 is success.
 */
public class Sol2DfuFileTotalEndResponse extends SFOtaResponsePacket {

    public Sol2DfuFileTotalEndResponse(int result) {
        super(Sol2MessageType.DFU_FILE_TOTAL_END_RESPONSE_EXT, result);
    }
}
