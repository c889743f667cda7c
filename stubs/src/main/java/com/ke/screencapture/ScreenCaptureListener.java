// Stand-in for com.ke.screencapture's ScreenCaptureListener: recording started, stopped (with the file), failed, or a frame.
package com.ke.screencapture;

import android.graphics.Bitmap;

public interface ScreenCaptureListener {
    void onScreenCaptureStarted();

    void onScreenCaptureStopped(String savePath);

    void onScreenCaptureError(int errorCode, String message);

    void onScreenCaptureBitmap(Bitmap bitmap);
}
