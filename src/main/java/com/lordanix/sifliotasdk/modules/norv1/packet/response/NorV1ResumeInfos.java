/*
 * Holds the resume fields that OTANorV1ResponseFactory reads from a resume response with a
 * non-zero action; the values are fixed at construction.
 */
package com.lordanix.sifliotasdk.modules.norv1.packet.response;

/**
 * Resume state the device reports in its resume response.
 */
public class NorV1ResumeInfos {
    /**
     * True only when the action byte was 1; action 2 leaves it false.
     */
    private final boolean resumeRestart;
    private final int imageIDValue;
    private final int completedCount;
    private final boolean hasNumOfRsp;
    /**
     * Read from bytes 13-14; meaningful only when hasNumOfRsp is true, which the factory sets
     * unless those bytes were 0xFFFF.
     */
    private final int numOfRsp;
    /**
     * Set from a non-zero byte 15.
     */
    private final boolean needReboot;

    public NorV1ResumeInfos(boolean resumeRestart, int imageIDValue, int completedCount, boolean hasNumOfRsp, int numOfRsp, boolean needReboot) {
        this.resumeRestart = resumeRestart;
        this.imageIDValue = imageIDValue;
        this.completedCount = completedCount;
        this.hasNumOfRsp = hasNumOfRsp;
        this.numOfRsp = numOfRsp;
        this.needReboot = needReboot;
    }

    /** The image starts again from slice 0. */
    public boolean isResumeRestart() {
        return resumeRestart;
    }

    public int getImageIDValue() {
        return imageIDValue;
    }

    public int getCompletedCount() {
        return completedCount;
    }

    public boolean isHasNumOfRsp() {
        return hasNumOfRsp;
    }

    public int getNumOfRsp() {
        return numOfRsp;
    }

    public boolean isNeedReboot() {
        return needReboot;
    }
}
