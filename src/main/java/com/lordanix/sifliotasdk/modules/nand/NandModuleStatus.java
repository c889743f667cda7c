/*
 * Integer phases of a NAND push as kept in NandModule's mainStatus, running from NONE through
 * connecting, resource and image sending to DONE.
 */
package com.lordanix.sifliotasdk.modules.nand;

public class NandModuleStatus {
    public final static int NONE = 0;
    public final static int LOADING_FILE = 1; //加载文件中
    public final static int CONNECTING = 2; //连接蓝牙中，等待连接中
    public final static int RESOURCE = 3; //正在发送资源文件，处于资源章节
    public final static int IMAGE = 4; //正在发送镜像文件，处于镜像章节
    public final static int DONE = 5; //推送完成
}
