package com.lordanix.sifliotasdk.modules.norv1.packet.response;

import com.lordanix.sifliotasdk.modules.norv1.packet.NorV1MessageType;
import com.lordanix.sifliotasdk.packet.SFOtaResponsePacket;

/**
 * Device's answer to the resume request; resume state is null when the device offers none.
 */
public class OTANorV1ImageResumeResponse extends SFOtaResponsePacket {
    private final NorV1ResumeInfos resumeInfos;

    public OTANorV1ImageResumeResponse(int result, NorV1ResumeInfos resumeInfos) {
        super(NorV1MessageType.DFU_IMAGE_RESUME_RESPONSE, result);
        this.resumeInfos = resumeInfos;
    }

    public NorV1ResumeInfos getResumeInfos() {
        return resumeInfos;
    }
}
