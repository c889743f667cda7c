/*
 * Tells the device that all NOR v1 images are sent; it replies with DFU_IMAGE_END, whose one-byte
 * result OTANorV1EndIndRequest echoes.
 */
package com.lordanix.sifliotasdk.modules.norv1.packet.request;

import com.lordanix.siflicore.util.ByteUtil;
import com.lordanix.sifliotasdk.modules.norv1.packet.NorV1MessageType;
import com.lordanix.sifliotasdk.packet.SFOtaRequestPacket;

/**
 * All images sent; two reserved zero bytes.
 */
public class OTANorV1TransEndRequest extends SFOtaRequestPacket {

    public OTANorV1TransEndRequest() {
        super(NorV1MessageType.DFU_IMAGE_TRANSMISSION_END);
        setReservedData(ByteUtil.intTo2Bytes(0));
    }
}
