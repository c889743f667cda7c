/*
 * Base for decoded device responses: the command type goes to SFOtaPacketBase and the result code
 * is kept here, while handleCount starts at 0 and is set by callers.
 */
package com.lordanix.sifliotasdk.packet;

/**
 *  @hide
 *  parse response data
 */
public class SFOtaResponsePacket extends SFOtaPacketBase {
    private int result;
    /**
     * handle count
     */
    private int handleCount;

    protected SFOtaResponsePacket(int cmdType, int result) {
        super(cmdType);
        this.result = result;
        this.handleCount = 0;
    }

    public int getResult() {
        return result;
    }

    public int getHandleCount() {
        return handleCount;
    }

    public void setHandleCount(int count) {
        handleCount = count;
    }
}
