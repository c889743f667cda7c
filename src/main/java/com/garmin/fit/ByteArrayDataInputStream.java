package com.garmin.fit;

import java.io.ByteArrayInputStream;

public class ByteArrayDataInputStream extends ByteArrayInputStream {

    /**
     * Creates a <code>ByteArrayInputStream</code> so that it uses <code>buf</code> as its buffer array. The buffer array
     * is not copied. The initial value of <code>pos</code> is <code>0</code> and the initial value of <code>count</code>
     * is the length of <code>buf</code>.
     *
     * @param buf the input buffer.
     */
    public ByteArrayDataInputStream(byte[] buf) {
        super(buf);
    }

    /**
     * Returns the next byte without advancing; it throws once pos reaches the buffer end.
     */
    public byte peek() {
        return buf[pos];
    }

    public int getPosition() {
        return pos;
    }

    /**
     * Reads 2 bytes from the stream interpreting them as a little-endian unsigned short (uint16)
     */
    public int readUShort() {
        // Reads the low byte first, so 0x34 then 0x12 gives 0x1234. At end of stream read()
        // returns -1, so a missing byte becomes 0xFF.
        return ((short) read() & 0xFF) | (((short) read() & 0xFF) << 8);
    }
}
