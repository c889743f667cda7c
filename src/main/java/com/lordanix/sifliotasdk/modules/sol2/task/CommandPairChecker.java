package com.lordanix.sifliotasdk.modules.sol2.task;

import com.lordanix.sifliotasdk.modules.sol2.packet.Sol2MessageType;

/**
 * Pairs OTA v3 responses with the request they answer.
 */
public class CommandPairChecker {

    /**
     * True when responseCmd answers reqCmd. Aborts and lose checks come from the device on its
     * own and pair with any request.
     */
    public static boolean isCmdPairWithReqCmd(int reqCmd, int responseCmd) {
        switch (responseCmd) {
            case Sol2MessageType.DFU_ABORT_CMD:
            case Sol2MessageType.DFU_LINK_LOSE_CHECK_REQ_RESPONSE:
            case Sol2MessageType.DFU_LINK_LOSE_CHECK_FINISH_RSP:
                return true;
            case Sol2MessageType.DFU_VERSION_RSP:
                return reqCmd == Sol2MessageType.DFU_VERSION_REQ;
            case Sol2MessageType.DFU_FILE_INIT_RESPONSE_EXT:
                return reqCmd == Sol2MessageType.DFU_FILE_INIT_REQUEST_EXT;
            case Sol2MessageType.DFU_FILE_INIT_COMPLETED_RESPONSE:
                return reqCmd == Sol2MessageType.DFU_FILE_INIT_COMPLETED_REQUEST;
            case Sol2MessageType.DFU_FILE_START_RESPONSE_EXT:
                return reqCmd == Sol2MessageType.DFU_FILE_START_REQUEST_EXT;
            case Sol2MessageType.DFU_FILE_PACKET_RESPONSE_EXT:
                // Preview frames (continual packets) are answered with packet responses too.
                return reqCmd == Sol2MessageType.DFU_FILE_PACKET_EXT || reqCmd == Sol2MessageType.DFU_FILE_CONTINUAL_PACKET_REQUEST;
            case Sol2MessageType.DFU_FILE_CONTINUAL_PACKET_ERROR_RESPONSE:
                return reqCmd == Sol2MessageType.DFU_FILE_CONTINUAL_PACKET_REQUEST;
            case Sol2MessageType.DFU_FILE_END_RESPONSE_EXT:
                return reqCmd == Sol2MessageType.DFU_FILE_END_REQUEST_EXT;
            case Sol2MessageType.DFU_FILE_TOTAL_END_RESPONSE_EXT:
                return reqCmd == Sol2MessageType.DFU_FILE_TOTAL_END_REQUEST_EXT;
            case Sol2MessageType.DFU_CANCEL_RESPONSE:
                return reqCmd == Sol2MessageType.DFU_CANCEL_REQUEST;
            default:
                return false;
        }
    }
}
