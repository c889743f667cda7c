/*
 * Preview callbacks for still images, adding preview mode changes, readiness to send, and frame
 * progress from 0 to 1.
 */
package com.lordanix.sifliotasdk.manager;

public interface ISFPreviewImageManagerCallback extends ISFPreviewManagerCallback {
    void onPreviewModeChange(int previewMode);
    void onReadyToSendImage();

    /**
     *
     * @param progress 0-1
     */
    void onMakeNextFrame(float progress);
}
