/*
 * Keeps a preview-video stream alive by checking every two seconds whether the sender has reported
 * a new frame count. The sending module calls updateImageCount after each frame, and a Timer
 * thread runs onTimer. onTimer compares that count with the value seen on the previous tick and,
 * if nothing changed, asks the callback for another frame. startWatch resets both counters and
 * starts a fresh timer, and stopWatch or stopTimer cancels it.
 */
package com.lordanix.sifliotasdk.modules.sol2.task;

import com.lordanix.siflicore.log.SFLog;

import java.util.Timer;
import java.util.TimerTask;

/**
 * @hide
 *  @brief 在发送预览视频的过程中挂一个timer
 *  @brief 外部模块每发送一帧就更新一次计数
 *  @brief 每隔2s检测一下发送是否继续，如果停了就让回调生成下一帧
 *
 */

public class Sol2PreviewVideoSendWatcher {
    private final String TAG = "Sol2PreviewVideoSendWatcher";

    /**
     * Written on the sender's thread and read on the Timer thread, hence volatile; it holds the
     * absolute count passed in, not an increment.
     */
    private volatile long imageCount;

    private ISol2PreviewVideoSendTaskCallback callback;

    private Timer timer;

    private TimerTask timerTask;

    private long timerWatchCount;

    public Sol2PreviewVideoSendWatcher(ISol2PreviewVideoSendTaskCallback callback) {
        this.callback = callback;
    }

    public void startWatch() {
        SFLog.i(TAG, "startWatchWithTask");

        imageCount = 0;
        timerWatchCount = 0;

        // 启动一个定时器, 2秒触发一次
        startTimer();
    }

    /**
     * @brief update image count outer module
     * @param count
     */
    public void updateImageCount(long count) {
        SFLog.i(TAG, "updateImageCount %d", count);
        this.imageCount = count;
    }

    public void stopWatch() {
        SFLog.i(TAG, "stopWatch");

        stopTimer();
    }

    private void startTimer() {
        // 先停止已有的定时器，防止多次启动导致多个线程同时运行
        if (timer != null) {
            timer.cancel();
        }

        // 创建新的定时器任务
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // 每隔2s调用一次onTimer方法
                onTimer();
            }
        };

        // 创建新的定时器并启动任务
        timer = new Timer();
        // A zero delay makes the first check run at once. With both counters just reset to 0, that
        // check finds them equal and requests a frame, unless updateImageCount has already changed
        // the count.
        timer.schedule(timerTask, 0, 2 * 1000); // 延迟0秒，每隔2000毫秒运行一次
    }

    public void stopTimer() {
        // 取消定时器
        if (timer != null) {
            timer.cancel();
        }
    }

    private void onTimer() {
        SFLog.i(TAG, "2s timer check...imagecount %d watchcount %d", imageCount, timerWatchCount);

        // Example: at start 0 equals 0, so a frame is requested; the sender then reports 1, so at
        // 2 s 1 differs from 0 and 1 is recorded; if no new frame arrives by 4 s, 1 equals 1 and
        // makeNextFrame runs.
        if (imageCount != timerWatchCount) {
            SFLog.i(TAG, "it's working...good.");
            timerWatchCount = imageCount;
        } else {
            SFLog.i(TAG, "t's stop,send image to make it live.");
            makeNextFrame();
        }
    }

    /**
     * @brief ask the callback to make the next frame.
     */
    private void makeNextFrame() {
        if (callback != null) {
            callback.makeNextFrame(1.f);
        }
    }
}
