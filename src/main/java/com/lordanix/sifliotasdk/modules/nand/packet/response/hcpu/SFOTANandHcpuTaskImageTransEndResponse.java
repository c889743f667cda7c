package com.lordanix.sifliotasdk.modules.nand.packet.response.hcpu;

import com.lordanix.sifliotasdk.packet.SFOtaResponsePacket;

/**
 * Device's answer to the transmission end; result 0 is success.
 */
public class SFOTANandHcpuTaskImageTransEndResponse extends SFOtaResponsePacket {

    public SFOTANandHcpuTaskImageTransEndResponse(int result) {
        super(0x0D, result);
    }
}
