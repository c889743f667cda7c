package com.lordanix.sifliotasdk.modules.norv2.packet.response;

import com.lordanix.sifliotasdk.modules.norv2.packet.NorV2MessageType;
import com.lordanix.sifliotasdk.packet.SFOtaResponsePacket;

/**
 * The device's progress query after lost slices: how many slices it holds, the response
 * frequency to go on with. The device's timeout is not used.
 */
public class OTANorV2LosCheckRequest extends SFOtaResponsePacket {
    private final int completedCount;
    private final int rspFrequency;

    public OTANorV2LosCheckRequest(int completedCount, int rspFrequency, int timeout) {
        super(NorV2MessageType.LINK_LOSE_CHECK_REQUEST, 0);
        this.completedCount = completedCount;
        this.rspFrequency = rspFrequency;
    }

    public int getCompletedCount() {
        return completedCount;
    }

    public int getRspFrequency() {
        return rspFrequency;
    }
}
