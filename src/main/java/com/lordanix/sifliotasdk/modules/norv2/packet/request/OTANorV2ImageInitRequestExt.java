package com.lordanix.sifliotasdk.modules.norv2.packet.request;

import com.lordanix.siflicore.util.ByteUtil;
import com.lordanix.sifliotasdk.modules.norv2.packet.NorV2MessageType;
import com.lordanix.sifliotasdk.packet.SFOtaRequestPacket;

/**
 * Starts the NOR v2 download; the payload is the vendor control file.
 */
public class OTANorV2ImageInitRequestExt extends SFOtaRequestPacket {

    public OTANorV2ImageInitRequestExt(byte[] ctrlData) {
        super(NorV2MessageType.DFU_IMAGE_INIT_REQUEST_EXT);
        setReservedData(ctrlData);
    }
}
