/*
 * Carries a sol2 abort the device starts itself, with its result code.
 */
package com.lordanix.sifliotasdk.modules.sol2.packet.response;

import com.lordanix.sifliotasdk.modules.sol2.packet.Sol2MessageType;
import com.lordanix.sifliotasdk.packet.SFOtaResponsePacket;

/**
 * The device aborted the transfer.
 */
public class Sol2DfuAbortResponse extends SFOtaResponsePacket {

    public Sol2DfuAbortResponse(int result) {
        // Uses the abort command type, unlike the cancel answer's DFU_CANCEL_RESPONSE.
        super(Sol2MessageType.DFU_ABORT_CMD, result);
    }
}
