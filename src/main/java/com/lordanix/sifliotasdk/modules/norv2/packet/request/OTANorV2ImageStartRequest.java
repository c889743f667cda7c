/*
 * Packs the announcement of one NOR v2 image into an 11-byte payload; NorV2MessageUtils matches
 * DFU_IMAGE_START_RESPONSE to it.
 */
package com.lordanix.sifliotasdk.modules.norv2.packet.request;

import com.lordanix.siflicore.util.ByteUtil;
import com.lordanix.sifliotasdk.modules.norv2.packet.NorV2MessageType;
import com.lordanix.sifliotasdk.packet.SFOtaRequestPacket;

/**
 * Announces one image: imageID (2 bytes), length (4), slice count (4), response frequency (1).
 */
public class OTANorV2ImageStartRequest extends SFOtaRequestPacket {

    /**
     * The parameter order differs from the wire order: imageID is written first although it is
     * passed last.
     */
    public OTANorV2ImageStartRequest(int fileLength, int sliceCount, int responseFrequency, int imageID) {
        super(NorV2MessageType.DFU_IMAGE_START_REQUEST);
        byte[] data = ByteUtil.mergeArrays(ByteUtil.intTo2Bytes(imageID), ByteUtil.intTo4Bytes(fileLength));
        data = ByteUtil.mergeArrays(data, ByteUtil.intTo4Bytes(sliceCount));
        // responseFrequency gets one byte, so only values that fit in a byte are carried.
        data = ByteUtil.mergeArrays(data, ByteUtil.intTo1Bytes(responseFrequency));
        setReservedData(data);
    }
}
