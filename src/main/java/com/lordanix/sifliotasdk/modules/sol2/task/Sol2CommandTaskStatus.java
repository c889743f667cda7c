/*
 * Step values for Sol2CommandTask's commandStatus: VERSION_REQ, then INIT_REBOOT or
 * INIT_REBOOT_WAIT, then FILE_INIT, then DONE on success or NONE after an error.
 */
package com.lordanix.sifliotasdk.modules.sol2.task;

public class Sol2CommandTaskStatus {
    public static final int NONE = 0;
    public static final int VERSION_REQ = 1;

    public static final int INIT_REBOOT = 2;
    public static final int INIT_REBOOT_WAIT = 3;

    public static final int FILE_INIT = 4;
    public static final int DONE = 5;
}
