/*
 * Builds the start request for one image file, sent under the same message type as resource and
 * control file starts.
 */
package com.lordanix.sifliotasdk.modules.sol2.packet.request;

import com.lordanix.siflicore.util.ByteUtil;
import com.lordanix.sifliotasdk.modules.sol2.packet.Sol2MessageType;
import com.lordanix.sifliotasdk.packet.SFOtaRequestPacket;

/**
 * Starts an image file: file type (1 byte), length (4), slice count (4), imageID (2), flash offset (4, little-endian), resume allowed (1).
 */
public class Sol2DfuImageFileStartRequest extends SFOtaRequestPacket {

    public Sol2DfuImageFileStartRequest(int fileType, int fileLength, int sliceCount, int imageID, byte[] hexOffset, boolean canResume) {
        super(Sol2MessageType.DFU_FILE_START_REQUEST_EXT);
        byte[] data = ByteUtil.mergeArrays(ByteUtil.intTo1Bytes(fileType), ByteUtil.intTo4Bytes(fileLength));
        data = ByteUtil.mergeArrays(data, ByteUtil.intTo4Bytes(sliceCount));
        data = ByteUtil.mergeArrays(data, ByteUtil.intTo2Bytes(imageID));
        // hexOffset is appended as given, without length check or reordering, so the caller must
        // supply the four little-endian bytes.
        data = ByteUtil.mergeArrays(data, hexOffset);
        // The full header is 16 bytes: 1+4+4+2+4+1.
        setReservedData(ByteUtil.mergeArrays(data, ByteUtil.intTo1Bytes(canResume ? 1 : 0)));
    }
}
