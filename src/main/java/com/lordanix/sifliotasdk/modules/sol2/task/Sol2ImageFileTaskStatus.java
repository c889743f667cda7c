/*
 * Integer status codes 0 through 8 naming the stages of an image file transfer; the class holds
 * only constants, with None (0) as the starting value.
 */
package com.lordanix.sifliotasdk.modules.sol2.task;

public class Sol2ImageFileTaskStatus {
    public static final int None = 0;
    /**
     * 发送除 FileData command包以外的数据
     */
    public static final int SEND_CTRL_DATA = 1;
    public static final int CTRL_FILE_END = 2;
    public static final int FILE_START = 3;
    public static final int FILE_DATA = 4;
    public static final int FILE_DATA_LOSE_CHECK_RSP = 5;
    public static final int FILE_END = 6;
    public static final int TOTAL_END = 7;
    public static final int DONE = 8;
}
