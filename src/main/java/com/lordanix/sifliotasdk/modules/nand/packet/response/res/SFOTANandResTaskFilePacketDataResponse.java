package com.lordanix.sifliotasdk.modules.nand.packet.response.res;

import com.lordanix.sifliotasdk.packet.SFOtaResponsePacket;

/**
 * Device's answer to a resource slice. With result 13 the device states how many slices it
 * holds and the response frequency to go on with.
 */
public class SFOTANandResTaskFilePacketDataResponse extends SFOtaResponsePacket {
    private final int completedCount;
    private final int newRspFreq;

    public SFOTANandResTaskFilePacketDataResponse(int result, int completedCount, int newRspFreq) {
        super(27, result);
        this.completedCount = completedCount;
        this.newRspFreq = newRspFreq;
    }

    public int getCompletedCount() {
        return completedCount;
    }

    public int getNewRspFreq() {
        return newRspFreq;
    }
}
