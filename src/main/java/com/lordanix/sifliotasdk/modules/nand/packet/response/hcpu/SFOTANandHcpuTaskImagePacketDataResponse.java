package com.lordanix.sifliotasdk.modules.nand.packet.response.hcpu;

import com.lordanix.sifliotasdk.packet.SFOtaResponsePacket;

/**
 * Device's answer to an image slice; result 0 is success.
 */
public class SFOTANandHcpuTaskImagePacketDataResponse extends SFOtaResponsePacket {

    public SFOTANandHcpuTaskImagePacketDataResponse(int result) {
        super(0x0B, result);
    }
}
