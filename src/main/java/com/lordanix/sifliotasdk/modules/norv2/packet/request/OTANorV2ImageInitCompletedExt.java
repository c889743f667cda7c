package com.lordanix.sifliotasdk.modules.norv2.packet.request;

import com.lordanix.siflicore.util.ByteUtil;
import com.lordanix.sifliotasdk.modules.norv2.packet.NorV2MessageType;
import com.lordanix.sifliotasdk.packet.SFOtaRequestPacket;

/**
 * Ends the init step; byte 4 tells the device whether the phone resumes (1) or starts over (0).
 */
public class OTANorV2ImageInitCompletedExt extends SFOtaRequestPacket {

    public OTANorV2ImageInitCompletedExt(boolean resume) {
        super(NorV2MessageType.DFU_IMAGE_INIT_COMPLETED_EXT);
        setReservedData(ByteUtil.intTo1Bytes(resume ? 1 : 0));
    }
}
