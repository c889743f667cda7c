/*
 * Streams preview frames from the phone to a wearable device over one of four transports and
 * reports progress back to the app. init picks the transport shell (0 BLE, 1 SPP, 2 socket server,
 * 3 socket client) and registers this object as its callback, so it must run before the other
 * methods, which mostly use watchfaceShell directly. Each start method validates the configuration
 * and marks the manager busy. For the image preview type it starts the subclass frame thread, then
 * hands the configuration to the shell after a one-second delay on the main thread. Subclasses
 * encode frames and pass them to sendBuffer. Shell events are relayed to a weakly held callback on
 * the main thread.
 */
package com.lordanix.sifliotasdk.manager;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.lordanix.siflicore.blecore.SFBLEManager;
import com.lordanix.siflicore.btbr.SFSppManager;
import com.lordanix.siflicore.error.SFError;
import com.lordanix.siflicore.image.ILordanixImageHelper;
import com.lordanix.siflicore.log.SFLog;
import com.lordanix.siflicore.shell.SFBleShellCallback;
import com.lordanix.siflicore.util.StringUtil;
import com.lordanix.sifliotasdk.modules.sol2.ISol2PreviewVideoModuleCallback;
import com.lordanix.sifliotasdk.modules.sol2.frameanalyze.SFPreviewFrame;
import com.lordanix.sifliotasdk.modules.sol2.model.SFPreviewContent;
import com.lordanix.sifliotasdk.shell.ISFPreviewShell;
import com.lordanix.sifliotasdk.shell.SFOTABleShell;
import com.lordanix.sifliotasdk.shell.SFOTASocketClientShell;
import com.lordanix.sifliotasdk.shell.SFOTASocketShell;
import com.lordanix.sifliotasdk.shell.SFOTASppShell;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The subclass decides how frames are produced by supplying the start and stop logic for the frame
 * thread, while this base owns the transport, the busy flags and the callback delivery.
 */
public abstract class SFPreviewBaseManager  implements SFBleShellCallback, ISol2PreviewVideoModuleCallback {
    private static final String TAG = "SFPreviewBaseManager";


    /**
     * Devices whose shell reports otaVersion at or above this receive frames wrapped in
     * SFPreviewContent together with a sample timestamp; devices below it receive the raw encoded
     * bytes.
     */
    public  final static int  DEVICE_MIN_CONTENT_OTA_VERSION = 4;

    protected ISFPreviewShell watchfaceShell;
    protected SFPreviewVideoConfiguration configuration;
    protected ExecutorService executorService;
    /**
     * Held weakly so this manager does not keep the app's callback object alive; every
     * notification checks get() and drops the event silently once the referent is gone.
     */
    private WeakReference<ISFPreviewManagerCallback> weakCallback;
    protected ILordanixImageHelper imageHelper;
    /**
     * sampleTimestamp, currentFrameBegin and currentFrameMakeDone must be set by the subclass
     * before it calls sendBuffer, which copies them into the outgoing frame.
     */
    protected int sampleTimestamp;
    /**
     * Guards against a second stop while one is pending, and keeps isBusy true during stop's
     * one-second delay so no new preview can start.
     */
    private boolean isStopping = false;
    protected long currentFrameBegin;
    protected long currentFrameMakeDone;
    /**
     * Bound to the main looper: app callbacks are posted here, and the delayed start and stop
     * steps run here too.
     */
    protected Handler handler;

    /**
     * True from the validation step of a start method until its delayed shell start has run;
     * counted by isBusy.
     */
    private boolean isLoadingFiles;




