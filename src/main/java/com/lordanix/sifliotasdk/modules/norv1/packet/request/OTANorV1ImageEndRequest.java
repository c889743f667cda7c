/*
 * Builds the NOR v1 image end packet; NorV1MessageUtils matches it to DFU_IMAGE_END_RESPONSE, and
 * its layout matches the NAND image end packet.
 */
package com.lordanix.sifliotasdk.modules.norv1.packet.request;

import com.lordanix.siflicore.util.ByteUtil;
import com.lordanix.sifliotasdk.modules.norv1.packet.NorV1MessageType;
import com.lordanix.sifliotasdk.packet.SFOtaRequestPacket;

/**
 * Ends one image: imageID (2 bytes), whether another follows (1).
 */
public class OTANorV1ImageEndRequest extends SFOtaRequestPacket {

    public OTANorV1ImageEndRequest(int imageID, boolean hasNext) {
        super(NorV1MessageType.DFU_IMAGE_END_REQUEST);
        // hasNext goes out as 1 or 0.
        setReservedData(ByteUtil.mergeArrays(ByteUtil.intTo2Bytes(imageID), ByteUtil.intTo1Bytes(hasNext ? 1 : 0)));
    }
}
