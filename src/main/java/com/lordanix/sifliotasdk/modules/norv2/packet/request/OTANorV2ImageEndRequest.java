/*
 * Builds the three-byte payload that closes one NOR v2 image; NorV2MessageUtils pairs it with
 * DFU_IMAGE_END_RESPONSE.
 */
package com.lordanix.sifliotasdk.modules.norv2.packet.request;

import com.lordanix.siflicore.util.ByteUtil;
import com.lordanix.sifliotasdk.modules.norv2.packet.NorV2MessageType;
import com.lordanix.sifliotasdk.packet.SFOtaRequestPacket;

/**
 * Ends one image: imageID (2 bytes), whether another image follows (1).
 */
public class OTANorV2ImageEndRequest extends SFOtaRequestPacket {

    public OTANorV2ImageEndRequest(int imageID, boolean hasNext) {
        super(NorV2MessageType.DFU_IMAGE_END_REQUEST);
        // hasNext becomes 1 or 0; false marks the last image.
        setReservedData(ByteUtil.mergeArrays(ByteUtil.intTo2Bytes(imageID), ByteUtil.intTo1Bytes(hasNext ? 1 : 0)));
    }
}
