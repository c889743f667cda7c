/*
 * State codes a preview video send task passes through: building slices, writing, awaiting a
 * reply, done.
 */
package com.lordanix.sifliotasdk.modules.sol2.task;

public class Sol2PreviewVideoSendTaskStatus {
    public static final int None = 0x00;
    public static final int MAKE_PACKET = 0x01;
    public static final int FILE_DATA = 0x03;
    public static final int FILE_DATA_WAIT_RSP = 0x04;
    public static final int DONE = 0x07;
}
