package com.lordanix.sifliotasdk.modules.norv1.packet.request;

import com.lordanix.siflicore.util.ByteUtil;
import com.lordanix.sifliotasdk.modules.norv1.packet.NorV1MessageType;
import com.lordanix.sifliotasdk.packet.SFOtaRequestPacket;

/**
 * Answers the device's DFU_END, echoing its result in one byte, then two reserved zero bytes.
 */
public class OTANorV1EndIndRequest extends SFOtaRequestPacket {

    public OTANorV1EndIndRequest(int result) {
        super(NorV1MessageType.DFU_IMAGE_END);
        setReservedData(ByteUtil.mergeArrays(ByteUtil.intTo1Bytes(result), ByteUtil.intTo2Bytes(0)));
    }
}
