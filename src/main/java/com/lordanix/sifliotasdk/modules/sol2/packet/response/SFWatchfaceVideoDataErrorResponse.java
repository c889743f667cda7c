/*
 * Response for command 60 reporting a watchface video data error. errorType is not set by the
 * constructor, so it stays 0 until setErrorType is called. The value 1 is
 * ERROR_TYPE_DEVICE_LOSE_PACKET.
 */
package com.lordanix.sifliotasdk.modules.sol2.packet.response;

import com.lordanix.sifliotasdk.packet.SFOtaResponsePacket;

public class SFWatchfaceVideoDataErrorResponse extends SFOtaResponsePacket {
    private int errorType;

    public static final int ERROR_TYPE_DEVICE_LOSE_PACKET = 1;

    public SFWatchfaceVideoDataErrorResponse(int response) {
        super(60, response);
    }


    public int getErrorType() {
        return errorType;
    }

    public void setErrorType(int errorType) {
        this.errorType = errorType;
    }
}
