/*
 * Builds the four-byte payload that closes one file in the sol2 transfer.
 */
package com.lordanix.sifliotasdk.modules.sol2.packet.request;

import com.lordanix.siflicore.util.ByteUtil;
import com.lordanix.sifliotasdk.modules.sol2.packet.Sol2MessageType;
import com.lordanix.sifliotasdk.packet.SFOtaRequestPacket;

/**
 * Ends a file: another file follows (1 byte), file type (1), file id (2).
 */
public class Sol2DfuFileEndRequest extends SFOtaRequestPacket {

    public Sol2DfuFileEndRequest(boolean moreFile, int fileType, int fileID) {
        super(Sol2MessageType.DFU_FILE_END_REQUEST_EXT);
        // Ending the control file as the last file gives 0, then 2 (the control file type), then
        // the two-byte id.
        byte[] data = ByteUtil.mergeArrays(ByteUtil.intTo1Bytes(moreFile ? 1 : 0), ByteUtil.intTo1Bytes(fileType));
        setReservedData(ByteUtil.mergeArrays(data, ByteUtil.intTo2Bytes(fileID)));
    }
}
