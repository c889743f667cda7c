/*
 * Closes the NOR v1 init step with DFU_IMAGE_INIT_COMPLETED; NorV1MessageUtils matches no response
 * to it.
 */
package com.lordanix.sifliotasdk.modules.norv1.packet.request;

import com.lordanix.siflicore.util.ByteUtil;
import com.lordanix.sifliotasdk.modules.norv1.packet.NorV1MessageType;
import com.lordanix.sifliotasdk.packet.SFOtaRequestPacket;

/**
 * Ends the init step with a status byte.
 */
public class OTANorV1ImageInitCompleteRequest extends SFOtaRequestPacket {

    public OTANorV1ImageInitCompleteRequest(int status) {
        super(NorV1MessageType.DFU_IMAGE_INIT_COMPLETED);
        // The status value is sent as a single byte with nothing after it.
        setReservedData(ByteUtil.intTo1Bytes(status));
    }
}
