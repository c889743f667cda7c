package com.lordanix.sifliotasdk.modules.nand.packet.response.res;

import com.lordanix.sifliotasdk.packet.SFOtaResponsePacket;

/**
 * Device's answer to the end of the resource stage; result 0 is success.
 */
public class SFOTANandResTaskFileTotalEndResponse extends SFOtaResponsePacket {

    public SFOTANandResTaskFileTotalEndResponse(int result) {
        super(31, result);
    }
}
