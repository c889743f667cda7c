/*
 * NOR v1 command codes shared by the request classes, OTANorV1ResponseFactory and
 * NorV1MessageUtils.
 */
package com.lordanix.sifliotasdk.modules.norv1.packet;

/**
 * NOR v1 command codes (first two bytes of a message).
 */
public class NorV1MessageType {
    /**
     * Each request from 0x0000 to 0x000C is answered by the code one above it; no response is
     * matched to the two completed codes.
     */
    public static final int DFU_IMAGE_INIT_REQUEST = 0x0000;
    public static final int DFU_IMAGE_INIT_RESPONSE = 0x0001;
    public static final int DFU_IMAGE_INIT_COMPLETED = 0x0002;
    public static final int DFU_IMAGE_RESUME_REQUEST = 0x0003;
    public static final int DFU_IMAGE_RESUME_RESPONSE = 0x0004;
    public static final int DFU_IMAGE_RESUME_COMPLETED = 0x0005;
    public static final int DFU_IMAGE_START_REQUEST = 0x0006;
    public static final int DFU_IMAGE_START_RESPONSE = 0x0007;
    public static final int DFU_IMAGE_END_REQUEST = 0x0008;
    public static final int DFU_IMAGE_END_RESPONSE = 0x0009;
    public static final int DFU_IMAGE_PACKET_DATA = 0x000A;
    public static final int DFU_IMAGE_PACKET_DATA_RESPONSE = 0x000B;
    public static final int DFU_IMAGE_TRANSMISSION_END = 0x000C;
    /**
     * Sent by the device; OTANorV1EndIndRequest echoes it back.
     */
    public static final int DFU_IMAGE_END = 0x000D;
    /**
     * 0x0023 and 0x0025 arrive from the device unprompted; 0x0024 is the phone's answer to 0x0023.
     */
    public static final int LINK_LOSE_CHECK_REQUEST = 0x0023;
    public static final int LINK_LOSE_CHECK_RESPONSE = 0x0024;
    public static final int ABORT = 0x0025;
}
