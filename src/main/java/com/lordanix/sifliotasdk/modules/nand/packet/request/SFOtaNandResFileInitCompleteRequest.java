/*
 * Builds a request packet with superclass code 23 whose reserved data begins with one resume flag
 * byte, 1 for true and 0 for false; the fields keep the constructor arguments.
 */
package com.lordanix.sifliotasdk.modules.nand.packet.request;

import com.lordanix.siflicore.util.ByteUtil;
import com.lordanix.sifliotasdk.packet.SFOtaRequestPacket;

public class SFOtaNandResFileInitCompleteRequest extends SFOtaRequestPacket {
    private boolean resume;
    private int needBlockCount;
    private int otaVersion;

    public SFOtaNandResFileInitCompleteRequest(boolean resume, int needBlockCount, int otaVersion) {
        super(23);
        this.resume = resume;
        this.needBlockCount = needBlockCount;
        this.otaVersion = otaVersion;
        byte [] resumeArray = new byte[]{(byte) (resume?1:0)};
        // Version 0 sends only the flag byte. Any other version appends needBlockCount as four
        // bytes, so resume true with 3 blocks gives five bytes: 1, then the 4-byte form of 3.
        if(otaVersion==0) {
            setReservedData(resumeArray);
        } else {
            setReservedData( ByteUtil.mergeArrays(resumeArray, ByteUtil.intTo4Bytes(needBlockCount)));
        }
    }

}
