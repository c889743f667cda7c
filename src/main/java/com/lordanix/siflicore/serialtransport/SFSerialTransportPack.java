package com.lordanix.siflicore.serialtransport;

import com.lordanix.siflicore.util.ByteUtil;

import java.util.ArrayList;

/**
 * One BLE write/notification of the serial transport: cateID (1 byte), flag (1 byte), payload
 * length (2 bytes, little-endian), payload. A message longer than one write is cut into a FIRST,
 * CONTINUE.., LAST sequence; a message that fits is a single COMPLETE pack.
 */
public class SFSerialTransportPack {
    public static final int FLAG_COMPLETE = 0;
    public static final int FLAG_FIRST = 1;
    public static final int FLAG_CONTINUE = 2;
    public static final int FLAG_LAST = 3;
    private static final int HEADER_LENGTH = 4;
    /** ATT header bytes taken from each write. */
    private static final int ATT_OVERHEAD = 3;

    private final byte cateID;
    private final int flag;
    private final byte[] payloadData;

    public SFSerialTransportPack(byte cateID, int flag, byte[] payloadData) {
        this.cateID = cateID;
        this.flag = flag;
        this.payloadData = payloadData;
    }

    public byte[] getPayloadData() {
        return payloadData;
    }

    public byte[] marshal() {
        byte[] head = new byte[]{cateID, (byte) flag};
        head = ByteUtil.mergeArrays(head, ByteUtil.intTo2Bytes(payloadData.length));
        return ByteUtil.mergeArrays(head, payloadData);
    }

    /**
     * Cuts data into packs that each fit one write of the given MTU.
     */
    public static ArrayList<SFSerialTransportPack> parsePackets(int mtu, byte cateID, byte[] data) {
        int maxPayload = Math.max(1, mtu - ATT_OVERHEAD - HEADER_LENGTH);
        ArrayList<SFSerialTransportPack> list = new ArrayList<>();
        if (data.length <= maxPayload) {
            list.add(new SFSerialTransportPack(cateID, FLAG_COMPLETE, data));
            return list;
        }
        for (int offset = 0; offset < data.length; offset += maxPayload) {
            int len = Math.min(maxPayload, data.length - offset);
            int flag = offset == 0 ? FLAG_FIRST : (offset + len >= data.length ? FLAG_LAST : FLAG_CONTINUE);
            list.add(new SFSerialTransportPack(cateID, flag, ByteUtil.copyFrom(data, offset, len)));
        }
        return list;
    }

    /**
     * Parses one notification holding a whole pack; null when it is malformed.
     */
    public static SFSerialTransportPack parseSingleResponse(byte[] data) {
        if (data == null || data.length < HEADER_LENGTH) {
            return null;
        }
        int length = ByteUtil.parseBytesToInt16(ByteUtil.copyFrom(data, 2, 2));
        if (HEADER_LENGTH + length > data.length) {
            return null;
        }
        return new SFSerialTransportPack(data[0], data[1] & 0xFF, ByteUtil.copyFrom(data, HEADER_LENGTH, length));
    }
}
