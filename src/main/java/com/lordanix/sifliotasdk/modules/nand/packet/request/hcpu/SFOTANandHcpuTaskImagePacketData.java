/*
 * Wraps one NAND image slice in command 0x0A, the same layout NOR v1 uses for its slices; the
 * answer carries 0x0B.
 */
package com.lordanix.sifliotasdk.modules.nand.packet.request.hcpu;

import com.lordanix.siflicore.util.ByteUtil;
import com.lordanix.sifliotasdk.packet.SFOtaRequestPacket;

/**
 * One image slice: imageID (2 bytes), packet number (4), data length (2), data.
 */
public class SFOTANandHcpuTaskImagePacketData extends SFOtaRequestPacket {

    public SFOTANandHcpuTaskImagePacketData(int imageID, int packetNumber, byte[] sliceData) {
        super(0x0A);
        byte[] data = ByteUtil.mergeArrays(ByteUtil.intTo2Bytes(imageID), ByteUtil.intTo4Bytes(packetNumber));
        // The length covers sliceData only, not the eight header bytes before it.
        data = ByteUtil.mergeArrays(data, ByteUtil.intTo2Bytes(sliceData.length));
        setReservedData(ByteUtil.mergeArrays(data, sliceData));
    }
}
