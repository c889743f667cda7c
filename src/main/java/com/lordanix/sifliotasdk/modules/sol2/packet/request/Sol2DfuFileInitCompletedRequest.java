package com.lordanix.sifliotasdk.modules.sol2.packet.request;

import com.lordanix.siflicore.util.ByteUtil;
import com.lordanix.sifliotasdk.modules.sol2.packet.Sol2MessageType;
import com.lordanix.sifliotasdk.packet.SFOtaRequestPacket;

/**
 * Ends the file init step: resume state (1 byte), names carry paths (1), file system blocks needed (4), first file name length (2) and name (UTF-8).
 */
public class Sol2DfuFileInitCompletedRequest extends SFOtaRequestPacket {

    public Sol2DfuFileInitCompletedRequest(int resumeState, boolean withFilePath, int blockTotal, String firstFileName) {
        super(Sol2MessageType.DFU_FILE_INIT_COMPLETED_REQUEST);
        byte[] name = firstFileName == null ? new byte[0] : firstFileName.getBytes(java.nio.charset.StandardCharsets.UTF_8);
        byte[] data = ByteUtil.mergeArrays(ByteUtil.intTo1Bytes(resumeState), ByteUtil.intTo1Bytes(withFilePath ? 1 : 0));
        data = ByteUtil.mergeArrays(data, ByteUtil.intTo4Bytes(blockTotal));
        data = ByteUtil.mergeArrays(data, ByteUtil.intTo2Bytes(name.length));
        setReservedData(ByteUtil.mergeArrays(data, name));
    }
}
