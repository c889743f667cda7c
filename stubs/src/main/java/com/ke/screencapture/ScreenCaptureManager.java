// Stand-in for com.ke.screencapture's ScreenCaptureManager: records the activity's window into an MP4 by drawing its views onto a MediaRecorder surface.
package com.ke.screencapture;

import android.app.Activity;
import android.graphics.Canvas;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ScreenCaptureManager {
    public static final int ERROR_START = 1003;
    private static final int FPS = 20;
    private static ScreenCaptureManager instance;
    private final List<ScreenCaptureListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Activity activity;
    private MediaRecorder recorder;
    private Surface surface;
    private String path;

    private ScreenCaptureManager(Activity activity) {
        this.activity = activity;
    }

    public static synchronized ScreenCaptureManager getInstance(Activity activity) {
        if (instance == null) instance = new ScreenCaptureManager(activity);
        return instance;
    }

    public void resetActivity(Activity activity) {
        this.activity = activity;
    }

    public void registerListener(ScreenCaptureListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void unregisterListener(ScreenCaptureListener listener) {
        listeners.remove(listener);
    }

    /** Starts recording into savePath; the first argument is the caller's capture mode and is not used here. */
    public void startScreenCapture(int mode, String savePath) {
        if (recorder != null) return;
        View root = activity.getWindow().getDecorView();
        try {
            recorder = new MediaRecorder();
            recorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            recorder.setVideoSize(root.getWidth() / 2 * 2, root.getHeight() / 2 * 2);
            recorder.setVideoFrameRate(FPS);
            recorder.setVideoEncodingBitRate(4_000_000);
            recorder.setOutputFile(savePath);
            recorder.prepare();
            surface = recorder.getSurface();
            recorder.start();
        } catch (Exception e) {
            release();
            for (ScreenCaptureListener l : new ArrayList<>(listeners)) l.onScreenCaptureError(ERROR_START, String.valueOf(e.getMessage()));
            return;
        }
        path = savePath;
        for (ScreenCaptureListener l : new ArrayList<>(listeners)) l.onScreenCaptureStarted();
        handler.post(frame);
    }

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            if (surface == null) return;
            try {
                Canvas canvas = surface.lockCanvas(null);
                activity.getWindow().getDecorView().draw(canvas);
                surface.unlockCanvasAndPost(canvas);
            } catch (Exception ignored) {
                // A frame that cannot be drawn is skipped.
            }
            handler.postDelayed(this, 1000 / FPS);
        }
    };

    public void stopScreenCapture() {
        if (recorder == null) return;
        handler.removeCallbacks(frame);
        boolean ok = true;
        try {
            recorder.stop();
        } catch (Exception e) {
            ok = false;
        }
        release();
        for (ScreenCaptureListener l : new ArrayList<>(listeners)) {
            if (ok) l.onScreenCaptureStopped(path);
            else l.onScreenCaptureError(ERROR_START, "recording failed");
        }
    }

    private void release() {
        handler.removeCallbacks(frame);
        if (recorder != null) recorder.release();
        recorder = null;
        surface = null;
    }

    public void destroy() {
        if (recorder != null) stopScreenCapture();
        listeners.clear();
        instance = null;
    }
}
