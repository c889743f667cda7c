package com.lordanix.sifliotasdk.modules.nand.packet.response.hcpu;

import com.lordanix.sifliotasdk.packet.SFOtaResponsePacket;

/**
 * Device's answer to an image end; result 0 is success.
 */
public class SFOTANandHcpuTaskImageEndResponse extends SFOtaResponsePacket {

    public SFOTANandHcpuTaskImageEndResponse(int result) {
        super(0x09, result);
    }
}