    /****************************************************  public methods  ****************************************************/
    protected SFPreviewBaseManager() {
        // A single worker thread runs submitted tasks one at a time in order, so one encode task's
        // writes to the shared frame fields are not overwritten by another before it sends.
        executorService = Executors.newFixedThreadPool(1);
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Replaces any earlier callback; the public subclass overload is the entry point, since this
     * one is protected.
     */
    protected void setCallback(ISFPreviewManagerCallback callback){
        weakCallback = new WeakReference<>(callback);
    }

    /**
     * 初始化通信相关
     * @param transmissionMode 0:BLE 1:SPP 2:Socket服务端 3:Socket客户端
     */
    public void init(Application application,
                                      int transmissionMode ,
                                      ILordanixImageHelper imageHelper){
        SFLog.i(TAG,"init.version=%s,transmissionMode=%d","2.2.8",transmissionMode);
        this.imageHelper = imageHelper;

        // BLE and SPP also initialise their singleton managers with the application, while the
        // socket modes need no such step. An unsupported mode only logs, leaving watchfaceShell as
        // it was, which is null if no earlier init assigned it.
        if (transmissionMode == 0 ){
            SFBLEManager.getInstance().init(application);
            watchfaceShell = new SFOTABleShell();
            watchfaceShell.setCallback(this);
        }else if (transmissionMode == 1 ){
            SFSppManager.getInstance().init(application);
            watchfaceShell = new SFOTASppShell();
            watchfaceShell.setCallback(this);
        }
        else if (transmissionMode == 2 ){
            watchfaceShell = new SFOTASocketShell();
            watchfaceShell.setCallback(this);
        }
        else if (transmissionMode == 3 ){
            watchfaceShell = new SFOTASocketClientShell();
            watchfaceShell.setCallback(this);
        }
        else {
            SFLog.e(TAG,"Unsupported transmission mode %d",transmissionMode);
        }

    }



    @Override
    public void bleShellOnStatusChanged(int status) {
        // The callback is resolved on the calling thread and the status is delivered on the main
        // thread; if it has been collected, nothing is posted.
        final ISFPreviewManagerCallback callback = getManagerCallback();
        if(callback!=null){
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.updateManagerState(SFPreviewBaseManager.this, status);
                }
            });
        }

    }

    /**
     * 是否繁忙（加载中、通信繁忙或正在停止）
     * @return
     */
    public boolean isBusy(){
        // Includes isStopping, unlike isWorking, so start calls made during stop's delay are
        // refused.
        return  isLoadingFiles || watchfaceShell.isBusy() || isStopping;
    }


    /**
     * 是否正在加载或通信中
     * @return
     */
    private boolean isWorking(){
        // Leaves out isStopping because stop sets that flag before asking; including it would make
        // stop always take the delayed path.
        return  isLoadingFiles || watchfaceShell.isBusy();
    }

    /**
     * 返回当前状态
     */


    public int getStatus(){
        return  watchfaceShell.getShellStatus();
    }


    /**
     * 【预览】
     * 开启预览
     * @param configuration 预览图片宽高等参数
     * @param mac 设备mac地址
     */
    public  void startPreviewVideo(SFPreviewVideoConfiguration configuration, String mac){
         // Bad arguments are reported through completeWithError on the main thread rather than
         // thrown.
         if(configuration==null || StringUtil.isNullOrEmpty(mac)){
             callBackInvalidParam("invalid parameters.configuration is null or mac is null");
             return;
         }
         // A busy refusal is only logged, so the caller receives no callback for it.
         if(isBusy()){
             SFLog.w(TAG,"startPreviewVideo is busy!");
             return;
         }
         SFLog.i(TAG,"startPriviewVideo width=%s height=%s rotation=%d,jpeg quality=%.1f,mac=%s",
                 configuration.getWatchScreenWidth(),
                 configuration.getWatchScreenHeight(),
                 configuration.getRotation(),
                 configuration.getJpegQuality(),
                 mac);

         // The flag is set before the quality check; on rejection callBackInvalidParam clears it
         // again. The range is inclusive: 0 and 1 pass, 1.2 is rejected.
         isLoadingFiles = true;
         if(configuration.getJpegQuality() < 0 ||
                 configuration.getJpegQuality() > 1 ){
             callBackInvalidParam("invalid parameters.jpegQuality should between 0-1 float");

             return;
         }
         // The caller's object is stored as is, so later setRotation and setMirroredHorizontally
         // calls change what the subclass reads for each frame it encodes.
         this.configuration = configuration;

         watchfaceShell.setUseHighSpeedMode(true);
         // Only the image type gets a frame thread; with the video type none exists, and
         // next-frame requests are ignored by the subclass.
         if(configuration.getPreviewType()==SFPreviewVideoConfiguration.PREVIEW_TYPE_IMAGE){
              startFrameMakeThread();
         }
         // The shell start runs one second later on the main thread. isLoadingFiles stays true
         // until then, so isBusy refuses a second start in that window.
         handler.postDelayed(new Runnable() {
             @Override
             public void run() {
                 watchfaceShell.startPreviewVideo(mac,SFPreviewBaseManager.this,configuration);
                 isLoadingFiles = false;
             }
         },1000);

    }


    /**
     * 预览TCP（作为Socket服务端）
     * @param configuration
     */
    public  void startPreviewVideoAsSocketServer(SFPreviewVideoConfiguration configuration){
        // Same sequence as the mac variant, but no address is needed because the shell waits for
        // the device to connect.
        if(configuration==null){
            callBackInvalidParam("invalid parameters.configuration is null");
            return;
        }
        if(isBusy()){
            SFLog.w(TAG,"startPreviewVideo is busy!");
            return;
        }
        SFLog.i(TAG,"startPriviewVideo width=%s height=%s rotation=%d,jpeg quality=%.1f",
                configuration.getWatchScreenWidth(),
                configuration.getWatchScreenHeight(),
                configuration.getRotation(),
                configuration.getJpegQuality());

        isLoadingFiles = true;
        if(configuration.getJpegQuality() < 0 ||
                configuration.getJpegQuality() > 1 ){
            callBackInvalidParam("invalid parameters.jpegQuality should between 0-1 float");
            return;
        }
        this.configuration = configuration;

        watchfaceShell.setUseHighSpeedMode(true);
        if(configuration.getPreviewType()==SFPreviewVideoConfiguration.PREVIEW_TYPE_IMAGE){
            startFrameMakeThread();
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                watchfaceShell.startPreviewVideoAsSocketServer(SFPreviewBaseManager.this,configuration);
                isLoadingFiles = false;
            }
        },1000);

    }

    /**
     * 预览TCP
     * @param configuration
     */
    public  void startPreviewVideo(SFPreviewVideoConfiguration configuration, String IP,int port){
        // Only the IP is checked for null or empty; the port is passed on as given.
        if(configuration==null || StringUtil.isNullOrEmpty(IP)){
            callBackInvalidParam("invalid parameters.configuration is null or IP is null");
            return;
        }
        if(isBusy()){
            SFLog.w(TAG,"startPreviewVideo is busy!");
            return;
        }
        SFLog.i(TAG,"startPriviewVideo width=%s height=%s rotation=%d,jpeg quality=%.1f,ip=%s,port=%d",
                configuration.getWatchScreenWidth(),
                configuration.getWatchScreenHeight(),
                configuration.getRotation(),
                configuration.getJpegQuality(),
                IP,port);

        isLoadingFiles = true;
        if(configuration.getJpegQuality() < 0 ||
                configuration.getJpegQuality() > 1 ){
            callBackInvalidParam("invalid parameters.jpegQuality should between 0-1 float");
            return;
        }
        this.configuration = configuration;

        watchfaceShell.setUseHighSpeedMode(true);
        if(configuration.getPreviewType()==SFPreviewVideoConfiguration.PREVIEW_TYPE_IMAGE){
            startFrameMakeThread();
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                watchfaceShell.startPreviewVideo(IP,port,SFPreviewBaseManager.this,configuration);
                isLoadingFiles = false;
            }
        },1000);

    }

    /**
     * 是否可以接收Bitmap数据
     * @return
     */
    public boolean canSendBitmap(){
        return watchfaceShell.canSendVideoData();
    }

    /**
     * 旋转角度
     * @param rotation
     */
    public void setRotation(int rotation) {
        // configuration is assigned only by a successful start call and is null before one; the
        // new angle applies from the next encoded frame.
        configuration.setRotation(rotation);
    }

    /**
     * 镜像
     * @param mirroredHorizontally
     */
    public void setMirroredHorizontally(boolean mirroredHorizontally) {
        configuration.setMirroredHorizontally(mirroredHorizontally);
    }

    /**
     * 结束预览
     */
    public void endPreviewVideo(){
        SFLog.i(TAG,"endPreviewVideo");
        // Unlike stop, this leaves the frame thread running and the busy flags untouched.
        watchfaceShell.endPreviewVideo();
    }


    /**
     * 发送停止指令，并等待停止
     */
    public void stop(){
        SFLog.i(TAG,"stop");
        // A second stop while the first is still waiting on its delay returns here.
        if(isStopping){
            SFLog.i(TAG,"isStopping = true,return");
            return;
        }
        isStopping = true;
        // The frame thread is stopped first so that no further next-frame requests reach the app
        // during shutdown.
        stopFrameMakeThread();
        // When idle, the shell stops at once. Otherwise the preview is ended first and the shell
        // stopped after one second, with isStopping holding isBusy true meanwhile.
        if(!isWorking()){
            watchfaceShell.stop();
            isStopping=false;
            return;
        }
        watchfaceShell.endPreviewVideo();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                watchfaceShell.stop();
                isStopping = false;
            }
        }, 1000);
    }





    /**===================================== TCP专属接口（开始） =====================================**/
    /**
     * 开启TCP监听
     * @param port 端口号
     */
    public void startTcpListen(int port){
        SFLog.i(TAG,"startTcpListen %d",port);
        // Compares the exact runtime class; in the other transport modes the call only logs.
        if(watchfaceShell.getClass() == SFOTASocketShell.class){
            ((SFOTASocketShell)watchfaceShell).startTcpListen(port);
        }
    }

    /**
     * 设置Socket的MTU
     * @param mtu MTU大小
     */
    public void setSocketMtu(int mtu){
        SFLog.i(TAG,"setSocketMtu %d",mtu);
        // Only the two socket shells take an MTU; for BLE and SPP the call just logs.
        if(watchfaceShell.getClass() == SFOTASocketShell.class){
            ((SFOTASocketShell)watchfaceShell).setSocketMtu(mtu);
        }else if(watchfaceShell.getClass() == SFOTASocketClientShell.class){
            ((SFOTASocketClientShell)watchfaceShell).setSocketMtu(mtu);
        }
    }
    /**===================================== TCP专属接口 =====================================**/
















    /****************************************************  private methods  ****************************************************/



    /**
     * 获取弱引用回调
     * @return
     */
    protected ISFPreviewManagerCallback getManagerCallback(){
        // Returns null when setCallback was never called or the referent was collected, so every
        // caller null-checks.
        if(weakCallback == null) return null;
        ISFPreviewManagerCallback callback = weakCallback.get();
        return  callback;
    }


    /**
     * 主线程回调
     * @param fps
     */
    private void setFps(final float fps){
        final ISFPreviewManagerCallback callback = getManagerCallback();
        if(callback!=null){
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onFps(SFPreviewBaseManager.this,fps);
                }
            });
        }
    }




    /**
     * 参数不正确时的回调（主线程）
     * @param message
     */
    private void callBackInvalidParam(String message){
        // Clearing this undoes the early isLoadingFiles = true in the start methods, so a rejected
        // start does not leave the manager busy.
        isLoadingFiles = false;
        final ISFPreviewManagerCallback callback = getManagerCallback();
        final SFError error = new SFError(15,message);
        if(callback!=null){
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.completeWithError(SFPreviewBaseManager.this,error);
                }
            });
        }
    }









    /**
     * 获取系统时间戳
     * @return
     */
    private long timeNow(){
        return System.currentTimeMillis();
    }


    /**
     * step2
     * 发送jpgBuffer来的数据
     * @param jpgBuffer
     */
    protected void sendBuffer(byte[] jpgBuffer){
        // Runs on the caller's thread, which in the image subclass is the executor thread, and
        // stamps the frame from the shared fields set just before.
        SFLog.i(TAG,"start send jpgBuffer...");

        if(jpgBuffer==null){
            SFLog.w(TAG,"sendBuffer jpgBuffer is null,ignore");
            return;
        }
        // If the shell cannot accept data when encoding finishes, the buffer is dropped with a
        // warning, not queued.
        if (watchfaceShell.canSendVideoData()) {
            SFPreviewFrame frame = new SFPreviewFrame();
            // Each frame carries three times: the frame begin, when making finished, and when
            // encoding finished, which is now.
            frame.setBegin( currentFrameBegin);
            frame.setFrameMakeDone(currentFrameMakeDone);
            frame.setFrameEncodeDone(SFPreviewFrame.timeNow());

            // For newer devices the JPEG is wrapped with type 0 and the sample timestamp, then
            // marshalled; older devices get the bare JPEG bytes.
            if(watchfaceShell.otaVersion() >= DEVICE_MIN_CONTENT_OTA_VERSION){
                // 图片内容连同时间戳一起封装
                SFPreviewContent content = new SFPreviewContent(0,sampleTimestamp,jpgBuffer);
                frame.setFrameData(content.marshal());
                this.watchfaceShell.sendVideoData(frame);
            }else{
                //只发数据
                frame.setFrameData(jpgBuffer);
                this.watchfaceShell.sendVideoData(frame);
            }


        } else {
            SFLog.w(TAG,"warning!!!,buffer was made,but not been send");
        }

    }


    /**
     * 开启绘图线程
     */
    protected abstract void startFrameMakeThread();




    /**
     * 销毁绘图线程
     */
    protected abstract void stopFrameMakeThread();



    @Override
    public void onReadyToSendImage() {
        SFLog.i(TAG,"onReadyToSendImage");
    }

    @Override
    public void bleShellOnProgress(long sendBytes, long waterMark) {

    }

    @Override
    public void onSendImageCount(long imageCount, long sendBytes) {
        SFLog.i(TAG,"onSendImageCount %d,sendBytes %d",imageCount,sendBytes);
        // Unlike the other relays, the callback is looked up inside the posted task, so one
        // collected between post and run gets nothing.
        handler.post(new Runnable() {
            @Override
            public void run() {
                final ISFPreviewManagerCallback managerCallback = getManagerCallback();
                if (managerCallback!=null){
                    managerCallback.onSendImageCount(imageCount,sendBytes);
                }
            }
        });
    }

    @Override
    public void onPreviewFps(float fps) {
        SFLog.d(TAG,"onPreviewFps %.1f",fps);
        this.setFps(fps);
    }

    @Override
    public void onPreviewModeChanged(int mode) {
        SFLog.i(TAG,"onPreviewModeChanged %d",mode);
    }

    @Override
    public void onMakeNextFrame(float process) {
        SFLog.i(TAG,"onMakeNextFrame");
    }

    @Override
    public void bleShellComplete(boolean success, SFError error) {
        SFLog.i(TAG,"bleShellComplete success=%s,error=%s",success,error);
        // Runs on every completion: the frame thread is stopped, and only the error, not the
        // success flag, reaches the app.
        stopFrameMakeThread();
        final ISFPreviewManagerCallback callback = getManagerCallback();
        if (callback!=null){
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.completeWithError(SFPreviewBaseManager.this,error);
                }
            });
        }
    }


















    /**
     * 采样时间戳，取低32位
     *
     * @param timestamp
     * @return
     */
    protected int computeLowerTimestamp(long timestamp) {
        // The cast keeps the low 32 bits: 0x100000005L gives 5, and 0x80000000L gives -2147483648.
        return (int)((timestamp ));
    }



    /**
     * 设置是否使用高速模式
     * @param isUseHighSpeedMode
     */
    public void setUseHighSpeedMode(boolean isUseHighSpeedMode){
        // Before init the shell is null and this does nothing; the start methods force high-speed
        // mode on regardless.
        if(watchfaceShell!=null){
            watchfaceShell.setUseHighSpeedMode(isUseHighSpeedMode);
        }
    }

}
