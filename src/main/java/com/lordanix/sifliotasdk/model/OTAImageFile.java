/*
 * Models one firmware image file on disk, split into fixed-length slices for transfer. The
 * constructor reads the file length once and derives the slice count through DataTool.
 * getSliceData reads a single slice from the file at its offset on each call. getCompleteBytes
 * turns a slice index into a progress byte count. reSliceFile can later switch to another slice
 * length and recompute the count. isSend, fileType and hexOffset are plain values that callers set
 * and read.
 */
package com.lordanix.sifliotasdk.model;

import com.lordanix.siflicore.error.SFException;
import com.lordanix.siflicore.log.SFLog;
import com.lordanix.siflicore.util.DataTool;
import com.lordanix.siflicore.util.FileUtil;

public class OTAImageFile {
    private static final String TAG = "NandImageFile";

    private String path;
    private long totalBytes;
    private int SLICE_LENGTH;
    private int sliceCount;

    private int imageID;
    private boolean isSend;

    private int fileType;
    private String hexOffset;

    public OTAImageFile(int imageID, String path,int SLICE_LENGTH) {
        this.imageID = imageID;
        this.path = path;
        this.SLICE_LENGTH=SLICE_LENGTH;
        // The length is taken once here, so later changes to the file are not reflected in
        // totalBytes or sliceCount.
        long totalBytes = FileUtil.getFileDataLength(path);
        this.totalBytes = totalBytes;
        this.sliceCount = DataTool.computeSliceCount(totalBytes, SLICE_LENGTH);
    }

    public byte[] getSliceData(int index) throws SFException {
        // Valid indexes run from 0 to sliceCount - 1; anything else is logged and thrown as an
        // SFException with code 100.
        if (index < 0 || index>= this.sliceCount ) {
            SFLog.e(TAG, "image file slice index out of band.index=%d,sliceCount=%d,path=%s",
                    index,
                    sliceCount,
                    path
            );
            throw new SFException(100," mage file slice index out of band.");
        }
        // E.g. index 3 with a slice length of 548 starts at byte 1644.
        int offset = index * SLICE_LENGTH;
        int length = SLICE_LENGTH;

        byte[] sliceData = FileUtil.getFileSliceData(path, offset, length);
        return sliceData;
    }


    public long getCompleteBytes(int index) {
        long bytes = 0;

        // A negative index counts as nothing sent, and an index past the last slice counts as the
        // whole file.
        if (index < 0) {
            return bytes;
        }

        if (index >= sliceCount) {
            return totalBytes;
        }

        // Sums full slices up to index, and only the final slice counts the remainder. E.g. with
        // totalBytes 1200, slice length 548 and sliceCount 3, index 1 gives 1096 and index 2 gives
        // 548 + 548 + 104 = 1200.
        for (int i = 0; i <= index; ++i) {
            if (i == sliceCount - 1) {
                bytes = bytes + (totalBytes - SLICE_LENGTH * (sliceCount - 1));
            } else {
                bytes = bytes + SLICE_LENGTH;
            }
        }

        return bytes;
    }

    /**
     * Changes the slice length for all later getSliceData and getCompleteBytes calls, so indexes
     * from before this call no longer map to the same bytes.
     */
    public void reSliceFile(int NOR_SLICE_LEN)
    {
        this.SLICE_LENGTH=NOR_SLICE_LEN;
        this.sliceCount= DataTool.computeSliceCount(totalBytes, NOR_SLICE_LEN);

    }

    public String description() {
        return String.format("{path=%s,imageID=%d,totalBytes=%d,sliceCount=%d}",
                path, imageID, totalBytes, sliceCount
        );
    }


    public long getTotalBytes() {
        return totalBytes;
    }

    public int getSliceCount() {
        return sliceCount;
    }

    public boolean isSend() {
        return isSend;
    }

    public void setSend(boolean send) {
        isSend = send;
    }

    public int getImageID() {
        return imageID;
    }
    public int getFileType() {
        return fileType;
    }
    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public String getHexOffset() {
        return hexOffset;
    }
    public void setHexOffset(String hexOffset) {
        this.hexOffset = hexOffset;
    }
}
