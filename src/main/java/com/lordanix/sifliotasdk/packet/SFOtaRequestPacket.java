package com.lordanix.sifliotasdk.packet;

import com.lordanix.siflicore.util.ByteUtil;

/**
 * @hide
 * Request sent to the device: command type (2 bytes), payload length (2 bytes), payload; all
 * little-endian. This is the layout the response factories read back (payload at byte 4).
 */
public class SFOtaRequestPacket extends SFOtaPacketBase {
    private byte[] reservedData = new byte[0];

    public SFOtaRequestPacket(int commandType) {
        super(commandType);
    }

    public void setReservedData(byte[] reservedData) {
        this.reservedData = reservedData == null ? new byte[0] : reservedData;
    }

    public byte[] mashal() {
        byte[] head = ByteUtil.mergeArrays(ByteUtil.intTo2Bytes(getCommandType()), ByteUtil.intTo2Bytes(reservedData.length));
        return ByteUtil.mergeArrays(head, reservedData);
    }
}
