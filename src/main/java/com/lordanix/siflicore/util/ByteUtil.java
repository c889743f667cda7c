/*
 * Copies, joins and reverses byte arrays and converts between ints and little-endian byte groups;
 * every result is a new array and no input is modified. hexSummary renders bytes as uppercase hex
 * for logs.
 */
package com.lordanix.siflicore.util;

/**
 * Byte helpers for the OTA frames. Multi-byte integers are little-endian on the wire.
 */
public class ByteUtil {

    public static byte[] copyFrom(byte[] src, int offset, int length) {
        // A negative length or a range running past the end of src throws instead of returning a
        // short array.
        byte[] out = new byte[length];
        System.arraycopy(src, offset, out, 0, length);
        return out;
    }

    public static byte[] mergeArrays(byte[] a, byte[] b) {
        byte[] out = new byte[a.length + b.length];
        System.arraycopy(a, 0, out, 0, a.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }

    public static byte[] intTo1Bytes(int value) {
        return new byte[]{(byte) value};
    }

    public static byte[] intTo2Bytes(int value) {
        // Keeps only the low 16 bits, low byte first: 0x1234 gives {0x34, 0x12}, and higher bits
        // are dropped.
        return new byte[]{(byte) value, (byte) (value >> 8)};
    }

    public static byte[] intTo4Bytes(int value) {
        return new byte[]{(byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24)};
    }

    public static int parseBytesToInt8(byte[] data) {
        return data[0] & 0xFF;
    }

    public static int parseBytesToInt16(byte[] data) {
        return (data[0] & 0xFF) | ((data[1] & 0xFF) << 8);
    }

    /** Unsigned 32-bit value. */
    public static long parseBytesToInt32(byte[] data) {
        // Each byte is masked as a long, so {0xFF, 0xFF, 0xFF, 0xFF} gives 4294967295 rather than
        // -1.
        return (data[0] & 0xFFL) | ((data[1] & 0xFFL) << 8) | ((data[2] & 0xFFL) << 16) | ((data[3] & 0xFFL) << 24);
    }

    /** Same bytes in reverse order. */
    public static byte[] revertBytes(byte[] data) {
        byte[] out = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            out[i] = data[data.length - 1 - i];
        }
        return out;
    }

    /** Hex of the first 32 bytes, with the total length when longer, for logs. */
    public static String hexSummary(byte[] data) {
        if (data == null) {
            return "null";
        }
        int n = Math.min(data.length, 32);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(String.format("%02X", data[i]));
        }
        // A 40-byte array prints 64 hex digits followed by "...(40 bytes)".
        if (data.length > n) {
            sb.append("...(").append(data.length).append(" bytes)");
        }
        return sb.toString();
    }
}
