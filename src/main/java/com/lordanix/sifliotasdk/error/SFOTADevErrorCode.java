/*
 * Result codes sent back by the device firmware, where 0 means success; value 13 appears under
 * both a NAND resource name and a V3 packet name.
 */
package com.lordanix.sifliotasdk.error;

/**
 * 固件返回的错误
 */
public final class SFOTADevErrorCode {

    public static final int  SUCCESS =  0;

    public static final int NAND_RES_DID_DOWNLOAD =  14;

    public static final int NAND_RES_DATA_INDEX_ERROR =  13;


    public static final int V3_PACKET_INDEX_ERROR = 13;

    public static final int V3_IMAGE_RESEND_BIN_ERROR = 19;

    public static final int V3_PACKET_VERIFY_ERROR = 15;

}
