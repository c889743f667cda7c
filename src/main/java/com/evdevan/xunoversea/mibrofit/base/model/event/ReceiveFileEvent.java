package com.evdevan.xunoversea.mibrofit.base.model.event;

/**
 * A piece of a file the watch sends: file type, total size, offset of this piece, completion state and the bytes.
 */
public class ReceiveFileEvent {
    private int type;
    private long totalSize;
    private long offset;
    private int state;
    private byte[] data;

    public ReceiveFileEvent(int type, long totalSize, long offset, int state, byte[] data) {
        this.type = type;
        this.totalSize = totalSize;
        this.offset = offset;
        this.state = state;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public long getOffset() {
        return offset;
    }

    public int getState() {
        return state;
    }

    public byte[] getData() {
        return data;
    }

    public int getSize() {
        return data == null ? 0 : data.length;
    }
}
