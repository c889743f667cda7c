package com.lordanix.sifliotasdk.modules.nand.packet.response.hcpu;

import com.lordanix.sifliotasdk.packet.SFOtaResponsePacket;

/**
 * Device's answer to an image start; result 0 is success.
 */
public class SFOTANandHcpuTaskImageStartResponse extends SFOtaResponsePacket {

    public SFOTANandHcpuTaskImageStartResponse(int result) {
        super(0x07, result);
    }
}
