package com.lordanix.sifliotasdk.modules.sol2.packet.request;

import com.lordanix.siflicore.util.ByteUtil;
import com.lordanix.sifliotasdk.modules.sol2.packet.Sol2MessageType;
import com.lordanix.sifliotasdk.packet.SFOtaRequestPacket;

/**
 * Tells the device whether to reboot into OTA mode (1 byte).
 */
public class Sol2DfuRebootCmdRequest extends SFOtaRequestPacket {

    public Sol2DfuRebootCmdRequest(boolean needReboot) {
        super(Sol2MessageType.DFU_REBOOT_CMD);
        setReservedData(ByteUtil.intTo1Bytes(needReboot ? 1 : 0));
    }
}
