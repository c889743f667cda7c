package com.lordanix.sifliotasdk.modules.sol2.packet.request;

import com.lordanix.siflicore.util.ByteUtil;
import com.lordanix.sifliotasdk.modules.sol2.packet.Sol2MessageType;
import com.lordanix.sifliotasdk.packet.SFOtaRequestPacket;

/**
 * Accepts the device's lose check (result, 2 bytes); sending then resumes from the device's count.
 */
public class Sol2DfuLoseCheckAcceptRequest extends SFOtaRequestPacket {

    public Sol2DfuLoseCheckAcceptRequest(int result) {
        super(Sol2MessageType.DFU_LINK_LOSE_CHECK_SEND_REQ);
        setReservedData(ByteUtil.intTo2Bytes(result));
    }
}
