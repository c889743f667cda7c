/*
 * Announces one NAND image with command 0x06, answered by 0x07; the layout matches
 * OTANorV1ImageStartRequest byte for byte.
 */
package com.lordanix.sifliotasdk.modules.nand.packet.request.hcpu;

import com.lordanix.siflicore.util.ByteUtil;
import com.lordanix.sifliotasdk.packet.SFOtaRequestPacket;

/**
 * Announces one image: imageID (2 bytes), length (4), slice count (4), response frequency (1).
 */
public class SFOTANandHcpuTaskImageStartRequest extends SFOtaRequestPacket {

    /**
     * The wire order differs from the parameter order: imageID is written first although it is the
     * last argument.
     */
    public SFOTANandHcpuTaskImageStartRequest(int fileLength, int sliceCount, int responseFrequency, int imageID) {
        super(0x06);
        byte[] data = ByteUtil.mergeArrays(ByteUtil.intTo2Bytes(imageID), ByteUtil.intTo4Bytes(fileLength));
        data = ByteUtil.mergeArrays(data, ByteUtil.intTo4Bytes(sliceCount));
        setReservedData(ByteUtil.mergeArrays(data, ByteUtil.intTo1Bytes(responseFrequency)));
    }
}
