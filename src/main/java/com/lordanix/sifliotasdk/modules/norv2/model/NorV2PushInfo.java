/*
 * Keeps the image files of one NorV2 push, the control file path, the resume flag and the response
 * frequency, and tracks how many image bytes count as sent. The total is summed once at
 * construction. The completed count is rebuilt from the per-file sent flags whenever completeFile
 * or completeToFileIndex marks files. Lookups by position or by image ID read the same list in its
 * given order.
 */
package com.lordanix.sifliotasdk.modules.norv2.model;

import com.lordanix.siflicore.log.SFLog;
import com.lordanix.siflicore.util.FileUtil;
import com.lordanix.siflicore.util.StringUtil;
import com.lordanix.sifliotasdk.model.OTAImageFile;

import java.util.List;

public class NorV2PushInfo implements INorV2PushInfo {
    private static final String TAG = "NorV2PushInfo";

    /**
     * Sum of every file's total bytes, set only in the constructor; it stays 0 when the list is
     * null.
     */
    private long imageTotalBytes;
    /**
     * Sum of the total bytes of files flagged as sent; it stays 0 until a file is completed.
     */
    private long imageCompletedBytes;

    private String ctrlFilePath;

    private List<OTAImageFile> imageFiles;

    /**
     * 是否尝试续传
     */
    private boolean tryResume;

    /**
     * 默认回包频率
     */
    private int defaultFrequency;
    /**
     * 当前需要固件回包频率
     */
    private int responseFrequency;

    /**
     * init
     *
     * @param ctrlFilePath     control file path
     * @param imageFiles       image file list
     * @param tryResume        是否尝试续传
     * @param defaultFrequency 默认回包频率
     */
    public NorV2PushInfo(String ctrlFilePath, List<OTAImageFile> imageFiles, boolean tryResume, int defaultFrequency) {
        this.ctrlFilePath = ctrlFilePath;
        this.imageFiles = imageFiles;
        this.tryResume = tryResume;
        this.defaultFrequency = defaultFrequency;
        this.responseFrequency = defaultFrequency;
        // Must run after imageFiles is assigned, because it sums that list.
        computeTotalBytes();
    }

    @Override
    public long getImageTotalBytes() {
        return imageTotalBytes;
    }

    @Override
    public long getImageCompletedBytes() {
        return imageCompletedBytes;
    }

    @Override
    public void completeFile(OTAImageFile imageFile) {
        imageFile.setSend(true);
        // Recounts from every sent flag instead of adding this file's size, so completing a file
        // twice does not count it twice. With files of 100, 200 and 300 bytes, completing the
        // second gives 200, and then completing the first gives 300.
        long completedBytes = 0L;
        for (OTAImageFile file : imageFiles) {
            if (file.isSend()) {
                completedBytes += file.getTotalBytes();
            }
        }
        this.imageCompletedBytes = completedBytes;
    }

    @Override
    public void completeToFileIndex(final int index) {
        // 检查 index 是否在有效范围内 [0, imageFiles.size())
        if (index < 0 || index >= imageFiles.size()) {
            // An out-of-range index changes neither the flags nor the completed count.
            SFLog.e(TAG, "completeToFileIndex out of range,ignor.index=%d,count=%d", index, imageFiles.size());
            return;
        }
        // 从头到 index 都标记为已发送
        for (int i = 0; i <= index; i++) {
            // Marks every file up to and including index. With sizes 100, 200 and 300, index 1
            // marks the first two and the count becomes 300.
            imageFiles.get(i).setSend(true);
        }
        // 重新计算已完成的总字节数
        long completedBytes = 0L;
        for (OTAImageFile file : imageFiles) {
            if (file.isSend()) {
                completedBytes += file.getTotalBytes();
            }
        }
        this.imageCompletedBytes = completedBytes;
    }

    @Override
    public boolean hasImageFile() {
        // True only when the list is non-null, the control path is non-empty, that file exists and
        // the list has at least one entry.
        if (imageFiles == null) {
            return false;
        }
        if (StringUtil.isNullOrEmpty(ctrlFilePath)) {
            return false;
        }
        if (!FileUtil.isFileExist(ctrlFilePath)) {
            return false;
        }
        return imageFiles.size() > 0;
    }

    @Override
    public OTAImageFile getImageFileAtIndex(int index) {
        if (imageFiles == null) {
            return null;
        }
        if (index < 0 || index >= imageFiles.size()) {
            return null;
        }
        return imageFiles.get(index);
    }

    @Override
    public int getImageFileIndexByID(int imageID) {
        // Returns the position of the first file with a matching ID, or -1 if none matches.
        int resultIndex = 0;
        for (OTAImageFile imageFile : imageFiles) {
            if (imageFile.getImageID() == imageID) {
                return resultIndex;
            }
            resultIndex++;
        }
        return -1;
    }

    @Override
    public byte[] getCtrlData() {
        if (StringUtil.isNullOrEmpty(ctrlFilePath)) {
            return null;
        }
        // Returns the whole control file's bytes; null when no path is set.
        return FileUtil.getFileData(ctrlFilePath);
    }

    @Override
    public int getImageFileCount() {
        if (imageFiles == null) {
            return 0;
        }
        return imageFiles.size();
    }

    @Override
    public int getRspImageFrequency() {
        return this.responseFrequency;
    }

    @Override
    public void setRspImageFrequency(int frequency) {
        this.responseFrequency = frequency;
    }

    @Override
    public boolean isTryResume() {
        return this.tryResume;
    }

    public void printSortedImageFiles() {
        SFLog.i(TAG, "printSortedImageFiles");
        int i = 0;
        for (OTAImageFile imageFile : this.imageFiles) {
            SFLog.i(TAG, "sorted file[%d]=%s", i, imageFile.description());
            i++;
        }
    }

    private void computeTotalBytes() {
        if (imageFiles != null) {
            long totalBytes = 0L;
            for (OTAImageFile file : imageFiles) {
                totalBytes += file.getTotalBytes();
            }
            imageTotalBytes = totalBytes;
        }
    }
}
