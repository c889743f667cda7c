/*
 * Holds the state of one NAND push: the resource list with its byte total and completion count,
 * plus the image bookkeeping inherited from NorV2PushInfo. The constructor sums resource sizes
 * once. makeResSlice must run before any slices are read from a NandResFile. completeFile turns
 * the highest completed resource index into a completed byte count for progress.
 */
package com.lordanix.sifliotasdk.modules.nand.model;

import com.lordanix.siflicore.util.DataTool;
import com.lordanix.sifliotasdk.model.OTAImageFile;
import com.lordanix.sifliotasdk.modules.norv2.model.NorV2PushInfo;

import java.util.List;

/**
 * One NAND push: resource files first, then the image files with their control file. The image
 * bookkeeping is the NOR v2 one.
 */
public class NandPushInfo extends NorV2PushInfo implements INandImagePushInfo, INandResPushInfo {
    /** Bytes of resource data per slice. */
    private static final int RES_SLICE_LENGTH = 2084;

    private final List<NandResFile> resFiles;
    private long resTotalBytes;
    private long resCompletedBytes;
    /** Every resource slice waits for the device's answer unless the device asks otherwise. */
    private int rspResFrequency = 1;
    private int completedResFileCount;

    public NandPushInfo(List<NandResFile> resFiles, String ctrlFilePath, List<OTAImageFile> imageFiles, boolean tryResume, int imageResponseFrequency) {
        super(ctrlFilePath, imageFiles, tryResume, imageResponseFrequency);
        this.resFiles = resFiles;
        // A null resource list leaves the total at 0, and the resource getters then report no
        // files.
        if (resFiles != null) {
            for (NandResFile file : resFiles) {
                resTotalBytes += file.getData().length;
            }
        }
    }

    /**
     * Each call rebuilds every file's slices at 2084 bytes, so a 5000-byte file gives slices of
     * 2084, 2084 and 832.
     */
    public void makeResSlice() {
        if (resFiles == null) {
            return;
        }
        for (NandResFile file : resFiles) {
            file.makeSlice(RES_SLICE_LENGTH);
        }
    }

    @Override
    public void completeImageFileToIndex(int toIndex) {
        // Hands image completion to the NOR v2 bookkeeping, so NAND images share its counting.
        completeToFileIndex(toIndex);
    }

    @Override
    public int getResFileCount() {
        return resFiles == null ? 0 : resFiles.size();
    }

    @Override
    public NandResFile getResFileAtIndex(int index) {
        if (resFiles == null || index < 0 || index >= resFiles.size()) {
            return null;
        }
        return resFiles.get(index);
    }

    @Override
    public long getResTotalBytes() {
        return resTotalBytes;
    }

    @Override
    public long getResCompletedBytes() {
        return resCompletedBytes;
    }

    @Override
    public void completeFile(NandResFile resFile) {
        // Completion only moves forward: completing index 2 after index 4 keeps the count at 5. A
        // file not in the list gives -1, which leaves the count unchanged.
        int index = resFiles.indexOf(resFile);
        completedResFileCount = Math.max(completedResFileCount, index + 1);
        long bytes = 0;
        // Re-sums files 0 to count-1 each time; with sizes 100, 200 and 300 and file 1 done, the
        // result is 300.
        for (int i = 0; i < completedResFileCount; i++) {
            bytes += resFiles.get(i).getData().length;
        }
        resCompletedBytes = bytes;
    }

    @Override
    public int getRspResFrequency() {
        return rspResFrequency;
    }

    @Override
    public void setRspResFrequency(int frequency) {
        this.rspResFrequency = frequency;
    }

    @Override
    public int computeResFileNeedTotalBlock(int blockSize) {
        int blocks = 0;
        if (resFiles != null) {
            for (NandResFile file : resFiles) {
                // Block counts are taken per file from DataTool and added, not taken over the
                // joined sizes.
                blocks += DataTool.calculateFileBlock(blockSize, file.getData().length);
            }
        }
        return blocks;
    }
}
