/*
 * Wraps one NOR v1 image slice as DFU_IMAGE_PACKET_DATA; NorV1MessageUtils pairs it with
 * DFU_IMAGE_PACKET_DATA_RESPONSE.
 */
package com.lordanix.sifliotasdk.modules.norv1.packet.request;

import com.lordanix.siflicore.util.ByteUtil;
import com.lordanix.sifliotasdk.modules.norv1.packet.NorV1MessageType;
import com.lordanix.sifliotasdk.packet.SFOtaRequestPacket;

/**
 * One slice: imageID (2 bytes), slice index (4), data length (2), data.
 */
public class OTANorV1ImagePacketDataRequest extends SFOtaRequestPacket {

    public OTANorV1ImagePacketDataRequest(int imageID, int sliceIndex, byte[] sliceData) {
        super(NorV1MessageType.DFU_IMAGE_PACKET_DATA);
        byte[] data = ByteUtil.mergeArrays(ByteUtil.intTo2Bytes(imageID), ByteUtil.intTo4Bytes(sliceIndex));
        // The length is that of sliceData alone: a 200-byte slice gives 200, and the full payload
        // is 208 bytes.
        data = ByteUtil.mergeArrays(data, ByteUtil.intTo2Bytes(sliceData.length));
        setReservedData(ByteUtil.mergeArrays(data, sliceData));
    }
}
