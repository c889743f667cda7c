package com.lordanix.sifliotasdk.modules.norv1.packet.request;

import com.lordanix.siflicore.util.ByteUtil;
import com.lordanix.sifliotasdk.modules.norv1.packet.NorV1MessageType;
import com.lordanix.sifliotasdk.packet.SFOtaRequestPacket;

/**
 * Asks the device to resume an interrupted download; the payload is the control file.
 */
public class OTANorV1ImageResumeRequest extends SFOtaRequestPacket {

    public OTANorV1ImageResumeRequest(byte[] ctrlData) {
        super(NorV1MessageType.DFU_IMAGE_RESUME_REQUEST);
        setReservedData(ctrlData);
    }
}
