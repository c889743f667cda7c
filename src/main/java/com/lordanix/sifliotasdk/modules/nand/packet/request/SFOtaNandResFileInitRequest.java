/*
 * Builds the command 21 packet that opens the resource stage; the device answers with code 22,
 * parsed as SFOTANandResTaskFileInitStartRsp.
 */
package com.lordanix.sifliotasdk.modules.nand.packet.request;

import com.lordanix.siflicore.util.ByteUtil;
import com.lordanix.sifliotasdk.packet.SFOtaRequestPacket;

/**
 * Starts the resource stage: file count (2 bytes), total length (4), protocol version (1).
 */
public class SFOtaNandResFileInitRequest extends SFOtaRequestPacket {

    public SFOtaNandResFileInitRequest(int fileCount, int totalLength, int version) {
        super(21);
        byte[] data = ByteUtil.mergeArrays(ByteUtil.intTo2Bytes(fileCount), ByteUtil.intTo4Bytes(totalLength));
        // The version byte follows the count and length bytes.
        setReservedData(ByteUtil.mergeArrays(data, ByteUtil.intTo1Bytes(version)));
    }
}
