package com.lordanix.sifliotasdk.modules.norv1.task;

/**
 * Plain int state codes for a NorV1 image file task. DONE is the highest value and follows
 * TOTAL_END.
 */
public class OTANorV1ImageFileTaskStatus {
    public static final int NONE = 0;//未开始
    public static final int DFU_INIT = 1;//DFU升级 初始化中
    public static final int WAITING_DEV_REBOOT = 2;//等待设备重启 继续执行 DFU_IMAGE
    public static final int FILE_START = 3;//镜像文件发送开始
    public static final int DFU_IMAGE = 4;//DFU升级 镜像中
    public static final int FILE_END = 5;//镜像文件发送结束
    public static final int TOTAL_END = 6;//传输结束
    public static final int DONE = 7;
}
