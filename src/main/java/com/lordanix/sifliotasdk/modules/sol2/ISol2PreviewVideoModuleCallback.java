/*
 * Listener the preview-video side reports to with progress, frame rate, mode changes, readiness to
 * send images, and sent-versus-total image counts.
 */
package com.lordanix.sifliotasdk.modules.sol2;

/** Sol2预览模块回调接口 */
public interface ISol2PreviewVideoModuleCallback {

  public void onMakeNextFrame(float progress);

  public void onPreviewFps(float fps);

  public void onPreviewModeChanged(int mode);

  public void onReadyToSendImage(); // 可以发送图像了

  public void onSendImageCount(long count, long totalCount);
}
