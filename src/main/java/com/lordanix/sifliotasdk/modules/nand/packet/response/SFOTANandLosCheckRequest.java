package com.lordanix.sifliotasdk.modules.nand.packet.response;

import com.lordanix.sifliotasdk.packet.SFOtaResponsePacket;

/**
 * The device's progress query after lost slices: slices it holds, the response frequency to go
 * on with. The device's timeout is not used.
 */
public class SFOTANandLosCheckRequest extends SFOtaResponsePacket {
    private final int completedCount;
    private final int rspFrequency;

    public SFOTANandLosCheckRequest(int completedCount, int rspFrequency, int timeout) {
        super(35, 0);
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
