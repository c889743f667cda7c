package com.lordanix.sifliotasdk.modules.nand.packet.response.hcpu;

import com.lordanix.sifliotasdk.modules.norv2.packet.response.NorV2ResumeInfos;

/**
 * Resume state in the NAND image init response; same fields and meaning as NOR v2.
 */
public class HcpuResumeInfos extends NorV2ResumeInfos {

    public HcpuResumeInfos(boolean enableResume, boolean resumeSuccess, int completedPacketCount, int imageID, int rspFrequency) {
        super(enableResume, resumeSuccess, completedPacketCount, imageID, rspFrequency);
    }
}
