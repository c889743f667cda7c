/*
 * Numeric image IDs naming the flash region an OTA V3 image is written to, with one set of names
 * for NOR flash and another for NAND flash.
 */
package com.lordanix.sifliotasdk.modules.sol2.usermodel;

/**
 * 新的OTA 通信协议中， 镜像ID，用来标示镜像所在的flash位置。
 */
public class OtaV3ImageID {
    public static final int HCPU = 0;
    public static final int LCPU = 1;
    public static final int LCPU_PATCH = 2;

    /* NOR FLASH */
    public static final int NOR_RES = 3;
    public static final int NOR_FONT = 4;
    public static final int NOR_OTA_MANAGER = 6;
    public static final int NOR_ROOT = 5;
    public static final int NOR_TINY_FONT = 7;
    public static final int NOR_FTAB = 8;
    public static final int NOR_BOOTLOADER = 9;

    //========= NAND FLASH =========
    public static final int NAND_PIC = 3;
    public static final int NAND_FONT = 4;
    public static final int NAND_LANG = 5;
    public static final int NAND_RING = 6;
    public static final int NAND_ROOT = 7;
    public static final int NAND_MUSIC = 8;
    public static final int NAND_DYN = 9;
    public static final int NAND_NYM = 10;
    public static final int NAND_FTAB = 11;
    public static final int NAND_IMG_UPDATE = 12;
    public static final int NAND_BOOTLOADER = 13;

    /**
     * 是否有效的image id
     * @param imageID
     * @return
     */
    public static boolean isImageIDValid(int imageID) {
        // Accepts 0 through 50 inclusive, a wider range than the named IDs: 13 and 50 pass, -1 and
        // 51 fail.
        return (imageID >= 0 && imageID <= 50);
    }
}
