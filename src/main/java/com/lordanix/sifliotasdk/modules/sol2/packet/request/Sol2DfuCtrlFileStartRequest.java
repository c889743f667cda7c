package com.lordanix.sifliotasdk.modules.sol2.packet.request;

import com.lordanix.siflicore.util.ByteUtil;
import com.lordanix.sifliotasdk.modules.sol2.packet.Sol2MessageType;
import com.lordanix.sifliotasdk.packet.SFOtaRequestPacket;

/**
 * Starts the control file (file type 2, 1 byte), its length (4) and the whole control data.
 */
public class Sol2DfuCtrlFileStartRequest extends SFOtaRequestPacket {

    public Sol2DfuCtrlFileStartRequest(byte[] ctrlData) {
        super(Sol2MessageType.DFU_FILE_START_REQUEST_EXT);
        byte[] data = ByteUtil.mergeArrays(ByteUtil.intTo1Bytes(2), ByteUtil.intTo4Bytes(ctrlData.length));
        setReservedData(ByteUtil.mergeArrays(data, ctrlData));
    }
}
