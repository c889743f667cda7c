package com.lordanix.siflicore.util;

public class DataTool {

    /** Slices of sliceLength needed for totalBytes (the last one may be short). */
    public static int computeSliceCount(long totalBytes, int sliceLength) {
        if (sliceLength <= 0) {
            return 0;
        }
        return (int) ((totalBytes + sliceLength - 1) / sliceLength);
    }

    /** Blocks of eachLength a file of fileLength bytes takes. */
    public static int calculateFileBlock(int eachLength, int fileLength) {
        return computeSliceCount(fileLength, eachLength);
    }
}
