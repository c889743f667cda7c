package com.lordanix.sifliotasdk.modules.norv1.packet.request;

import com.lordanix.sifliotasdk.modules.norv1.packet.NorV1MessageType;
import com.lordanix.sifliotasdk.packet.SFOtaResponsePacket;

/**
 * The device's progress query after lost slices: slices it holds and the response frequency to
 * go on with.
 */
public class OTANorV1LosCheckRequest extends SFOtaResponsePacket {
    private final int completedCount;
    private final int rspFrequency;

    public OTANorV1LosCheckRequest(int completedCount, int rspFrequency) {
        super(NorV1MessageType.LINK_LOSE_CHECK_REQUEST, 0);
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
