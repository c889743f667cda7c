package com.lordanix.sifliotasdk.modules.sol2.packet.response;

import com.lordanix.sifliotasdk.modules.sol2.packet.Sol2MessageType;
import com.lordanix.sifliotasdk.packet.SFOtaResponsePacket;

/**
 * Device's answer to the control file start: result, whether it resumes, the image it resumes
 * at, the slices of that image it holds and the response frequency for image slices.
 */
public class Sol2DfuCtrlFileStartResponse extends SFOtaResponsePacket {
    private final boolean resumeState;
    private final int imageId;
    private final long completedSliceCount;
    private final int binResponseFrequency;

    public Sol2DfuCtrlFileStartResponse(int result, boolean resumeState, int imageId, long completedSliceCount, int binResponseFrequency) {
        super(Sol2MessageType.DFU_FILE_START_RESPONSE_EXT, result);
        this.resumeState = resumeState;
        this.imageId = imageId;
        this.completedSliceCount = completedSliceCount;
        this.binResponseFrequency = binResponseFrequency;
    }

    public boolean isResumeState() {
        return resumeState;
    }

    public int getImageId() {
        return imageId;
    }

    public long getCompletedSliceCount() {
        return completedSliceCount;
    }

    public int getBinResponseFrequency() {
        return binResponseFrequency;
    }
}
