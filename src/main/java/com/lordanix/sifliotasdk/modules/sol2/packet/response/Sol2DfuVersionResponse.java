/*
 * Response for command 41 that carries the OTA version and the reboot flag from the device. The
 * result is passed to the parent constructor, and the two other values are stored for the getters.
 */
package com.lordanix.sifliotasdk.modules.sol2.packet.response;

import com.lordanix.sifliotasdk.packet.SFOtaResponsePacket;

/**
 * 响应：版本信息
 */
public class Sol2DfuVersionResponse extends SFOtaResponsePacket {
    /**
     * OTA版本
     */
    private int otaVersion;
    /**
     * 是否需要重启
     */
    private boolean needReboot;

    private int result;

    public Sol2DfuVersionResponse(int result, int otaVersion, boolean needReboot) {
        super(41, result);
        this.otaVersion = otaVersion;
        this.needReboot = needReboot;
    }

    public int getOtaVersion() {
        return otaVersion;
    }

    public boolean isNeedReboot() {
        return needReboot;
    }
}
