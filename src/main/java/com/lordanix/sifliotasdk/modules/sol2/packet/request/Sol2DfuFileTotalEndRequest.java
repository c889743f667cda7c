/*
 * Builds the request telling the device every file is sent; CommandPairChecker pairs it with the
 * device's total end response.
 */
package com.lordanix.sifliotasdk.modules.sol2.packet.request;

import com.lordanix.siflicore.util.ByteUtil;
import com.lordanix.sifliotasdk.modules.sol2.packet.Sol2MessageType;
import com.lordanix.sifliotasdk.packet.SFOtaRequestPacket;

/**
 * All files sent; two reserved zero bytes.
 */
public class Sol2DfuFileTotalEndRequest extends SFOtaRequestPacket {

    public Sol2DfuFileTotalEndRequest() {
        super(Sol2MessageType.DFU_FILE_TOTAL_END_REQUEST_EXT);
        // The length field that mashal writes after the command type is therefore 2.
        setReservedData(ByteUtil.intTo2Bytes(0));
    }
}
