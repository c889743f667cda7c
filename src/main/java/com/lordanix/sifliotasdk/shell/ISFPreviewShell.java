/*
 * Extends a transmission shell with preview-video streaming: start a session toward an address,
 * optionally with a session number, or as a socket server, then push frames and end the session.
 * canSendVideoData lets the caller ask before pushing a frame, and otaVersion reports the OTA
 * version in use.
 */
package com.lordanix.sifliotasdk.shell;

import com.lordanix.siflicore.shell.ISFTransmissionShell;
import com.lordanix.sifliotasdk.manager.SFPreviewVideoConfiguration;
import com.lordanix.sifliotasdk.modules.sol2.ISol2PreviewVideoModuleCallback;
import com.lordanix.sifliotasdk.modules.sol2.frameanalyze.SFPreviewFrame;

/**
 * 这个接口是预览视频使用的，需要跟传输连到一起。
 */
public interface ISFPreviewShell extends ISFTransmissionShell {

    void startPreviewVideo(String otaSftAddr, ISol2PreviewVideoModuleCallback callback, SFPreviewVideoConfiguration configuration);
    void startPreviewVideo(String otaSftAddr, int session, ISol2PreviewVideoModuleCallback callback, SFPreviewVideoConfiguration configuration);

    void startPreviewVideoAsSocketServer(ISol2PreviewVideoModuleCallback callback, SFPreviewVideoConfiguration configuration);

    void sendVideoData(SFPreviewFrame frame);

    void endPreviewVideo();

    boolean canSendVideoData();

    int otaVersion();
}
