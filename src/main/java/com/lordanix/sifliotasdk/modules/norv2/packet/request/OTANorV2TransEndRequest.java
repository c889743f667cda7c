/*
 * Signals that every NOR v2 image has been sent; the device's DFU_IMAGE_END is the answer paired
 * with it.
 */
package com.lordanix.sifliotasdk.modules.norv2.packet.request;

import com.lordanix.siflicore.util.ByteUtil;
import com.lordanix.sifliotasdk.modules.norv2.packet.NorV2MessageType;
import com.lordanix.sifliotasdk.packet.SFOtaRequestPacket;

/**
 * All images are sent; two reserved zero bytes.
 */
public class OTANorV2TransEndRequest extends SFOtaRequestPacket {

    public OTANorV2TransEndRequest() {
        super(NorV2MessageType.DFU_IMAGE_TRANSMISSION_END);
        // Two zero bytes fill the required reserved payload.
        setReservedData(ByteUtil.intTo2Bytes(0));
    }
}
