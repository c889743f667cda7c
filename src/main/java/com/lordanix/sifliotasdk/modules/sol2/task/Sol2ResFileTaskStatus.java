/*
 * Integer codes for the stages of a resource-file transfer task, running from None (0) through
 * file start, data, loss-check response, file end and total end to DONE (7).
 */
package com.lordanix.sifliotasdk.modules.sol2.task;

/**
 * @hide
 */
public class Sol2ResFileTaskStatus {

    public static final int None = 0;

    public static final int FILE_START = 2;
    /**
     * handle FILE_DATA to write
     */
    public static final int FILE_DATA = 3;
    /**
     * 检查丢包
     */
    public static final int FILE_DATA_LOSE_CHECK_RSP = 4;

    public static final int FILE_END = 5;

    public static final int TOTAL_END = 6;
    /**
     * 已经结束
     */
    public static final int DONE = 7;

}
