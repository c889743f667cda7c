package com.lordanix.siflicore.serialtransport;

import com.lordanix.siflicore.util.ByteUtil;

/**
 * Frame of the stream links (SPP and sockets), where writes keep no boundaries: magic 0xA5 0x5A,
 * cateID (1 byte), reserved (1 byte), payload length (4 bytes, little-endian), payload.
 */
public class SFSocketPacket {
    public static final byte MAGIC_0 = (byte) 0xA5;
    public static final byte MAGIC_1 = (byte) 0x5A;
    public static final int HEADER_LENGTH = 8;

    public static byte[] pack(byte[] payload, byte cateID) {
        byte[] head = new byte[]{MAGIC_0, MAGIC_1, cateID, 0};
        head = ByteUtil.mergeArrays(head, ByteUtil.intTo4Bytes(payload.length));
        return ByteUtil.mergeArrays(head, payload);
    }
}
