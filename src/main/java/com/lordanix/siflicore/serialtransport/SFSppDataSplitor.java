package com.lordanix.siflicore.serialtransport;

import com.lordanix.siflicore.util.ByteUtil;

import java.util.ArrayList;

/**
 * Cuts a frame into slices of at most mtu bytes, in order.
 */
public class SFSppDataSplitor {

    public static ArrayList<byte[]> split(byte[] data, int mtu) {
        ArrayList<byte[]> list = new ArrayList<>();
        for (int offset = 0; offset < data.length; offset += mtu) {
            list.add(ByteUtil.copyFrom(data, offset, Math.min(mtu, data.length - offset)));
        }
        return list;
    }
}
