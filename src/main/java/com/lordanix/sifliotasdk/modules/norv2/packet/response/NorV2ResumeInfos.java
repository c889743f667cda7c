package com.lordanix.sifliotasdk.modules.norv2.packet.response;

/**
 * Resume state the device reports in its init response.
 */
public class NorV2ResumeInfos {
    /** Resume ("续传") is on; otherwise the device asks for a retransmit from zero ("重传"). */
    private final boolean enableResume;
    /** The device kept the data of the interrupted transfer. */
    private final boolean resumeSuccess;
    private final int completedPacketCount;
    private final int imageID;
    private final int rspFrequency;

    public NorV2ResumeInfos(boolean enableResume, boolean resumeSuccess, int completedPacketCount, int imageID, int rspFrequency) {
        this.enableResume = enableResume;
        this.resumeSuccess = resumeSuccess;
        this.completedPacketCount = completedPacketCount;
        this.imageID = imageID;
        this.rspFrequency = rspFrequency;
    }

    /** Retransmit mode: the image starts again from slice 0. */
    public boolean isResumeRestart() {
        return !enableResume;
    }

    /** The phone walks the images from the first, skipping those the device already holds. */
    public boolean isImageReview() {
        return enableResume && resumeSuccess;
    }

    public int getCompletedPacketCount() {
        return completedPacketCount;
    }

    public int getImageID() {
        return imageID;
    }

    public int getRspFrequency() {
        return rspFrequency;
    }

    @Override
    public String toString() {
        return String.format("{enableResume=%b,resumeSuccess=%b,completed=%d,imageID=%d,rspFreq=%d}",
                enableResume, resumeSuccess, completedPacketCount, imageID, rspFrequency);
    }
}
