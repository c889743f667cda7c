package com.lordanix.sifliotasdk.modules.sol2.packet.response;

import com.lordanix.sifliotasdk.modules.sol2.packet.Sol2MessageType;
import com.lordanix.sifliotasdk.packet.SFOtaResponsePacket;

/**
 * Device's answer to a file end; result 0 is success.
 */
public class Sol2DfuFileEndResponse extends SFOtaResponsePacket {

    public Sol2DfuFileEndResponse(int result) {
        super(Sol2MessageType.DFU_FILE_END_RESPONSE_EXT, result);
    }
}
