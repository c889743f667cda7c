/*
 * Carries only the preview mode. The parent is built with 0 and 0, and any int is stored as given,
 * so NAV_MODE_MAP and NAV_MODE_INFO are named values rather than enforced ones.
 */
package com.lordanix.sifliotasdk.modules.sol2.packet.response;

/**
 * 查询观影小窗的图像类型
 */
public class Sol2DfuWatchfaceVideoModeResponse extends Sol2DfuFilePacketResponse {

    /**
     * 预览界面类型
     */
    private int previewMode;

    /**
     * 导航地图模式
     */
    public static final int NAV_MODE_MAP = 1;

    /**
     * 信息模式
     */
    public static final int NAV_MODE_INFO = 2;


    public Sol2DfuWatchfaceVideoModeResponse(int previewMode) {
        super(0, 0);
        this.previewMode = previewMode;
    }

    public int getPreviewMode() {
        return previewMode;
    }
}
