/*
 * Builds the request packet for command 59, which carries one slice of a watchface video file
 * together with the file length, slice index, slice length, transfer type and file type. The
 * constructor validates the transfer type, stores the fields for the getters and writes the
 * encoded payload through setReservedData.
 */
package com.lordanix.sifliotasdk.modules.sol2.packet.request;

import com.lordanix.siflicore.error.SFException;
import com.lordanix.siflicore.util.ByteUtil;
import com.lordanix.sifliotasdk.packet.SFOtaRequestPacket;

public class SFWatchfaceVideoDataRequest extends SFOtaRequestPacket {
    private int dataType;
    private int fileLen;
    private int dataLen;
    private byte[] fileData;
    private int index;
    private boolean needRsp;

    /**
     * 构造函数
     *
     * @param dataType 文件传输类型
     * @param fileLen  文件总长度
     * @param index    索引
     * @param dataLen  文件分片数据实际长度
     * @param fileData 文件分片数据
     * @param fileType 文件类型
     * @param needRsp  是否需要响应
     * @throws SFException 不支持的文件传输类型
     */
    public SFWatchfaceVideoDataRequest(int dataType, int fileLen, int index, int dataLen, byte[] fileData, byte fileType, boolean needRsp) throws SFException {
        super(59);
        // Only SINGLE through LAST (0 to 3) are accepted. Any other value throws code 100 before
        // any field or payload is set.
        if (dataType < SFWatchfaceVideoDataType.SINGLE || dataType > SFWatchfaceVideoDataType.LAST) {
            throw new SFException(100, "not support data type=" + dataType + ",please construct by other method");
        }
        this.dataType = dataType;
        this.fileLen = fileLen;
        this.dataLen = dataLen;
        this.fileData = fileData;
        this.index = index;
        // needRsp is stored only for isNeedRsp and is not written into the payload.
        this.needRsp = needRsp;

        byte[] fileLenBytes = ByteUtil.intTo4Bytes(fileLen);
        byte[] indexBytes = ByteUtil.intTo4Bytes(this.index);
        byte[] dataLenBytes = ByteUtil.intTo2Bytes(this.dataLen);
        byte[] dataTypeBytes = ByteUtil.intTo1Bytes(this.dataType);
        byte[] typeBytes = new byte[]{fileType};
        // The payload is a 12-byte header (fileLen 4, index 4, dataLen 2, dataType 1, fileType 1)
        // followed by fileData. A 200-byte slice gives 212 bytes.
        byte[] res = ByteUtil.mergeArrays(fileLenBytes, indexBytes);
        res = ByteUtil.mergeArrays(res, dataLenBytes);
        res = ByteUtil.mergeArrays(res, dataTypeBytes);
        res = ByteUtil.mergeArrays(res, typeBytes);
        res = ByteUtil.mergeArrays(res, fileData);
        setReservedData(res);
    }

    public int getDataType() {
        return dataType;
    }

    public boolean isNeedRsp() {
        return needRsp;
    }
}
