/*
 * Integer codes for the sol2 DFU messages, mostly in request/response pairs numbered one after the
 * other. Sol2ResponseFactory matches the 16-bit command read from the first two bytes of incoming
 * data against the response codes here. The constants are not listed in numeric order: the last
 * two fall between other groups.
 */
package com.lordanix.sifliotasdk.modules.sol2.packet;

public class Sol2MessageType {

    public static final int DFU_LINK_LOSE_CHECK_REQ_RESPONSE = 0x23;
    public static final int DFU_LINK_LOSE_CHECK_SEND_REQ = 0x24;
    public static final int DFU_VERSION_REQ = 0x28;
    public static final int DFU_VERSION_RSP = 0x29;

    public static final int DFU_FILE_INIT_REQUEST_EXT = 0x2B;
    public static final int DFU_FILE_INIT_RESPONSE_EXT = 0x2C;
    public static final int DFU_FILE_INIT_COMPLETED_REQUEST = 0x2D;
    public static final int DFU_FILE_INIT_COMPLETED_RESPONSE = 0x2E;
    public static final int DFU_FILE_START_REQUEST_EXT = 0x2F;
    public static final int DFU_FILE_START_RESPONSE_EXT = 0x30;
    public static final int DFU_FILE_PACKET_EXT = 0x31;
    public static final int DFU_FILE_PACKET_RESPONSE_EXT = 0x32;
    public static final int DFU_FILE_END_REQUEST_EXT = 0x33;
    public static final int DFU_FILE_END_RESPONSE_EXT = 0x34;
    public static final int DFU_FILE_TOTAL_END_REQUEST_EXT = 0x35;
    public static final int DFU_FILE_TOTAL_END_RESPONSE_EXT = 0x36;

    /**
     * Unlike the other response types, this abort code is parsed on receipt as a response in its
     * own right, with no paired response code.
     */
    public static final int DFU_ABORT_CMD = 0x37;
    public static final int DFU_CANCEL_REQUEST = 0x38;
    public static final int DFU_CANCEL_RESPONSE = 0x39;

    /**
     * Codes for sending in continual packet mode; the factory parses the error and mode-change
     * replies under the video preview names.
     */
    public static final int DFU_FILE_CONTINUAL_PACKET_REQUEST = 0x3B;
    public static final int DFU_FILE_CONTINUAL_PACKET_ERROR_RESPONSE = 0x3C;
    public static final int DFU_FILE_CONTINUAL_PACKET_MODE_RESPONSE = 0x3D;

    public static final int DFU_LINK_LOSE_CHECK_FINISH_RSP = 0x3A;
    public static final int DFU_REBOOT_CMD = 0x2A;
}
