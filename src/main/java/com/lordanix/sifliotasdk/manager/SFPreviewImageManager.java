/*
 * Encodes app-supplied bitmaps to JPEG and sends them, along with audio and navigation payloads,
 * to the wearable through the base class's shell. previewVideoSample queues each bitmap on the
 * single executor thread. That task stores the frame's timestamps in the shared base fields,
 * encodes with imageHelper, calls sendBuffer, then posts the JPEG bytes to the app on the main
 * thread. Audio and navigation data skip encoding and are sent on the caller's thread. Next-frame
 * requests from the shell reach the app on a dedicated HandlerThread that exists only between an
 * image-type start and stop or completion.
 */
package com.lordanix.sifliotasdk.manager;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.lordanix.siflicore.log.SFLog;
import com.lordanix.sifliotasdk.modules.sol2.frameanalyze.SFPreviewFrame;
import com.lordanix.sifliotasdk.modules.sol2.model.SFPreviewContent;

public class SFPreviewImageManager extends SFPreviewBaseManager{

    /**
     * Created by the first getInstance call; all later calls share it, along with its callback and
     * state.
     */
    private static SFPreviewImageManager mInstance;

    private HandlerThread frameHandlerThread;
    private Handler frameMakeHandler;


    private static final String TAG = "SFPreviewVideoManager";


    private SFPreviewImageManager() {

    }

    public static SFPreviewImageManager getInstance(){
        if (mInstance == null){
            mInstance = new SFPreviewImageManager();
        }
        return  mInstance;
    }

    /**
     *
     * @param callback
     */
    public void setCallback(ISFPreviewImageManagerCallback callback){
        // Accepts only the image callback subtype, which is what lets getMyCallback cast the
        // stored callback.
        super.setCallback(callback);
    }



    /**
     * 【预览】
     * step1
     * 预览图片帧
     * @param sample 待预览的图片
     * @param currentFrameBegin 进入函数时的时间戳ms
     */
    public void previewVideoSample(final Bitmap sample, long currentFrameBegin){

        // Samples are ignored until a start call has stored a configuration, or when init supplied
        // no image helper.
        if(this.configuration == null){
            return;
        }
        if(this.imageHelper ==null){
            SFLog.e(TAG,"previewVideoSample imageHelper is null,please check init method");
            return;
        }
        // The timestamp is taken on the caller's thread from the given begin time.
        final int frameSampleTimestamp = computeLowerTimestamp(currentFrameBegin);
        // When the shell cannot accept data, the bitmap is dropped before encoding and no callback
        // fires.
        if(watchfaceShell.canSendVideoData()){

            // The task writes these values to the shared base fields right before encoding.
            // Because the executor has one thread, the sendBuffer call in the same task reads this
            // frame's values. frameMakeDone is measured at queueing time, before encoding.
            final long frameBegin = currentFrameBegin;
            final long frameMakeDone = SFPreviewFrame.timeNow();
            executorService.execute(new Runnable() {
                @Override
                public void run() {
                    SFPreviewImageManager.this.sampleTimestamp = frameSampleTimestamp;
                    SFPreviewImageManager.this.currentFrameBegin = frameBegin;
                    SFPreviewImageManager.this.currentFrameMakeDone = frameMakeDone;
                    makeJpegBuffer(sample);
                }
            });
        }
    }



    /**
     * Sent on the calling thread without the executor; the literal 4 matches
     * DEVICE_MIN_CONTENT_OTA_VERSION, and audio is wrapped with type 1.
     */
    public void previewAudio(byte[] data, long begin){
        if(this.configuration == null){
            return;
        }
        if(watchfaceShell.canSendVideoData()){
            SFPreviewFrame frame = new SFPreviewFrame();
            frame.setBegin( begin);
            frame.setFrameMakeDone(SFPreviewFrame.timeNow());
            frame.setFrameEncodeDone(SFPreviewFrame.timeNow());
            if(watchfaceShell.otaVersion() >= 4){
                int sampleTimestamp = computeLowerTimestamp(begin);
                // 音频内容连同时间戳一起封装
                SFPreviewContent content = new SFPreviewContent(1,sampleTimestamp,data);

                frame.setFrameData(content.marshal());
                this.watchfaceShell.sendVideoData(frame);
            }else{
                //只发数据
                frame.setFrameData(data);
                this.watchfaceShell.sendVideoData(frame);
            }

        }
    }

    /**
     * Navigation data is always wrapped with type 3, with no device version check, unlike image
     * and audio.
     */
    public void previewNavInfo(byte[] data, long begin){
        if(this.configuration == null){
            return;
        }
        if(watchfaceShell.canSendVideoData()){

            int sampleTimestamp = computeLowerTimestamp(begin);
            // 导航信息内容连同时间戳一起封装
            SFPreviewContent content = new SFPreviewContent(3,sampleTimestamp,data);
            SFPreviewFrame frame = new SFPreviewFrame();
            frame.setFrameData(content.marshal());
            frame.setBegin( begin);
            frame.setFrameMakeDone(SFPreviewFrame.timeNow());
            frame.setFrameEncodeDone(SFPreviewFrame.timeNow());
            this.watchfaceShell.sendVideoData(frame);
        }
    }



