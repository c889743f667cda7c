/*
 * Runs a video preview session with a watch over BLE and keeps its progress in the integer
 * mainStatus. startPreviewVideo creates a background HandlerThread, an init task and a send task,
 * then asks the host to reconnect. Host BLE events are routed by mainStatus to the task that owns
 * the current stage, and they run on the background handler. Once the init task succeeds, the
 * module enters status 6 and starts the watcher. Frames from sendVideoData are then sent at once
 * or held in jpgBuffer up to maxBuffer, and each finished send pulls the next held frame.
 * endPreviewVideo runs an end task whose success completes the module, and clear tears everything
 * down and returns the status to 0.
 */
package com.lordanix.sifliotasdk.modules.sol2;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;

import com.lordanix.siflicore.error.SFError;
import com.lordanix.siflicore.log.SFLog;
import com.lordanix.siflicore.module.SFModuleBase;
import com.lordanix.siflicore.task.SFTaskBase;
import com.lordanix.siflicore.task.SFTaskCallback;
import com.lordanix.siflicore.util.ByteUtil;
import com.lordanix.siflicore.util.FpsCounter;
import com.lordanix.sifliotasdk.manager.SFPreviewVideoConfiguration;
import com.lordanix.sifliotasdk.modules.sol2.frameanalyze.SFPreviewFrame;
import com.lordanix.sifliotasdk.modules.sol2.packet.Sol2ResponseFactory;
import com.lordanix.sifliotasdk.modules.sol2.packet.response.Sol2DfuWatchfaceVideoModeResponse;
import com.lordanix.sifliotasdk.modules.sol2.task.ISol2PreviewVideoSendTaskCallback;
import com.lordanix.sifliotasdk.modules.sol2.task.Sol2PreviewVideoEndTask;
import com.lordanix.sifliotasdk.modules.sol2.task.Sol2PreviewVideoInitTask;
import com.lordanix.sifliotasdk.modules.sol2.task.Sol2PreviewVideoSendTask;
import com.lordanix.sifliotasdk.modules.sol2.task.Sol2PreviewVideoSendWatcher;
import com.lordanix.sifliotasdk.packet.SFOtaResponsePacket;
import com.lordanix.sifliotasdk.packet.SFOtaResponseResult;

import java.util.ArrayList;

/**
 * Gets BLE events from the host through SFModuleBase, and gets completion, progress, write, status
 * and frame requests from its own tasks, which are each given this object as their callback.
 */
public class Sol2PreviewVideoModule extends SFModuleBase implements SFTaskCallback, ISol2PreviewVideoSendTaskCallback  {

    private final static String TAG = "Sol2PreviewVideoModule";

    /**
     * Values as routed in this class: 0 idle or cleared, 2 waiting for connection, 3 version
     * request, 4 waiting to reconnect after reboot, 5 file init, 6 sending frames, 7 ending, 9
     * finished.
     */
    private int mainStatus;

    /**
     * Bound to the main looper and used only for the delayed reconnect, which clear cancels by
     * removing all of its callbacks.
     */
    private Handler mainHandler;

    private ISol2PreviewVideoModuleCallback previewVideoModuleCallback;

    //后台线程
    private HandlerThread mBackgroundThread;
    //后台线程Handler
    private Handler mBackgroundHandler;

    /**
     * commandTask handles responses in statuses 3 to 5, resFileTask in status 6 and userCancelTask
     * in status 7.
     */
    private Sol2PreviewVideoInitTask commandTask;
    private Sol2PreviewVideoSendTask resFileTask;
    private Sol2PreviewVideoEndTask userCancelTask;

    /**
     * Started when the init task succeeds, given each new sent-image count, and stopped in clear.
     */
    private Sol2PreviewVideoSendWatcher watcher;

    private FpsCounter fpsCounter;

    private int transMode;
    private int phoneType;

