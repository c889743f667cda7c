/*
 * Closes the NOR v1 resume step with DFU_IMAGE_RESUME_COMPLETED; NorV1MessageUtils matches no
 * response to it.
 */
package com.lordanix.sifliotasdk.modules.norv1.packet.request;

import com.lordanix.siflicore.util.ByteUtil;
import com.lordanix.sifliotasdk.modules.norv1.packet.NorV1MessageType;
import com.lordanix.sifliotasdk.packet.SFOtaRequestPacket;

/**
 * Ends the resume step with a status byte.
 */
public class OTANorV1ImageResumeCompleteRequest extends SFOtaRequestPacket {

    public OTANorV1ImageResumeCompleteRequest(int status) {
        super(NorV1MessageType.DFU_IMAGE_RESUME_COMPLETED);
        // The payload is the status as one byte, as in the init complete packet.
        setReservedData(ByteUtil.intTo1Bytes(status));
    }
}
