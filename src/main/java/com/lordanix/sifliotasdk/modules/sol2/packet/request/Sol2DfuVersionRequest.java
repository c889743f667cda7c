package com.lordanix.sifliotasdk.modules.sol2.packet.request;

import com.lordanix.siflicore.util.ByteUtil;
import com.lordanix.sifliotasdk.modules.sol2.packet.Sol2MessageType;
import com.lordanix.sifliotasdk.packet.SFOtaRequestPacket;

/**
 * Asks the device's OTA version for an OTA type (2 bytes).
 */
public class Sol2DfuVersionRequest extends SFOtaRequestPacket {

    public Sol2DfuVersionRequest(int otaType) {
        super(Sol2MessageType.DFU_VERSION_REQ);
        setReservedData(ByteUtil.intTo2Bytes(otaType));
    }
}
