package com.lordanix.sifliotasdk.modules.norv2.packet.response;

import com.lordanix.sifliotasdk.modules.norv2.packet.NorV2MessageType;
import com.lordanix.sifliotasdk.packet.SFOtaResponsePacket;

/**
 * Device's answer to the init request: result, resume state (null when the device offers none),
 * and whether the device reboots before the images are sent.
 */
public class OTANorV2ImageInitExtResponse extends SFOtaResponsePacket {
    private final NorV2ResumeInfos resumeInfos;
    private final boolean needReboot;

    public OTANorV2ImageInitExtResponse(int result, NorV2ResumeInfos resumeInfos, boolean needReboot) {
        super(NorV2MessageType.DFU_IMAGE_INIT_RESPONSE_EXT, result);
        this.resumeInfos = resumeInfos;
        this.needReboot = needReboot;
    }

    public NorV2ResumeInfos getResumeInfos() {
        return resumeInfos;
    }

    public boolean isNeedReboot() {
        return needReboot;
    }
}
