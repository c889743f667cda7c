/*
 * Stage numbers that tag OTA progress: NAND resources, NAND images, or NOR.
 */
package com.lordanix.sifliotasdk.manager;

/**
 * OTA 进度阶段
 */
public class SFOTAProgressStage {

    public static final int NAND_RES = 0;

    public static final int NAND_IMAGE = 1;

    public static final int NOR = 2;
}
