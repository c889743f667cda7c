package com.lordanix.sifliotasdk.modules.sol2.packet.request;

/**
 * 升级类型
 */
public class Sol2DfuType {
    /**
     * OTA升级
     */
    public static final int OTA = 1;

    /**
     * 表盘升级
     */
    public static final int WATCHFACE = 2;
}
