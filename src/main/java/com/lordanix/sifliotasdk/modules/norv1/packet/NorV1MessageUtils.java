package com.lordanix.sifliotasdk.modules.norv1.packet;

/**
 * Pairs NOR v1 responses with the request they answer.
 */
public class NorV1MessageUtils {

    /**
     * True when rspType answers reqType. Lose checks and aborts come from the device on its own
     * and match any request.
     */
    public static boolean isRspMessageMatch(int rspType, int reqType) {
        switch (rspType) {
            case NorV1MessageType.LINK_LOSE_CHECK_REQUEST:
            case NorV1MessageType.ABORT:
                return true;
            case NorV1MessageType.DFU_IMAGE_INIT_RESPONSE:
                return reqType == NorV1MessageType.DFU_IMAGE_INIT_REQUEST;
            case NorV1MessageType.DFU_IMAGE_RESUME_RESPONSE:
                return reqType == NorV1MessageType.DFU_IMAGE_RESUME_REQUEST;
            case NorV1MessageType.DFU_IMAGE_START_RESPONSE:
                return reqType == NorV1MessageType.DFU_IMAGE_START_REQUEST;
            case NorV1MessageType.DFU_IMAGE_PACKET_DATA_RESPONSE:
                return reqType == NorV1MessageType.DFU_IMAGE_PACKET_DATA;
            case NorV1MessageType.DFU_IMAGE_END_RESPONSE:
                return reqType == NorV1MessageType.DFU_IMAGE_END_REQUEST;
            case NorV1MessageType.DFU_IMAGE_END:
                return reqType == NorV1MessageType.DFU_IMAGE_TRANSMISSION_END;
            default:
                return false;
        }
    }
}
