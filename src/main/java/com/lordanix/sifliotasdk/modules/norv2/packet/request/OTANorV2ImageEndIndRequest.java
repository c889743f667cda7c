package com.lordanix.sifliotasdk.modules.norv2.packet.request;

import com.lordanix.siflicore.util.ByteUtil;
import com.lordanix.sifliotasdk.modules.norv2.packet.NorV2MessageType;
import com.lordanix.sifliotasdk.packet.SFOtaRequestPacket;

/**
 * Answers the device's DFU_END: the device's result echoed in one byte, then two reserved zero bytes.
 */
public class OTANorV2ImageEndIndRequest extends SFOtaRequestPacket {

    public OTANorV2ImageEndIndRequest(int result) {
        super(NorV2MessageType.DFU_IMAGE_END);
        setReservedData(ByteUtil.mergeArrays(ByteUtil.intTo1Bytes(result), ByteUtil.intTo2Bytes(0)));
    }
}
