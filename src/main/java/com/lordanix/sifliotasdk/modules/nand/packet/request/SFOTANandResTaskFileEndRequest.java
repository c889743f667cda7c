/*
 * Builds the packet that closes one resource file, command 28; the device's answer,
 * SFOTANandResTaskFileEndResponse, carries code 29.
 */
package com.lordanix.sifliotasdk.modules.nand.packet.request;

import com.lordanix.siflicore.util.ByteUtil;
import com.lordanix.sifliotasdk.packet.SFOtaRequestPacket;

/**
 * Ends one resource file: its 1-based index (2 bytes).
 */
public class SFOTANandResTaskFileEndRequest extends SFOtaRequestPacket {

    public SFOTANandResTaskFileEndRequest(int fileIndex) {
        super(28);
        setReservedData(ByteUtil.intTo2Bytes(fileIndex));
    }
}
