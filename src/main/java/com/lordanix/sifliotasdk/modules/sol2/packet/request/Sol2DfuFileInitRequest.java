/*
 * Builds the command-43 request that describes an upgrade file before its data is sent. Each field
 * feeds setPayload, which rebuilds the whole payload, so any later change such as setPhoneType
 * must call it again to reach the packet.
 */
package com.lordanix.sifliotasdk.modules.sol2.packet.request;

import com.lordanix.siflicore.util.ByteUtil;
import com.lordanix.sifliotasdk.packet.SFOtaRequestPacket;

public class Sol2DfuFileInitRequest extends SFOtaRequestPacket {
    private int otaType;
    private int fileCount;
    private int fileLength;
    private byte[] fileMd5;

    private int phoneType;

    private int otaVersion;

    private int align;

    /**
     * Payload order is version (2 bytes), otaType (2), fileCount (4), fileLength (4), fileMd5,
     * phoneType (1), align (1). The version is always 4 and phoneType defaults to 2. With a
     * 16-byte fileMd5 the payload is 30 bytes.
     */
    public Sol2DfuFileInitRequest(int otaType, int fileCount, int fileLength, byte[] fileMd5, int align) {
        super(43);
        this.otaVersion = 4;
        this.otaType = otaType;
        this.fileCount = fileCount;
        this.fileLength = fileLength;
        this.fileMd5 = fileMd5;
        this.phoneType = 2;
        this.align = align;
        setPayload();
    }

    /**
     * Each call replaces the reserved data with a payload encoded from the current field values.
     * The fileMd5 bytes are appended as given, so their length sets the payload size.
     */
    private void setPayload() {
        byte[] versionBytes = ByteUtil.intTo2Bytes(this.otaVersion);
        byte[] typeBytes = ByteUtil.intTo2Bytes(this.otaType);
        byte[] fileCountBytes = ByteUtil.intTo4Bytes(this.fileCount);
        byte[] lengthBytes = ByteUtil.intTo4Bytes(this.fileLength);
        byte[] phoneTypeBytes = ByteUtil.intTo1Bytes(this.phoneType);
        byte[] alignTypeBytes = ByteUtil.intTo1Bytes(this.align);
        byte[] res = ByteUtil.mergeArrays(versionBytes, typeBytes);
        res = ByteUtil.mergeArrays(res, fileCountBytes);
        res = ByteUtil.mergeArrays(res, lengthBytes);
        res = ByteUtil.mergeArrays(res, this.fileMd5);
        res = ByteUtil.mergeArrays(res, phoneTypeBytes);
        res = ByteUtil.mergeArrays(res, alignTypeBytes);


        setReservedData(res);
    }

    /**
     * The new phoneType only takes effect because setPayload runs again here. Without it, the
     * default value 2 set in the constructor would stay in the payload.
     */
    public void setPhoneType(int type) {
        this.phoneType = type;
        setPayload();
    }
}
