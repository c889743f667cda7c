package com.lordanix.sifliotasdk.modules.nand.packet.response.res;

import com.lordanix.sifliotasdk.packet.SFOtaResponsePacket;

/**
 * Device's answer to a resource file start; result 0 is success.
 */
public class SFOTANandResTaskFileStartResponse extends SFOtaResponsePacket {

    public SFOTANandResTaskFileStartResponse(int result) {
        super(25, result);
    }
}
