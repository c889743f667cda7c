/*
 * Limits preview-frame send requests to at most maxFps and merges requests that arrive too fast,
 * so that only the newest waiting frame is delivered. Every read and write of the pending state
 * and of lastProcessTime happens inside runnables posted to workHandler, so these fields are only
 * touched on that handler's thread. submitSendRequestWithContext works out a delay from the last
 * fire time and then either fires at once or schedules executePendingRequest for later.
 * executePendingRequest clears the pending slot and posts the callback to callbackHandler. reset
 * and stop clear the pending state, and stop also drops every message queued on workHandler.
 */
package com.lordanix.sifliotasdk.modules.sol2.fpscontrol;

import android.os.Handler;
import android.util.Log;

import com.lordanix.sifliotasdk.modules.sol2.frameanalyze.SFPreviewFrame;

/**
 * FPS 帧率控制器
 * 用于在指定时间段内按指定FPS发送最新请求，合并中间的请求
 */
public class SFFpsController {

    private static final String TAG = "SFFpsController";
    private final int maxFps;  // 最大 FPS
    /**
     * Set to 1000 / maxFps. For example, maxFps 30 gives about 33.33 ms. A maxFps of zero or less
     * gives 0, which turns throttling off.
     */
    private final double minFrameInterval;  // 最小帧间隔（毫秒）

    private final Handler workHandler;  // 工作线程 Handler
    private final Handler callbackHandler;  // 回调线程 Handler



    // 待发送的任务
    private boolean hasPendingRequest;
    /**
     * Holds the newest frame that is waiting to be sent. Each merged request overwrites it, so the
     * older frame is dropped.
     */
    private SFPreviewFrame pendingContext;
    /**
     * Wall-clock time in milliseconds of the last fire. The value 0 means no frame has been
     * processed yet, and calculateDelayMs then fires the next request at once.
     */
    private long lastProcessTime;

    // 回调接口
    private Callback callback;

    public SFFpsController( int maxFps, Handler workHandler) {
        this(maxFps, workHandler, null);
    }

    public SFFpsController( int maxFps, Handler workHandler, Handler callbackHandler) {
        this.lastProcessTime = 0;
        this.hasPendingRequest = false;
        this.pendingContext = null;
        this.maxFps = maxFps;
        // The division is done in double, so fractional intervals such as 33.33 ms are kept rather
        // than truncated.
        this.minFrameInterval = maxFps > 0 ? (1000.0 / maxFps) : 0.0;
        this.workHandler = workHandler;
        // When no callback handler is given, callbacks run on the work thread.
        this.callbackHandler = callbackHandler != null ? callbackHandler : workHandler;

        Log.i(TAG, "Init with maxFps=" + maxFps + ", minInterval=" + String.format("%.2f", minFrameInterval) + "ms");
    }

    /**
     * 设置回调
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * 提交发送请求（线程安全）
     *
     * @param context 请求上下文
     */
    public void submitSendRequestWithContext(final SFPreviewFrame context) {
        // The request is handed to the work thread, so callers on any thread never touch the
        // fields directly.
        workHandler.post(new Runnable() {
            @Override
            public void run() {
                // While a request is pending, whether it fires at once or later, the new frame
                // only replaces the stored one. No second timer is scheduled, so at most one
                // delayed execution is outstanding.
                if (hasPendingRequest) {
                    // 有待发送的请求，只保留最新的
                    pendingContext = context;
                    Log.d(TAG, "Request merged");
                    return;
                }

                // 计算延迟时间
                long delayMs = calculateDelayMs();

                // The pending flag must be set before executePendingRequest runs, because that
                // method returns early when the flag is false.
                hasPendingRequest = true;
                pendingContext = context;

                if (delayMs <= 0) {
                    // 立即执行
                    executePendingRequest();
                } else {
                    // 延迟执行
                    Log.i(TAG, String.format("Schedule request after %.2f ms", (double) delayMs));
                    // If reset or stop cleared the pending flag before this runs,
                    // executePendingRequest returns and nothing fires.
                    workHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            executePendingRequest();
                        }
                    }, delayMs);
                }
            }
        });
    }

    /**
     * 重置控制器（清除待发送的请求）
     */
    public void reset() {
        workHandler.post(new Runnable() {
            @Override
            public void run() {
                // Zeroing lastProcessTime here makes the next request fire with no delay.
                hasPendingRequest = false;
                pendingContext = null;
                lastProcessTime = 0;
                Log.i(TAG, "Reset");
            }
        });
    }

    /**
     * 停止控制器
     */
    public void stop() {
        // 移除所有延迟任务
        workHandler.removeCallbacksAndMessages(null);
        // This post is queued after removeCallbacksAndMessages, so it still runs. Unlike reset, it
        // leaves lastProcessTime as it was.
        workHandler.post(new Runnable() {
            @Override
            public void run() {
                hasPendingRequest = false;
                pendingContext = null;
                Log.i(TAG, "Stop");
            }
        });
    }

    /**
     * 计算延迟时间（毫秒）
     */
    private long calculateDelayMs() {
        // With throttling off, every request fires at once.
        if (minFrameInterval <= 0) {
            return 0;
        }

        long currentTime = System.currentTimeMillis();
        // On the very first request, the time is recorded and the request fires immediately.
        if (lastProcessTime == 0) {
            lastProcessTime = currentTime;
            return 0;
        }
        // Example: with an interval of 33.33 ms, a last fire at 1000 and now at 1010, 10 ms have
        // passed. The delay is (long) 23.33, which is 23 ms. Because of the truncation, a request
        // can fire up to 1 ms early.
        if ((double) (currentTime - lastProcessTime) < minFrameInterval) {
            return (long) (minFrameInterval - (double) (currentTime - lastProcessTime));
        }

        // Enough time has passed, so the request fires now. executePendingRequest also stamps the
        // time again when it runs.
        lastProcessTime = currentTime;
        return 0;
    }

    /**
     * 执行待处理的请求
     */
    private void executePendingRequest() {
        if (!hasPendingRequest) {
            return;
        }

        // The time is stamped when the request actually fires, so the next interval is measured
        // from the real send moment and not from when the request was submitted.
        lastProcessTime = System.currentTimeMillis();
        SFPreviewFrame contextToSend = pendingContext;
        pendingContext = null;
        hasPendingRequest = false;
        fireCallback(contextToSend);
    }

    /**
     * 触发回调
     */
    private void fireCallback(final SFPreviewFrame context) {
        // The callback field is read when this runnable runs on the callback thread. If no
        // callback is set by then, the frame is silently dropped.
        callbackHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onFireSendRequest(SFFpsController.this, context);
                }
            }
        });
    }

    /**
     * 回调接口
     */
    public interface Callback {
        /**
         * 触发发送请求
         *
         * @param controller FPS控制器
         * @param context    上下文数据
         */
        void onFireSendRequest(SFFpsController controller, SFPreviewFrame context);
    }
}
