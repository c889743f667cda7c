/*
 * Packs one sol2 file slice as a nine-byte header followed by the slice bytes.
 */
package com.lordanix.sifliotasdk.modules.sol2.packet.request;

import com.lordanix.siflicore.util.ByteUtil;
import com.lordanix.sifliotasdk.modules.sol2.packet.Sol2MessageType;
import com.lordanix.sifliotasdk.packet.SFOtaRequestPacket;

/**
 * One slice: 1-based packet index (4 bytes), file id (2), data length (2), file type (1), data.
 */
public class Sol2DfuFilePacketRequest extends SFOtaRequestPacket {

    public Sol2DfuFilePacketRequest(int packetIndex, int fileID, int dataLength, int fileType, byte[] sliceData) {
        super(Sol2MessageType.DFU_FILE_PACKET_EXT);
        byte[] data = ByteUtil.mergeArrays(ByteUtil.intTo4Bytes(packetIndex), ByteUtil.intTo2Bytes(fileID));
        // dataLength is written as passed, not read from sliceData, so the caller must keep it
        // equal to the slice's size.
        data = ByteUtil.mergeArrays(data, ByteUtil.intTo2Bytes(dataLength));
        data = ByteUtil.mergeArrays(data, ByteUtil.intTo1Bytes(fileType));
        // A 512-byte slice gives a 521-byte payload (4+2+2+1+512).
        setReservedData(ByteUtil.mergeArrays(data, sliceData));
    }
}
