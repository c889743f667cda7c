package com.lordanix.sifliotasdk.modules.sol2.packet.response;

import com.lordanix.sifliotasdk.modules.sol2.packet.Sol2MessageType;
import com.lordanix.sifliotasdk.packet.SFOtaResponsePacket;

/**
 * The device finished its lose check; sending may resume.
 */
public class Sol2DfuLoseCheckFinishResponse extends SFOtaResponsePacket {

    public Sol2DfuLoseCheckFinishResponse(int result) {
        super(Sol2MessageType.DFU_LINK_LOSE_CHECK_FINISH_RSP, result);
    }
}
