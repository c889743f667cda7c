/*
 * Builds the start request for one resource file; it shares DFU_FILE_START_REQUEST_EXT with image
 * and control file starts, told apart by the type byte.
 */
package com.lordanix.sifliotasdk.modules.sol2.packet.request;

import com.lordanix.siflicore.util.ByteUtil;
import com.lordanix.sifliotasdk.modules.sol2.packet.Sol2MessageType;
import com.lordanix.sifliotasdk.packet.SFOtaRequestPacket;

/**
 * Starts a resource file: file type (1 byte), 1-based index (2), length (4), slice count (4), bytes already done (4), name length (2), name (UTF-8).
 */
public class Sol2DfuResourceFileStartRequest extends SFOtaRequestPacket {

    public Sol2DfuResourceFileStartRequest(int fileType, int fileIndex, int fileLength, int sliceCount, int completedLength, String fileName) {
        super(Sol2MessageType.DFU_FILE_START_REQUEST_EXT);
        // A null fileName throws NullPointerException here.
        byte[] name = fileName.getBytes(java.nio.charset.StandardCharsets.UTF_8);
        byte[] data = ByteUtil.mergeArrays(ByteUtil.intTo1Bytes(fileType), ByteUtil.intTo2Bytes(fileIndex));
        data = ByteUtil.mergeArrays(data, ByteUtil.intTo4Bytes(fileLength));
        data = ByteUtil.mergeArrays(data, ByteUtil.intTo4Bytes(sliceCount));
        data = ByteUtil.mergeArrays(data, ByteUtil.intTo4Bytes(completedLength));
        // The length field counts UTF-8 bytes, not characters: "a.bin" gives 5, "é.bin" gives 6.
        data = ByteUtil.mergeArrays(data, ByteUtil.intTo2Bytes(name.length));
        // The fixed header is 17 bytes (1+2+4+4+4+2) before the name.
        setReservedData(ByteUtil.mergeArrays(data, name));
    }
}
