/*
 * Closes one image in the NAND image stage with command 0x08; the device answers with 0x09.
 */
package com.lordanix.sifliotasdk.modules.nand.packet.request.hcpu;

import com.lordanix.siflicore.util.ByteUtil;
import com.lordanix.sifliotasdk.packet.SFOtaRequestPacket;

/**
 * Ends one image: imageID (2 bytes), whether another follows (1).
 */
public class SFOTANandHcpuTaskImageEndRequest extends SFOtaRequestPacket {

    public SFOTANandHcpuTaskImageEndRequest(int imageID, boolean hasNext) {
        super(0x08);
        // hasNext goes out as 1 or 0 after the two imageID bytes.
        setReservedData(ByteUtil.mergeArrays(ByteUtil.intTo2Bytes(imageID), ByteUtil.intTo1Bytes(hasNext ? 1 : 0)));
    }
}