    /**
     * maxBuffer comes from previewType: 0 gives 1 frame and 1 gives 2 frames. Any other type keeps
     * the previous value, which is 1 on a new instance.
     */
    private final int MAX_BUFFER_NAVI_MAP = 1;
    private final int MAX_BUFFER_VIDEO = 2;
    private int maxBuffer = MAX_BUFFER_NAVI_MAP;
    /**
     * Also serves as the lock for nextFramePending, so the buffer and the flag are always read and
     * changed together.
     */
    private ArrayList<SFPreviewFrame> jpgBuffer;
    /** True while a buffered frame has been taken from jpgBuffer but its delayed send has not run. */
    private boolean nextFramePending;

    /**
     * The background thread is not created here; startPreviewVideo or endPreviewVideo creates it.
     */
    public Sol2PreviewVideoModule(ISol2PreviewVideoModuleCallback previewVideoModuleCallback){
        super(TAG);
        this.previewVideoModuleCallback = previewVideoModuleCallback;
        setMainStatus(0);
        mainHandler = new Handler(Looper.getMainLooper());
        jpgBuffer = new ArrayList<>();
        watcher = new Sol2PreviewVideoSendWatcher(this);
        fpsCounter = new FpsCounter();
    }

    private void setMainStatus(int status) {
        this.mainStatus = status;
        SFLog.i(TAG,TAG+" status ="+status);
    }

    public int getMainStatus() {
        return mainStatus;
    }


    /**
     * 搜索外设超时
     */
    @Override
    public void onBleSearchTimeout() {

        // Only status 2, waiting for the first connection, treats a search timeout as a failure.
        if (mainStatus == 2) {
            SFError error = new SFError(8, "搜索目标外设超时");
            callback.sfModuleCompletion(this, false, error);
        }
        else {
            SFLog.e(TAG,"[异常]Sol2PreviewVideoModule处于状态"+mainStatus+",收到了搜索超时消息");
        }
    }

    /**
     * 连接失败
     * @param error
     */
    @Override
    public void onBleFailedToConnect(SFError error) {
        SFLog.i(TAG, "⚠️蓝牙Event:连接失败");
        // Fails the module whatever the current status is.
        callback.sfModuleCompletion(this, false, error);
    }

    @Override
    public void onBleHandShake() {

        // Status 2 means the first connection has completed. Status 4 means the watch reconnected
        // after rebooting, so the flow resumes with file init and does not repeat the version
        // request.
        if (mainStatus == 2) {
            resumeAfterConnected();
        }
        else if (mainStatus == 4){
            resumeAfterReboot();
        }
        else {
            SFLog.i(TAG,"⚠️收到连接成功的蓝牙事件,当前Module状态为"+mainStatus);
        }
    }

