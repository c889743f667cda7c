package com.lordanix.sifliotasdk.modules.sol2.packet.response;

import com.lordanix.sifliotasdk.modules.sol2.packet.Sol2MessageType;
import com.lordanix.sifliotasdk.packet.SFOtaResponsePacket;

/**
 * The device's lose check: the response frequency to go on with and the slices it holds.
 */
public class Sol2DfuLoseCheckReqResponse extends SFOtaResponsePacket {
    private final int rspFrequency;
    private final int completeSliceCount;

    public Sol2DfuLoseCheckReqResponse(int result, int rspFrequency, int completeSliceCount) {
        super(Sol2MessageType.DFU_LINK_LOSE_CHECK_REQ_RESPONSE, result);
        this.rspFrequency = rspFrequency;
        this.completeSliceCount = completeSliceCount;
    }

    public int getRspFrequency() {
        return rspFrequency;
    }

    public int getCompleteSliceCount() {
        return completeSliceCount;
    }
}
