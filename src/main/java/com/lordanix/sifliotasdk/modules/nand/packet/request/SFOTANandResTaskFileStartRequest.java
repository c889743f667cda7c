package com.lordanix.sifliotasdk.modules.nand.packet.request;

import com.lordanix.siflicore.util.ByteUtil;
import com.lordanix.sifliotasdk.packet.SFOtaRequestPacket;

/**
 * Starts one resource file: 1-based index (2 bytes), response frequency (2), length (4), slice count (4), name length (2), name with path (UTF-8).
 */
public class SFOTANandResTaskFileStartRequest extends SFOtaRequestPacket {

    public SFOTANandResTaskFileStartRequest(int fileIndex, int rspFrequency, int fileLength, int packetCount, byte[] fileNameWithPath) {
        super(24);
        byte[] data = ByteUtil.mergeArrays(ByteUtil.intTo2Bytes(fileIndex), ByteUtil.intTo2Bytes(rspFrequency));
        data = ByteUtil.mergeArrays(data, ByteUtil.intTo4Bytes(fileLength));
        data = ByteUtil.mergeArrays(data, ByteUtil.intTo4Bytes(packetCount));
        data = ByteUtil.mergeArrays(data, ByteUtil.intTo2Bytes(fileNameWithPath.length));
        setReservedData(ByteUtil.mergeArrays(data, fileNameWithPath));
    }
}
