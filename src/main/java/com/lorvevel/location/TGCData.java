/*
 * Holds one block of TGC bytes, stored and returned as the same array; only setData enforces the
 * 96-byte length.
 */
package com.lorvevel.location;

public class TGCData {
    public static final int TGC_DATA_LENGTH = 96;
    byte[] data;
    public TGCData(final byte[] data) {
        this.data = data;
    }
    public void setData(final byte[] data) {
        // A null array fails here with NullPointerException before the length check.
        if (data.length != TGC_DATA_LENGTH) {
            throw new IllegalArgumentException("TGC data should be " + TGC_DATA_LENGTH + " bytes, got: " + data.length);
        }

        this.data = data;
    }

    public byte[] getData() {
        return this.data;
    }
}