    /****************************************************  private method  ****************************************************/

    /**
     * 获取弱引用回调
     * @return
     */
    private ISFPreviewImageManagerCallback getMyCallback(){
        // The cast holds because the only public setter takes ISFPreviewImageManagerCallback.
        ISFPreviewImageManagerCallback callback= (ISFPreviewImageManagerCallback) getManagerCallback();
        return callback;
    }


    /**
     * 获取系统时间戳
     * @return
     */
    private long timeNow(){
        return System.currentTimeMillis();
    }



/****************************************************  private method  ****************************************************/

    /**
     * step3
     * 制作jpg数据
     *
     *
     * @param bitmap 待编码的图片
     */
    private void makeJpegBuffer(Bitmap bitmap){
        SFLog.i(TAG,"makeJpegBuffer");
        // Truncates: quality 0.8 gives 80, and 0.555 gives 55.
        int qualityInt = (int)(configuration.getJpegQuality() * 100);
        byte[] jpgBuffer;
        // With the aspect flag, the bitmap goes to I420 and is scaled to the watch screen, rotated
        // and mirrored before encoding; without it, the bitmap is encoded as is. Rotation and
        // mirror are read for each frame.
        if (configuration.isAspectSizeForImage()) {
            SFLog.d(TAG,"aspectToSize...and makeYCbCrJpg... ");
            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();
            int watchScreenWidth = configuration.getWatchScreenWidth();
            int watchScreenHeight = configuration.getWatchScreenHeight();
            int rotation =  configuration.getRotation() ;
            boolean mirrorH =  configuration.isMirroredHorizontally();
            byte[] i420Bytes = imageHelper.bitmapToI420(bitmap);
            jpgBuffer = imageHelper.processI420AndEncodeToJpeg(i420Bytes,bitmapWidth,bitmapHeight, watchScreenWidth,
                    watchScreenHeight, rotation, mirrorH, qualityInt);
        }else{
            SFLog.d(TAG,"makeYCbCrJpg...");
            jpgBuffer = imageHelper.makeYCbCrJpg(bitmap,qualityInt);
        }
        SFLog.i(TAG,"makeYCbCrJpg done");
        // The bytes go to onImageMake even if sendBuffer dropped them, and also when they are
        // null.
        sendBuffer(jpgBuffer);
        final ISFPreviewImageManagerCallback callback = getMyCallback();
        if (callback!=null){
            final byte[] finalJpgData = jpgBuffer;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onImageMake(finalJpgData);
                }
            });
        }

    }



/****************************************************  private method  ****************************************************/


    @Override
    protected void startFrameMakeThread() {
        // Returns early if the thread already exists, so repeated start calls reuse it.
        if(frameHandlerThread!=null && frameMakeHandler!=null){
            return;
        }
        //启动自定义线程
        Log.v(TAG, "start frameHandlerThread");
        frameHandlerThread = new HandlerThread("frameHandlerThread");
        frameHandlerThread.start();
        // Runnables posted to this handler run on the new thread.
        frameMakeHandler = new Handler(frameHandlerThread.getLooper());
    }

    @Override
    protected void stopFrameMakeThread() {
        Log.v(TAG, "stopBackgroundThread");
        try {
            if(frameMakeHandler!=null){
                // Pending next-frame requests are removed so none run after stopping, then the
                // looper is ended with quitSafely.
                frameMakeHandler.removeCallbacksAndMessages(null);
                frameMakeHandler = null;
            }
            if(frameHandlerThread!=null) {
                frameHandlerThread.quitSafely();
                frameHandlerThread =  null;
            }

        } catch (Exception e) {
            e.printStackTrace();
            SFLog.e(TAG, e.toString());
        }
    }


    @Override
    public void onReadyToSendImage() {
        SFLog.i(TAG,"onReadyToSendImage");
        // Forwarded to the main thread through the image callback, which the base class does not
        // do.
        handler.post(new Runnable() {
            @Override
            public void run() {
                ISFPreviewImageManagerCallback callback = getMyCallback();
                if (callback!=null){
                    callback.onReadyToSendImage();
                }
            }
        });
    }

    @Override
    public void onPreviewModeChanged(int mode) {
        SFLog.i(TAG,"onPreviewModeChanged %d",mode);
        handler.post(new Runnable() {
            @Override
            public void run() {
                ISFPreviewImageManagerCallback callback = getMyCallback();
                if (callback!=null){
                    callback.onPreviewModeChange(mode);
                }
            }
        });
    }

    @Override
    public void onMakeNextFrame(final float process) {
        SFLog.i(TAG,"onMakeNextFrame");
        // Ignored when no frame thread exists, as with the video type or after stop.
        if(frameMakeHandler == null || frameHandlerThread==null){
            SFLog.w(TAG,"onMakeNextFrame frameMakeHandler is null,ignore");
            return;
        }
        final ISFPreviewImageManagerCallback managerCallback = getMyCallback();
        if(managerCallback!=null){
            // The app's onMakeNextFrame runs on the frame thread, not the main thread, so frame
            // drawing done there stays off the UI thread.
            frameMakeHandler.post(new Runnable() {
                @Override
                public void run() {
                    managerCallback.onMakeNextFrame(process);
                }
            });
        }
    }



}
