/*
 * Builds a request packet whose superclass is given the fixed code 36 and whose reserved data is
 * zero written as two bytes.
 */
package com.lordanix.sifliotasdk.modules.nand.packet.request;

import com.lordanix.siflicore.util.ByteUtil;
import com.lordanix.sifliotasdk.packet.SFOtaRequestPacket;

public class SFOTANandLosCheckResponse extends SFOtaRequestPacket {
    public SFOTANandLosCheckResponse() {
        super(36);
        int reservedData = 0 ;
        setReservedData(ByteUtil.intTo2Bytes(reservedData));
    }
}
