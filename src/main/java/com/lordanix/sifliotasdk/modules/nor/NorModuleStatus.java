/*
 * Values for NorModule's main status; 2 is not used, and the fields are plain int values compared
 * with ==.
 */
package com.lordanix.sifliotasdk.modules.nor;

public class NorModuleStatus {
    public static int NONE = 0; //默认
    public static int INIT_CONNECTING = 1; //初始连接，等待握手
    public static int WAITING_DEV_REBOOT = 3; //等待设备重启，断开连接
    public static int IMAGE_CONNECTING = 4; //设备重启后重新连接，等待握手
    public static int DFU_IMAGE = 5; //传递镜像阶段
    public static int DONE = 6; //升级完成
}
