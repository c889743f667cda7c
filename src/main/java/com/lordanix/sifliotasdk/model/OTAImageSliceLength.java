/*
 * Slice sizes in bytes for image transfer, one for NAND and one for NOR targets.
 */
package com.lordanix.sifliotasdk.model;

public class OTAImageSliceLength {
    public static final int NAND_SLICE_LENGTH = 2084;
    public static final int NOR_SLICE_LENGTH = 548;
}
