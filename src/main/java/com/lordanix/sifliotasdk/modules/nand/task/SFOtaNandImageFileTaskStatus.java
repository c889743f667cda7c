/*
 * Integer constants for the states of an image file task, from None (0) through DONE (6), with
 * INIT_COMPLETE taking the next value, 7.
 */
package com.lordanix.sifliotasdk.modules.nand.task;

public class SFOtaNandImageFileTaskStatus {
    public static final int None = 0;
    public static final int INIT = 1;
    public static final int FILE_START = 2;
    public static final int FILE_DATA = 3;
    public static final int FILE_END = 4;
    public static final int TOTAL_END = 5;
    public static final int DONE = 6;
    public static final int INIT_COMPLETE = 7;
}
