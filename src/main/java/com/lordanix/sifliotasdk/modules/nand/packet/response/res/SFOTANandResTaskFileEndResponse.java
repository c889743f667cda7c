package com.lordanix.sifliotasdk.modules.nand.packet.response.res;

import com.lordanix.sifliotasdk.packet.SFOtaResponsePacket;

/**
 * Device's answer to a resource file end; result 0 is success.
 */
public class SFOTANandResTaskFileEndResponse extends SFOtaResponsePacket {

    public SFOTANandResTaskFileEndResponse(int result) {
        super(29, result);
    }
}
