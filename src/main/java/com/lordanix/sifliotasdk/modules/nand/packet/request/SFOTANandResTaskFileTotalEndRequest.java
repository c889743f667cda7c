package com.lordanix.sifliotasdk.modules.nand.packet.request;

import com.lordanix.siflicore.util.ByteUtil;
import com.lordanix.sifliotasdk.packet.SFOtaRequestPacket;

/**
 * Ends the resource stage; one byte tells whether image files follow.
 */
public class SFOTANandResTaskFileTotalEndRequest extends SFOtaRequestPacket {

    public SFOTANandResTaskFileTotalEndRequest(boolean hasImageFile) {
        super(30);
        setReservedData(ByteUtil.intTo1Bytes(hasImageFile ? 1 : 0));
    }
}
