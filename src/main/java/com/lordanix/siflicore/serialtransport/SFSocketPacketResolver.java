/*
 * Rebuilds frames from a byte stream. putData appends each chunk to one buffer, then repeatedly
 * drops bytes before the next 0xA5 0x5A pair, waits while the header or payload is incomplete, and
 * cuts each whole frame off the front. The object's lock serializes calls, and the callback runs
 * on the putData caller's thread while that lock is held.
 */
package com.lordanix.siflicore.serialtransport;

import com.lordanix.siflicore.log.SFLog;
import com.lordanix.siflicore.util.ByteUtil;


/**
 * Reassembles SFSocketPacket frames from the chunks a stream delivers and hands each payload to
 * the callback. Bytes before a frame's magic are skipped.
 */
public class SFSocketPacketResolver {
    private static final String TAG = "SFSocketPacketResolver";
    private ISFSocketPacketResolverCallback callback;
    private byte[] buffer = new byte[0];

    public void setCallback(ISFSocketPacketResolverCallback callback) {
        this.callback = callback;
    }

    public synchronized void putData(byte[] data) {
        buffer = ByteUtil.mergeArrays(buffer, data);
        // Loops so that one chunk holding several frames delivers all of them before returning,
        // not just the first.
        while (true) {
            int start = findMagic();
            if (start < 0) {
                // Keep a trailing first magic byte, it may start the next frame.
                boolean keepLast = buffer.length > 0 && buffer[buffer.length - 1] == SFSocketPacket.MAGIC_0;
                buffer = keepLast ? new byte[]{SFSocketPacket.MAGIC_0} : new byte[0];
                return;
            }
            if (start > 0) {
                SFLog.w(TAG, "skip %d bytes before packet head", start);
                buffer = ByteUtil.copyFrom(buffer, start, buffer.length - start);
            }
            if (buffer.length < SFSocketPacket.HEADER_LENGTH) {
                return;
            }
            // Bytes 4..7 carry the length. Bytes 2 and 3 are never read, so the payload reaches
            // the callback without its cateID.
            long length = ByteUtil.parseBytesToInt32(ByteUtil.copyFrom(buffer, 4, 4));
            // The length is compared as a long, so a header declaring more bytes than are buffered
            // just waits for later chunks.
            if (buffer.length - SFSocketPacket.HEADER_LENGTH < length) {
                return;
            }
            byte[] payload = ByteUtil.copyFrom(buffer, SFSocketPacket.HEADER_LENGTH, (int) length);
            int used = SFSocketPacket.HEADER_LENGTH + (int) length;
            buffer = ByteUtil.copyFrom(buffer, used, buffer.length - used);
            if (callback != null) {
                callback.onSocketPacketReceived(payload);
            }
        }
    }

    private int findMagic() {
        for (int i = 0; i + 1 < buffer.length; i++) {
            if (buffer[i] == SFSocketPacket.MAGIC_0 && buffer[i + 1] == SFSocketPacket.MAGIC_1) {
                return i;
            }
        }
        return -1;
    }
}
