package com.lordanix.sifliotasdk.modules.nand.packet.request.hcpu;

import com.lordanix.siflicore.util.ByteUtil;
import com.lordanix.sifliotasdk.packet.SFOtaRequestPacket;

/**
 * Ends the image init step: whether the phone resumes (1) or starts over (0).
 */
public class SFOTANandHcpuTaskImageInitCompletedExt extends SFOtaRequestPacket {

    public SFOTANandHcpuTaskImageInitCompletedExt(boolean resume) {
        super(0x22);
        setReservedData(ByteUtil.intTo1Bytes(resume ? 1 : 0));
    }
}
