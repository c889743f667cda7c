/*
 * Represents one resource file to be sent over sol2 and hands it out in fixed-size slices read
 * from disk. The constructor reads the file length, and paddingByte reads it again after it
 * appends padding and CRC bytes. reSliceFile works out the slice count from that length.
 * getSliceData, getSliceLen and getCompleteBytes all rely on sliceLength and sliceCount, so
 * reSliceFile must run before them, and again after padding, or they use zero or stale values.
 */
package com.lordanix.sifliotasdk.modules.sol2.model;

import com.lordanix.siflicore.error.SFException;
import com.lordanix.siflicore.log.SFLog;
import com.lordanix.siflicore.util.DataTool;
import com.lordanix.siflicore.util.FileUtil;
import com.lordanix.siflicore.util.HexUtil;

public class Sol2ResourceFile {

    private static final String TAG = "Sol2ResourceFile";
    private String fileName;
    private String filePath;
    private long fileLength;
    /**
     * Flag that callers set; while it is true, getCompleteBytes reports 0 for every index.
     */
    private boolean isSend;
    private int sliceLength;
    private int sliceCount;
    private int fileType;

    public Sol2ResourceFile(String fileName, String filePath,int fileType) {
        this.fileName = fileName;
        this.filePath = filePath;
        this.fileLength = FileUtil.getFileDataLength(this.filePath);
        this.fileType = fileType;
    }

    /**
     * Until this runs, sliceCount is 0, so hasSlice returns false and every getSliceData call
     * throws.
     */
    public void reSliceFile(int sliceLength){
        this.sliceLength = sliceLength;
        this.sliceCount = DataTool.computeSliceCount(fileLength,sliceLength);
    }

    public void paddingByte(byte byteToPadding) throws SFException {
        // Appends the padding and CRC bytes from FileUtil to the file itself, so the file on disk
        // grows; sliceCount is not recomputed here.
        byte[] paddingAndCrcBytes = FileUtil.appendCRCWithFile(filePath,byteToPadding);
        FileUtil.appendPaddingAndCrcToFile(filePath,paddingAndCrcBytes);
        long totalBytesBefore = fileLength;
        fileLength = FileUtil.getFileDataLength(filePath);
        SFLog.i(TAG,"filename=%s,paddingAndCrcBytes=%s,totalBytes=%d,totalBytesBefore=%d",fileName, HexUtil.encodeHexStr(paddingAndCrcBytes),fileLength,totalBytesBefore);
    }

    public String briefDes(){
        return String.format("<fileName=%s,length=%d>",fileName,fileLength);
    }

    public String getFileName() {
        return fileName;
    }

    public byte[] getSliceData(int sliceIndex) throws SFException {
        if(sliceIndex < 0 || sliceIndex >= sliceCount){
            SFLog.e(TAG,"watchface file slice index out of band.index=%d,sliceCount=%d,path=%s",sliceIndex,sliceCount,this.filePath);
            throw new SFException(100,"watchface file slice index out of band.");
        }
        // The offset is worked out in int arithmetic, e.g. index 3 with 256-byte slices starts at
        // byte 768.
        int offset = sliceIndex * this.sliceLength;
        if(offset >= fileLength){
            SFLog.e(TAG,"getSliceData offset out of fileLength. sliceIndex=%d,sliceCount=%d,sliceLength=%d,offset=%d,fileLength=%d",sliceIndex,sliceCount,sliceLength,offset,fileLength);
            throw new SFException(100,"watchface offset out of fileLength");
        }
        // Asks for a full sliceLength even for the last slice; how many bytes come back when fewer
        // remain is up to FileUtil.
        byte[] data = FileUtil.getFileSliceData(this.filePath,offset,sliceLength);
        return data;
    }

    public int getSliceLen(int sliceIndex){
        if(sliceIndex<0 || sliceIndex >= sliceCount){
            return 0;
        }
        if(sliceIndex < sliceCount - 1){
            return sliceLength;
        }

        // The last slice holds what is left: for 1000 bytes in 4 slices of 256, index 3 starts at
        // 768 and is 232 bytes long.
        if(sliceIndex == sliceCount - 1){
            int offset =  sliceIndex * sliceLength;
            long len = fileLength - offset;
            return (int)len;
        }
        return 0;
    }

    public long getCompleteBytes(int sliceIndex){
        if(this.isSend){
            return 0L;
        }
        if(sliceIndex < 0){
            return 0L;
        }
        if(sliceIndex >= sliceCount){
            return fileLength;
        }
        long sum = 0L;
        // Adds sliceLength once for each slice up to and including sliceIndex: index 3 with
        // 256-byte slices gives 1024, and the cap below turns that into 1000 for a 1000-byte file.
        for(int i = 0;i <= sliceIndex; i++){
            sum += sliceLength;
        }
        if (sum > fileLength){
            return fileLength;
        }
        return sum;
    }

    public int getSliceCount() {
        return sliceCount;
    }

    public long getTotalBytes() {
        return fileLength;
    }

    public boolean hasSlice() {
        return sliceCount > 0;
    }

    public boolean isSend() {
        return isSend;
    }

    public void setSend(boolean send) {
        isSend = send;
    }

    public int getFileType() {
        return fileType;
    }
}
