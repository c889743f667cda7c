/*
 * Wraps one resource slice in a command 26 packet, answered by code 27.
 */
package com.lordanix.sifliotasdk.modules.nand.packet.request;

import com.lordanix.siflicore.util.ByteUtil;
import com.lordanix.sifliotasdk.packet.SFOtaRequestPacket;

/**
 * One resource slice: 1-based packet number (4 bytes), data length (2), data.
 */
public class SFOTANandResTaskFilePacketDataRequest extends SFOtaRequestPacket {

    public SFOTANandResTaskFilePacketDataRequest(int packetNumber, byte[] sliceData) {
        super(26);
        // The length field counts only the slice bytes: a 180-byte slice gives 180, not 186.
        byte[] data = ByteUtil.mergeArrays(ByteUtil.intTo4Bytes(packetNumber), ByteUtil.intTo2Bytes(sliceData.length));
        setReservedData(ByteUtil.mergeArrays(data, sliceData));
    }
}
