/*
 * Fixed image ids 0 to 7, one per kind of NAND image file.
 */
package com.lordanix.sifliotasdk.modules.nand.model;

/**
 * Image ids of NAND image files.
 */
public class NandImageID {
    public final static int HCPU = 0;
    public final static int LCPU = 1;
    public final static int PATCH = 2;
    public final static int RES = 3;
    public final static int FONT = 4;
    public final static int EX = 5;
    public final static int OTA_MANAGER = 6;
    public final static int TINY_FONT = 7;

    /**
     * Works only while the ids run without gaps from HCPU to TINY_FONT: 7 passes, while 8 and -1
     * fail.
     */
    public static boolean isImageIDValid(int imageId) {
        return imageId >= HCPU && imageId <= TINY_FONT;
    }
}
