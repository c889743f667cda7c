/*
 * The phone's answer to the device's LINK_LOSE_CHECK_REQUEST, sent with code
 * LINK_LOSE_CHECK_RESPONSE.
 */
package com.lordanix.sifliotasdk.modules.norv1.packet.request;

import com.lordanix.siflicore.util.ByteUtil;
import com.lordanix.sifliotasdk.modules.norv1.packet.NorV1MessageType;
import com.lordanix.sifliotasdk.packet.SFOtaRequestPacket;

/**
 * Answers the device's progress query; two reserved bytes.
 */
public class OTANorV1LoseCheckResponse extends SFOtaRequestPacket {

    public OTANorV1LoseCheckResponse(int reserved) {
        super(NorV1MessageType.LINK_LOSE_CHECK_RESPONSE);
        // The reserved value is written as the whole two-byte payload; no progress data goes back.
        setReservedData(ByteUtil.intTo2Bytes(reserved));
    }
}
