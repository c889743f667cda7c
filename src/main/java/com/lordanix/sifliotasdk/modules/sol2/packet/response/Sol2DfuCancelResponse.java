package com.lordanix.sifliotasdk.modules.sol2.packet.response;

import com.lordanix.sifliotasdk.modules.sol2.packet.Sol2MessageType;
import com.lordanix.sifliotasdk.packet.SFOtaResponsePacket;

/**
 * Device's answer to the user's cancel; result 0 is success.
 */
public class Sol2DfuCancelResponse extends SFOtaResponsePacket {

    public Sol2DfuCancelResponse(int result) {
        super(Sol2MessageType.DFU_CANCEL_RESPONSE, result);
    }
}
