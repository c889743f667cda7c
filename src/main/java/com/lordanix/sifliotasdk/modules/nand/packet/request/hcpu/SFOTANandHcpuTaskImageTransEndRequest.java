/*
 * Builds the command 0x0C packet that ends the whole NAND image transfer; the device answers with
 * 0x0D.
 */
package com.lordanix.sifliotasdk.modules.nand.packet.request.hcpu;

import com.lordanix.siflicore.util.ByteUtil;
import com.lordanix.sifliotasdk.packet.SFOtaRequestPacket;

/**
 * All images sent; two reserved zero bytes.
 */
public class SFOTANandHcpuTaskImageTransEndRequest extends SFOtaRequestPacket {

    public SFOTANandHcpuTaskImageTransEndRequest() {
        super(0x0C);
        setReservedData(ByteUtil.intTo2Bytes(0));
    }
}