    /**
     * 蓝牙连接断开
     */
    @Override
    public void onBleDisconnected(SFError error) {
        SFLog.i(TAG,"onBleDisconnected");
        // In status 4 a disconnect is expected while the watch reboots, so reConnect runs after
        // 2000 ms. A later clear cancels that reconnect.
        if (mainStatus != 4) {
            callback.sfModuleCompletion(this, false, error);
        }
        else {
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    reConnect();
                }
            }, 2000);
        }
    }

    @Override
    public void onNotifyData(final byte[] data) {
        SFLog.i(TAG,"onNotifyData =%d %s",data.length,ByteUtil.hexSummary(data));
        // A parse failure completes the module with the parse error in any status.
        SFOtaResponseResult rspResult = Sol2ResponseFactory.parseData(data);
        if (rspResult.isSuccess()) {
            switch (mainStatus) {
                case 3:
                case 4:
                case 5:
                    //处于命令阶段
                    mBackgroundHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The local copy keeps the null check and the call on the same object
                            // even if clear nulls the field in between.
                            Sol2PreviewVideoInitTask task = commandTask;
                            if (task != null) {
                                task.handleRspPacket(rspResult.getResponse());
                            }
                        }
                    });
                    return;
                case 6:

                    SFLog.i(TAG,"data will handle by resFileTask");
                    // The send task gets every response in status 6, including mode reports.
                    mBackgroundHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            Sol2PreviewVideoSendTask task = resFileTask;
                            if (task != null) {
                                task.handleRspPacket(rspResult.getResponse());
                            }
                        }
                    });

                    //设备上报的预览模式切换
                    SFOtaResponsePacket  packet = rspResult.getResponse();
                    // The mode report is matched by exact class, so subclasses are not treated as
                    // mode reports. It is passed on from the calling thread, not the background
                    // thread.
                    if (packet.getClass() == Sol2DfuWatchfaceVideoModeResponse.class) {
                        int mode = ((Sol2DfuWatchfaceVideoModeResponse)packet).getPreviewMode();
                        notifyModeChanged(mode);
                    }

                    return;

                case 7:
                    SFLog.i(TAG,"data will handle by userCancelTask");
                    mBackgroundHandler.post(new Runnable() {
                        @Override
                        public void run() {
                        if (userCancelTask != null) {
                            userCancelTask.handleRspPacket(rspResult.getResponse());
                        }
                        }
                    });


                    break;
                default:
                    // Statuses 0, 2 and 9 only log the response.
                    SFLog.w(TAG,"⚠️received response data,main status is neither Sol2ModuleStatus.RESOURCE nor Sol2ModuleStatus.IMAGE");
                    break;

            }
        }
        else {

            completeWithError(rspResult.getError());
        }
    }

    @Override
    public void onBleWriteDone() {
        super.onBleWriteDone();
        SFLog.i(TAG,"onBleWriteDone");
        // Write completions are forwarded only in statuses 3, 6 and 7. In 4 and 5 they are ignored
        // here.
        switch (mainStatus) {
            case 3:
                mBackgroundHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (commandTask != null) {
                            commandTask.onBleWriteDone();
                        }
                    }
                });
                break;
            case 6:
                mBackgroundHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (resFileTask != null) {
                            resFileTask.onBleWriteDone();
                        }
                    }
                });

                break;

            case 7:
                mBackgroundHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (userCancelTask != null) {
                            userCancelTask.onBleWriteDone();
                        }
                    }
                });

                break;
            default:
                break;
        }
    }

    @Override
    public void clear() {
        SFLog.i(TAG,"clear");
        // Removes the pending delayed reconnect, if there is one.
        mainHandler.removeCallbacksAndMessages(null);
        if (commandTask != null) {
            commandTask.clear();
            // Each task is cleared and its callback detached before its field is nulled.
            commandTask.setCallback(null);
            commandTask = null;
        }
        if (resFileTask != null) {
            resFileTask.clear();
            resFileTask.setCallback(null);
            resFileTask = null;
        }
        if (userCancelTask != null) {
            userCancelTask.clear();
            userCancelTask.setCallback(null);
            userCancelTask = null;
        }

        if (watcher != null) {
            watcher.stopWatch();
        }

        // The flag is reset under the same lock that sendVideoData uses, so the next session does
        // not start with a stale pending frame.
        synchronized (jpgBuffer) {
            jpgBuffer.clear();
            nextFramePending = false;
        }


        setMainStatus(0);
        // Stopping the thread also drops any queued runnable, including a 5 ms delayed frame send.
        stopBackgroundThread();
    }

    @Override
    public SFTaskBase getCurrentTask() {
        // Always null, because this module runs several tasks instead of one current task.
        return null;
    }


    @Override
    public void bleTaskOnTaskCompete(SFTaskBase task, boolean success, SFError error) {

        String desc = error==null ?"" : error.toString();
        SFLog.i(TAG,"bleTaskOnTaskCompete success=%s,error=%s",success,desc);
        if (success) {
            if (task.getClass() == Sol2PreviewVideoInitTask.class) {
                Sol2PreviewVideoInitTask sol2DfuTask = (Sol2PreviewVideoInitTask) task;
                // resFileTask was created together with commandTask in startPreviewVideo and now
                // gets the init response it needs for sending.
                resFileTask.setInitResponse(sol2DfuTask.getFileInitResponse());
                // The status is set before onReadyToSendImage, so a sendVideoData call made from
                // inside that callback passes the status 6 check.
                setMainStatus(6);

                if (previewVideoModuleCallback != null) {
                    previewVideoModuleCallback.onReadyToSendImage();
                }

                watcher.startWatch();
                return;
            }


            if (task.getClass() == Sol2PreviewVideoSendTask.class) {

                synchronized (jpgBuffer) {
                    if (jpgBuffer.size() > 0) {
                        SFLog.i(TAG,"send frame complete,will auto send next frame in buffer.buffer count =%d,maxBuffer=%d",jpgBuffer.size(),maxBuffer);
                        // If the status has left 6, the queued frames stay in the buffer and are
                        // not sent.
                        if (mainStatus==6) {
                            //可能收到了命令或者其他消息，导致非发图状态
                            final SFPreviewFrame jpgData = jpgBuffer.remove(0);
                            // Until the delayed send has started, sendVideoData queues new frames
                            // behind this one instead of sending them at once.
                            nextFramePending = true;
                            // The frame is sent 5 ms later on the background thread, and
                            // nextFramePending is cleared under the lock only after sendVideoFrame
                            // returns.
                            mBackgroundHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    resFileTask.sendVideoFrame(jpgData);
                                    synchronized (jpgBuffer) {
                                        nextFramePending = false;
                                    }
                                }
                            }, 5);
                        }

                    }
                    else {
                        SFLog.w(TAG,"frame cache is empty,waiting image making...maxBuffer=%d",maxBuffer);
                    }
                }

                // Counts and fps are reported after every successful frame, even when the buffer
                // was empty.
                notifyImageCount();
                notifyFps();
                return;
            }


            // Only success of the end task finishes the module, and it sets status 9.
            if (task.getClass() == Sol2PreviewVideoEndTask.class) {
                completeSuccess();
            }
        }
        else {
            // A failure in any task completes the module with that task's error.
            completeWithError(error);
        }

    }

    @Override
    public void bleTaskOnProcess(SFTaskBase task, long alreadySend, long total) {
        if (callback != null) {
            // Task progress is passed straight to the host.
            callback.sfModuleFileProgress(this,alreadySend,total);
        }
    }

    @Override
    public void sendFileTask(SFTaskBase task, byte[] data) {
        if (callback != null) {
            // The task asks the host to write bytes, and the host's write completion comes back
            // through onBleWriteDone.
            callback.sfModuleSendDataRequest(this,data);
        }
    }

    @Override
    public void reConnect() {
        SFLog.i(TAG,"reConnect...");
        if (callback != null) {

            // Disconnects first and then asks for a reconnect. The handshake that follows is
            // routed by mainStatus in onBleHandShake.
            callback.sfModuleDisconnectRequest(this);
            callback.sfModuleReconnectRequest(this);
        }
    }

    @Override
    public void updateModuleStatus(int status) {
        // Lets the tasks move the module between stages, for example into status 4 before a
        // reboot.
        setMainStatus(status);
    }

    @Override
    public void makeNextFrame(float timeStamp) {
        SFLog.i(TAG,"makeNextFrame %.1f",timeStamp);
        if (previewVideoModuleCallback != null) {
            // Asks the app to build the next frame for the given timestamp.
            previewVideoModuleCallback.onMakeNextFrame(timeStamp);
        }
    }

    public void startPreviewVideo(int transmissionMode, SFPreviewVideoConfiguration configuration) {
        SFLog.i(TAG,"startPreviewVideo transMode=%d,previewType=%d",transmissionMode,configuration.getPreviewType());
        transMode = transmissionMode;
        // Modes map to phoneType as 0 to 0x02, and 1, 2 and 3 to 0x04. Any other mode fails
        // without changing the status, although transMode has already been overwritten.
        if (transmissionMode == 0) {
            phoneType = 0x02;

        }
        else if (transmissionMode == 1) {
            phoneType = 0x04;
        }
        else if (transmissionMode == 2 || transmissionMode == 3) {
            phoneType = 0x04;
        }
        else {
            completeWithError(new SFError(100,"startPreviewVideo with unsupport transmission mode "+transmissionMode));
            return;
        }




        // The mode is checked first, so an unsupported mode reports its own error even when a
        // session is already running.
        if (mainStatus != 0) {
            completeWithError(new SFError(100,"startPreviewVideo,but mainStatus is not Sol2PreviewModuleStatus.NONE"));
            return;
        }

        /**
         * 根据图传类型决定缓存的最大发图帧（画面帧）
         */
        int previewType = configuration.getPreviewType();
        if (previewType==0) {
            maxBuffer = MAX_BUFFER_NAVI_MAP;
        }
        else if (previewType==1){
            maxBuffer = MAX_BUFFER_VIDEO;
        }
        SFLog.i(TAG,"startPreviewVideo maxBuffer=%d",maxBuffer);

        //增加后台线程
        startBackgroundThread();
        resFileTask = new Sol2PreviewVideoSendTask(this,mBackgroundHandler,transMode,configuration.getMaxFps());
        resFileTask.setCallback(this);
        commandTask = new Sol2PreviewVideoInitTask(this,mBackgroundHandler);
        commandTask.setCallback(this);
        // Status 2 makes the handshake that follows the reconnect request go to
        // resumeAfterConnected.
        setMainStatus(2);
        if (callback != null) {
            callback.sfModuleReconnectRequest(this);
        }
    }

    /**
     * Works from any status and always returns true. It stops the timers of the other tasks and
     * hands control to a new end task.
     */
    public boolean endPreviewVideo() {

        SFLog.i(TAG,"endPreviewVideo");

        setMainStatus(7);
       if (commandTask != null) {
           commandTask.stopTimer();
       }
        if (resFileTask != null) {
            resFileTask.stopTimer();
        }
        // Does nothing if the thread is still running, and recreates it if clear has already
        // stopped it.
        startBackgroundThread();
        userCancelTask = new Sol2PreviewVideoEndTask(this,mBackgroundHandler);
        userCancelTask.setCallback(this);
        userCancelTask.endPreviewVideo();
        return true;
    }

    public void sendVideoData(SFPreviewFrame data) {
        SFLog.i(TAG,"sendVideoData");

        // Frames outside status 6 are dropped with only a log.
        if (mainStatus != 6) {
            SFLog.w(TAG,"sendVideoData len=%d,module status is not Sol2PreviewModuleStatus.SEND_VIDEO,ignore.",data.getFrameData().length);
            return;
        }

        data.setEnterSendQueue(SFPreviewFrame.timeNow());

        synchronized (jpgBuffer) {
            //缓存为空且发送任务空闲时，新帧可以立即发送
            if (jpgBuffer.size() == 0) {

                // nextFramePending blocks this direct path while a queued frame waits for its
                // delayed send, so frames stay in order.
                if (!resFileTask.isBusy() && !nextFramePending) {
                    mBackgroundHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            resFileTask.sendVideoFrame(data);
                        }
                    });
                    return;
                }
                else {
                    jpgBuffer.add(data);
                }

            }
            else if (jpgBuffer.size() < maxBuffer) {
                //缓存未满，加入缓存等待发送
                jpgBuffer.add(data);
            }
        }



    }

    /**
     * Lets the caller skip building a frame that sendVideoData would drop. The buffer size is read
     * without the lock.
     */
    public boolean canSendVideoData() {

        return mainStatus==6
                && jpgBuffer.size()<maxBuffer;
    }

    /**
     * Returns 0 until the init task has an init response.
     */
    public int getOtaVersion() {
        if (commandTask == null) {
            return 0;
        }
        if (commandTask.getFileInitResponse() == null) {
            return 0;
        }
        return commandTask.getFileInitResponse().getOtaVersion();
    }

    /**
     * 蓝牙连接成功后，请求版本信息
     */
    private void resumeAfterConnected() {
        SFLog.i(TAG,"resumeAfterConnected");
        if (commandTask != null) {
            // If the host reports no handshake, the module goes back to status 2 and requests
            // another reconnect, and the next handshake comes back here.
            if (callback.sfModuleIsHandShake()) {
                setMainStatus(3);
                mBackgroundHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Starts the command stage with the phoneType chosen from the transmission
                        // mode.
                        commandTask.dfuVersionReq(phoneType);
                    }
                });
            }
            else {
                setMainStatus(2);
                callback.sfModuleReconnectRequest(this);
            }
        }
    }

    /**
     * 手表重启后，进入图传流程
     */
    private void resumeAfterReboot() {
        SFLog.i(TAG,"resumeAfterReboot");

        if (commandTask != null) {
            if (callback.sfModuleIsHandShake()) {
                // After a reboot, status 5 starts file init directly.
                setMainStatus(5);
                mBackgroundHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        commandTask.dfuFileInitRequest();
                    }
                });
            }
            else {
                // Stays in status 4 so the next handshake resumes from the reboot path again.
                setMainStatus(4);
                callback.sfModuleReconnectRequest(this);
            }
        }
    }


    /**
     * Does not change mainStatus; only clear resets it.
     */
    private void completeWithError(SFError error) {
        if (callback != null) {
            callback.sfModuleCompletion(this,false,error);
        }
    }

    private void completeSuccess() {
        setMainStatus(9);

        if (callback != null) {
            callback.sfModuleCompletion(this,true,null);
        }
    }

    private void startBackgroundThread() {
        // Reuses a running thread, so repeated start or end calls do not create extra threads.
        if (mBackgroundThread == null || mBackgroundHandler == null) {
            Log.v(TAG,"startBackgroundThread");
            mBackgroundThread = new HandlerThread("Sol2ModuleBackground");
            mBackgroundThread.start();
            mBackgroundHandler = new Handler(mBackgroundThread.getLooper());
        }
    }

    private void stopBackgroundThread() {
        Log.v(TAG,"stopBackgroundThread");

        try {
            // 安全地结束后台线程中的所有排队中的任务
            if (mBackgroundHandler != null) {
                // Queued work is removed before quitSafely, so only a runnable that is already
                // running can still finish.
                mBackgroundHandler.removeCallbacksAndMessages(null);
                mBackgroundHandler = null;
            }
            if (mBackgroundThread != null) {
                mBackgroundThread.quitSafely();
                mBackgroundThread = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            SFLog.e(TAG,e.toString());
        }


    }

    private void notifyImageCount() {
        SFLog.i(TAG,"notifyImageCount");
        if (resFileTask != null) {
            if (watcher != null) {
                // The watcher and the app both get the send task's current image count, and the
                // app also gets the sent byte total.
                watcher.updateImageCount(resFileTask.getSendImageCount());
            }

            if (previewVideoModuleCallback != null) {
                previewVideoModuleCallback.onSendImageCount(resFileTask.getSendImageCount(),resFileTask.getSendBytes());
            }
        }
    }

    private void notifyFps() {
        // Records this frame before reading the rate, so the reported fps includes it.
        fpsCounter.recordFrame();
        if (resFileTask != null ) {
            if (previewVideoModuleCallback != null) {
                previewVideoModuleCallback.onPreviewFps(fpsCounter.getFps());
            }
        }
    }

    private void notifyModeChanged(int mode) {
        if (previewVideoModuleCallback != null) {
            // Called from onNotifyData in status 6 when the watch reports a preview mode switch.
            previewVideoModuleCallback.onPreviewModeChanged(mode);

        }
    }
}
