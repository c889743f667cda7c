/*
 * Announces one NOR v1 image with DFU_IMAGE_START_REQUEST; the device's reply is parsed into
 * OTANorV1ImageStartResponse with an end mode.
 */
package com.lordanix.sifliotasdk.modules.norv1.packet.request;

import com.lordanix.siflicore.util.ByteUtil;
import com.lordanix.sifliotasdk.modules.norv1.packet.NorV1MessageType;
import com.lordanix.sifliotasdk.packet.SFOtaRequestPacket;

/**
 * Announces one image: imageID (2 bytes), length (4), slice count (4), response frequency (1).
 */
public class OTANorV1ImageStartRequest extends SFOtaRequestPacket {

    /**
     * Arguments run length, count, frequency, imageID, but the bytes go imageID, length, count,
     * frequency, so callers must mind the order.
     */
    public OTANorV1ImageStartRequest(int fileLength, int sliceCount, int responseFrequency, int imageID) {
        super(NorV1MessageType.DFU_IMAGE_START_REQUEST);
        byte[] data = ByteUtil.mergeArrays(ByteUtil.intTo2Bytes(imageID), ByteUtil.intTo4Bytes(fileLength));
        data = ByteUtil.mergeArrays(data, ByteUtil.intTo4Bytes(sliceCount));
        setReservedData(ByteUtil.mergeArrays(data, ByteUtil.intTo1Bytes(responseFrequency)));
    }
}
