package com.lordanix.sifliotasdk.modules.norv2.packet;

/**
 * 请求枚举
 */
public class NorV2MessageType {
    // 下载请求
    public static final int DFU_IMAGE_START_REQUEST = 0x0006;
    // 下载请求 响应
    public static final int DFU_IMAGE_START_RESPONSE = 0x0007;
    // 镜像传输请求
    public static final int DFU_IMAGE_END_REQUEST = 0x0008;
    // 镜像传输请求响应
    public static final int DFU_IMAGE_END_RESPONSE = 0x0009;
    // 镜像数据包
    public static final int DFU_IMAGE_PACKET_DATA = 0x000A;
    // 镜像数据包 响应
    public static final int DFU_IMAGE_PACKET_DATA_RESPONSE = 0x000B;
    // 镜像发送完成
    public static final int DFU_IMAGE_TRANSMISSION_END = 0x000C;
    // 镜像结束
    public static final int DFU_IMAGE_END = 0x000D;

    // v2 下载初始化请求
    public static final int DFU_IMAGE_INIT_REQUEST_EXT = 0x0020;
    // v2 下载初始化响应
    public static final int DFU_IMAGE_INIT_RESPONSE_EXT = 0x0021;
    // v2 下载初始化完成
    public static final int DFU_IMAGE_INIT_COMPLETED_EXT = 0x0022;
    // v2 LOS 检查
    public static final int LINK_LOSE_CHECK_REQUEST = 0x0023;
    // v2 LOS 检查 响应
    public static final int LINK_LOSE_CHECK_RESPONSE = 0x0024;
    // v2 ABORT
    public static final int ABORT = 0x0025;
}
