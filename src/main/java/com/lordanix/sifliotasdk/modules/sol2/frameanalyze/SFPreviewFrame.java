/*
 * Mutable per-frame record that holds the frame bytes and a wall-clock millisecond stamp for each
 * stage of the preview send pipeline. Callers fill the stamps with timeNow as each stage ends.
 * logTxt turns them into per-stage durations, and reset clears the object so it can be reused for
 * another frame.
 */
package com.lordanix.sifliotasdk.modules.sol2.frameanalyze;

public class SFPreviewFrame {

    private long begin;
    private long frameMakeDone;
    private long frameEncodeDone;
    private long enterSendQueue;
    private long beginSend;
    private long fpsControlFire;
    private long sendDone;
    private byte[] frameData;

    public byte[] getFrameData() {
        return frameData;
    }

    public void setFrameData(byte[] frameData) {
        this.frameData = frameData;
    }

    public long getBegin() {
        return begin;
    }

    public void setBegin(long begin) {
        this.begin = begin;
    }

    public long getFrameMakeDone() {
        return frameMakeDone;
    }

    public void setFrameMakeDone(long frameMakeDone) {
        this.frameMakeDone = frameMakeDone;
    }

    public long getFrameEncodeDone() {
        return frameEncodeDone;
    }

    public void setFrameEncodeDone(long frameEncodeDone) {
        this.frameEncodeDone = frameEncodeDone;
    }

    public long getEnterSendQueue() {
        return enterSendQueue;
    }

    public void setEnterSendQueue(long enterSendQueue) {
        this.enterSendQueue = enterSendQueue;
    }

    public long getBeginSend() {
        return beginSend;
    }

    public void setBeginSend(long beginSend) {
        this.beginSend = beginSend;
    }

    public long getFpsControlFire() {
        return fpsControlFire;
    }

    public void setFpsControlFire(long fpsControlFire) {
        this.fpsControlFire = fpsControlFire;
    }

    public long getSendDone() {
        return sendDone;
    }

    public void setSendDone(long sendDone) {
        this.sendDone = sendDone;
    }

    /**
     * Each duration is the difference between two stamps. A stamp left at 0 gives a large or
     * negative value. The gap from frameEncodeDone to enterSendQueue is not reported on its own,
     * but it is included in total. Example: begin 1000 and frameMakeDone 1012 give
     * "frameMake:12ms".
     */
    public String logTxt() {
        long t1 = frameMakeDone - begin;
        long t2 = frameEncodeDone - frameMakeDone;
        long t3 = beginSend - enterSendQueue;
        long t4 = fpsControlFire - beginSend;
        long t5 = sendDone - fpsControlFire;
        long total = sendDone - begin;

        long frameDataSize = 0;
        if (frameData != null) {
            // Integer division rounds down. For example, 1500 bytes shows as 1KB, and anything
            // under 1024 bytes shows as 0KB.
            frameDataSize = frameData.length / 1024;
        }

        return String.format("[FrameAnalyze] frameMake:%dms encode:%dms waitSend:%dms fpsControl:%dms sendTime:%dms total:%dms size:%dKB",
                t1, t2, t3, t4, t5, total, frameDataSize);
    }

    /**
     * Puts every stamp back to 0 and drops the frame data, so a reused object starts like a new
     * one.
     */
    public void reset() {
        begin = 0;
        frameMakeDone = 0;
        frameEncodeDone = 0;
        enterSendQueue = 0;
        beginSend = 0;
        fpsControlFire = 0;
        sendDone = 0;
        frameData = null;
    }

    /**
     * Uses the same System.currentTimeMillis clock as SFFpsController's throttling.
     */
    public static long timeNow() {
        return System.currentTimeMillis();
    }
}
