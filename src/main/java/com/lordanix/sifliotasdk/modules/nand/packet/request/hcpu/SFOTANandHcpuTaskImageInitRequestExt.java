package com.lordanix.sifliotasdk.modules.nand.packet.request.hcpu;

import com.lordanix.siflicore.util.ByteUtil;
import com.lordanix.sifliotasdk.packet.SFOtaRequestPacket;

/**
 * Starts the image stage; the payload is the vendor control file.
 */
public class SFOTANandHcpuTaskImageInitRequestExt extends SFOtaRequestPacket {

    public SFOTANandHcpuTaskImageInitRequestExt(byte[] ctrlData) {
        super(0x20);
        setReservedData(ctrlData);
    }
}
