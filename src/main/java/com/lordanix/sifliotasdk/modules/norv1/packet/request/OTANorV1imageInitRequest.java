package com.lordanix.sifliotasdk.modules.norv1.packet.request;

import com.lordanix.siflicore.util.ByteUtil;
import com.lordanix.sifliotasdk.modules.norv1.packet.NorV1MessageType;
import com.lordanix.sifliotasdk.packet.SFOtaRequestPacket;

/**
 * Starts a NOR v1 download: hot flag (1 byte), then the vendor control file.
 */
public class OTANorV1imageInitRequest extends SFOtaRequestPacket {

    public OTANorV1imageInitRequest(byte[] ctrlData, boolean hot) {
        super(NorV1MessageType.DFU_IMAGE_INIT_REQUEST);
        setReservedData(ByteUtil.mergeArrays(ByteUtil.intTo1Bytes(hot ? 1 : 0), ctrlData));
    }
}
