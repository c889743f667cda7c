package com.lordanix.sifliotasdk.modules.nand.packet.response.hcpu;

import com.lordanix.sifliotasdk.packet.SFOtaResponsePacket;

/**
 * Device's answer to the image init request: result and resume state (null when none).
 */
public class SFOTANandHcpuTaskImageInitExtResponse extends SFOtaResponsePacket {
    private final HcpuResumeInfos resumeInfos;

    public SFOTANandHcpuTaskImageInitExtResponse(int result, HcpuResumeInfos resumeInfos) {
        super(0x21, result);
        this.resumeInfos = resumeInfos;
    }

    public HcpuResumeInfos getResumeInfos() {
        return resumeInfos;
    }
}
