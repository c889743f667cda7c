/*
 * Builds one NOR v2 image slice in the header-then-data layout; the device's
 * DFU_IMAGE_PACKET_DATA_RESPONSE is matched to it by NorV2MessageUtils.
 */
package com.lordanix.sifliotasdk.modules.norv2.packet.request;

import com.lordanix.siflicore.util.ByteUtil;
import com.lordanix.sifliotasdk.modules.norv2.packet.NorV2MessageType;
import com.lordanix.sifliotasdk.packet.SFOtaRequestPacket;

/**
 * One slice: imageID (2 bytes), 1-based slice number (4), data length (2), data.
 */
public class OTANorV2ImagePacketDataRequest extends SFOtaRequestPacket {

    public OTANorV2ImagePacketDataRequest(int imageID, int sliceNumber, byte[] sliceData) {
        super(NorV2MessageType.DFU_IMAGE_PACKET_DATA);
        byte[] data = ByteUtil.mergeArrays(ByteUtil.intTo2Bytes(imageID), ByteUtil.intTo4Bytes(sliceNumber));
        // The length field is two bytes wide and is taken from sliceData itself, so it always
        // matches the bytes appended; a 200-byte slice gives a 208-byte payload (2+4+2+200).
        data = ByteUtil.mergeArrays(data, ByteUtil.intTo2Bytes(sliceData.length));
        setReservedData(ByteUtil.mergeArrays(data, sliceData));
    }
}
