package com.lordanix.sifliotasdk.modules.norv2.packet;

/**
 * Pairs NOR v2 responses with the request they answer.
 */
public class NorV2MessageUtils {

    /**
     * True when rspType answers reqType. Messages the device starts on its own (lose check,
     * abort) match any request.
     */
    public static boolean isRspMessageMatch(int rspType, int reqType) {
        switch (rspType) {
            case NorV2MessageType.LINK_LOSE_CHECK_REQUEST:
            case NorV2MessageType.ABORT:
                return true;
            case NorV2MessageType.DFU_IMAGE_INIT_RESPONSE_EXT:
                return reqType == NorV2MessageType.DFU_IMAGE_INIT_REQUEST_EXT;
            case NorV2MessageType.DFU_IMAGE_START_RESPONSE:
                return reqType == NorV2MessageType.DFU_IMAGE_START_REQUEST;
            case NorV2MessageType.DFU_IMAGE_PACKET_DATA_RESPONSE:
                return reqType == NorV2MessageType.DFU_IMAGE_PACKET_DATA;
            case NorV2MessageType.DFU_IMAGE_END_RESPONSE:
                return reqType == NorV2MessageType.DFU_IMAGE_END_REQUEST;
            case NorV2MessageType.DFU_IMAGE_END:
                return reqType == NorV2MessageType.DFU_IMAGE_TRANSMISSION_END;
            default:
                return false;
        }
    }
}
