/*
 * Constants for the image IDs of NOR image files, with a check that accepts IDs 0 to 7 and 11.
 */
package com.lordanix.sifliotasdk.modules.nor;

/**
 * Function: image id of image file
 */
public class NorImageID {
    public final static int HCPU = 0;
    public final static int LCPU = 1;
    public final static int PATCH = 2;
    public final static int RES = 3;
    public final static int FONT = 4;
    public final static int EX = 5;
    public final static int OTA_MANAGER = 6;
    public static final int TINY_FONT = 7;
    public static final int NONE = 255;
    public static final int BOOT_LOADER = 11;

    /**
     * IDs 0 to 7 pass the range test and 11 passes the last test, so 5 and 11 give true, while 8
     * to 10 and NONE (255) give false.
     */
    public static boolean isImageIDValid(int imageId) {
        if(imageId >= HCPU && imageId <= TINY_FONT) {
            return true;
        }
        if (imageId == TINY_FONT) {
            return true;
        }
        return imageId == BOOT_LOADER;
    }
}
