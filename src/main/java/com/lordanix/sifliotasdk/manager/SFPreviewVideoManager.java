/*
 * Pushes camera frames to the watch as a live JPEG preview. previewVideoSample accepts only
 * YUV_420_888 images and only when a configuration is set and the watch can take video data. It
 * turns each frame into I420 bytes on the caller's thread and then queues the rest on
 * executorService. The queued task re-checks the send gate, encodes a JPEG sized, rotated,
 * mirrored and compressed per the configuration, sends it with sendBuffer, and posts the same
 * bytes to the callback through handler. The frame timing fields inherited from the base class are
 * shared per frame and written on the executor thread just before encoding.
 */
package com.lordanix.sifliotasdk.manager;

import android.graphics.ImageFormat;
import android.media.Image;

import com.lordanix.siflicore.log.SFLog;
import com.lordanix.sifliotasdk.modules.sol2.frameanalyze.SFPreviewFrame;

public class SFPreviewVideoManager extends SFPreviewBaseManager {
    private static final String TAG = "SFPreviewVideoManager";
    /**
     * Lazily created singleton; the constructor is private, so getInstance is the only way to
     * obtain one.
     */
    private static SFPreviewVideoManager mInstance = null;
    private SFPreviewVideoManager(){

    }
    public static SFPreviewVideoManager getInstance() {
        if(mInstance == null){
            mInstance = new SFPreviewVideoManager();
        }
        return mInstance;
    }

    public void setCallback(ISFPreviewVideoManagerCallback callback) {
        super.setCallback(callback);
    }

    public void previewVideoSample(Image image)
    {
        // Frames that arrive before a configuration is set are dropped without logging; a missing
        // imageHelper is logged instead.
        if (configuration != null) {
            if (null == imageHelper) {
                SFLog.e(TAG, "previewVideoSample imageHelper is null,please check init method");
                return;
            }
            int format = image.getFormat();
            // Any other format stops here, because the helper is asked for I420 data from this
            // image.
            if (format != ImageFormat.YUV_420_888) {
                SFLog.e(TAG, "only support ImageFormat.YUV_420_888");
                return;
            }

            // When the watch cannot accept data, the frame is skipped before any conversion work
            // is done.
            if (watchfaceShell.canSendVideoData()) {
                // Both timestamps are taken back to back, so the make-done time is recorded before
                // conversion or encoding happens.
                long frameBegin = SFPreviewFrame.timeNow();
                long frameMakeDone = SFPreviewFrame.timeNow();
                makeVideoBuffer(image, frameBegin, frameMakeDone, computeLowerTimestamp(frameBegin));
            }
        }
    }

    /*****************************************
     * private method
     *************************************/
    private ISFPreviewVideoManagerCallback getMyCallback() {
        return (ISFPreviewVideoManagerCallback) super.getManagerCallback();
    }

    /**
     * Wall-clock milliseconds, used here only to log how long conversion and encoding take.
     */
    private long timeNow() {
        long t = System.currentTimeMillis();
        return t;
    }

    /**
     * for 实时模式 start
     **/
    /**
     * 实时预览模式下 yuv -> jpg 操作放入到线程池运行
     */
    @Override
    protected void startFrameMakeThread() {
        // none
        return;
    }

    /**
     * Both frame-thread hooks of the base class do nothing here, because each frame is handed to
     * executorService in makeVideoBuffer.
     */
    @Override
    protected void stopFrameMakeThread() {
        // none
        return;
    }

    private void makeVideoBuffer(Image image, long frameBegin, long frameMakeDone, int frameSampleTimestamp) {
        SFLog.i(TAG, "makeVideoBuffer");

        int width = image.getWidth();
        int height = image.getHeight();

        long t1 = timeNow();
        // The I420 bytes are obtained here on the caller's thread, so the queued task captures
        // only this array and the two dimensions, not the Image.
        byte[] yuvBytes = imageHelper.getI420FromImage(image);
        long t2 = timeNow();
        SFLog.i(TAG, "makeBuffer sample->yuv time=%d", (t2 - t1));

        executorService.execute(new Runnable() {
            @Override
            public void run() {
                // These inherited fields are overwritten for each frame on the executor thread
                // immediately before that frame is encoded and sent.
                currentFrameBegin = frameBegin;
                currentFrameMakeDone = frameMakeDone;
                sampleTimestamp = frameSampleTimestamp;
                makeVideoJpgBuffer(width, height, yuvBytes);
            }
        });

        return;
    }

    private void makeVideoJpgBuffer(int srcWidth, int srcHeight, byte[] i420Data) {
        // Checked again on the worker, since the send buffer may have filled while the task sat in
        // the queue.
        boolean canSend = watchfaceShell.canSendVideoData();
        if (!canSend) {
            SFLog.i(TAG, "makeVideoJpgBuffer buffer is full,return");
            return;
        }
        SFLog.i(TAG, "makeVideoJpgBuffer");
        long start = timeNow();
        // The configured quality is a fraction scaled to a percentage and truncated, e.g. 0.85
        // gives 85.
        int quality = (int)(configuration.getJpegQuality() * 100);
        int rotation = configuration.getRotation();
        int dstWidth = configuration.getWatchScreenWidth();
        int dstHeight = configuration.getWatchScreenHeight();
        boolean mirror = configuration.isMirroredHorizontally();
        byte[] jpgData = imageHelper.processI420AndEncodeToJpeg(
                i420Data, srcWidth, srcHeight, dstWidth, dstHeight, rotation, mirror, quality
        );
        long end = timeNow();
        // A null result is logged as zero bytes.
        int len = jpgData != null?jpgData.length:0;
        SFLog.d(TAG, "makeVideoJpgBuffer jpgData bytes=%d,time=%d,size=%d,%d",
                len,
                (end - start),
                dstWidth,
                dstHeight
        );
        sendBuffer(jpgData);
        // Read once into a final local so the posted runnable uses the callback seen at this
        // moment.
        final ISFPreviewVideoManagerCallback callback = getMyCallback();
        if (callback != null) {
            // Posting through handler makes onImageMake run on the handler's thread rather than on
            // the executor thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onImageMake(jpgData);
                }
            });
        }
        return;
    }
    /**
     * for 实时模式 end
     **/
}
