/*
 * Integer step codes 0 to 7 for a norv2 image-file task, ordered from NONE through reboot wait and
 * transfer steps to DONE.
 */
package com.lordanix.sifliotasdk.modules.norv2.task;

public class SFOtaNorV2ImageFileTaskStatus {
    public static final int NONE = 0;
    public static final int DFU_INIT = 1;
    public static final int WAITING_DEV_REBOOT = 2;
    public static final int FILE_START = 3;
    public static final int DFU_IMAGE = 4;
    public static final int FILE_END = 5;
    public static final int TOTAL_END = 6;
    public static final int DONE = 7;
}
