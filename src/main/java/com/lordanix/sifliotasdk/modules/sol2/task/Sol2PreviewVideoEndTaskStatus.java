/*
 * States held in Sol2PreviewVideoEndTask.resStatus, which goes WAITING_END, FILE_END, TOTAL_END,
 * DONE from None (0).
 */
package com.lordanix.sifliotasdk.modules.sol2.task;

public class Sol2PreviewVideoEndTaskStatus {
    public static final int None = 0;
    /**
     * 等待发送End指令
     */
    public static final int WAITING_END = 1;
    /**
     * 发送完End
     */
    public static final int FILE_END = 5;

    public static final int TOTAL_END = 6;

    public static final int DONE = 7;

}
