/*
 * Holds one push job's resource files and image files and tracks total and completed byte counts
 * for each group. It implements both the resource and the image interfaces, so one object serves
 * both send phases. Totals are computed once in the constructor. Completed counts are rebuilt from
 * each file's sent flag whenever a complete call changes those flags, so repeated calls never
 * count a file twice. The image group only counts as present when a control file path is set and
 * the file exists on disk.
 */
package com.lordanix.sifliotasdk.modules.sol2.model;

import com.lordanix.siflicore.util.DataTool;
import com.lordanix.siflicore.util.FileUtil;
import com.lordanix.siflicore.util.StringUtil;
import com.lordanix.sifliotasdk.model.OTAImageFile;
import com.lordanix.sifliotasdk.modules.sol2.usermodel.OtaV3Type;

import java.util.List;

public class Sol2PushInfo  implements ISol2ResPushInfo,ISol2ImagePushInfo{

    //start>  相关属性内容 仅供内部使用
    private int otaV3Type;
    private List<Sol2ResourceFile> resFiles;
    private byte[] resZipMd5;
    private String ctrlFilePath;
    private List<OTAImageFile> imageFiles;
    private boolean tryResume;
    /**
     * The default frequencies are only used to set the starting rsp values. The setters change
     * only the rsp fields.
     */
    private int defaultResFrequency;
    private int rspResFrequency;
    private int defaultImageFrequency;
    private int rspImageFrequency;

    //总大小和完成大小
    private long resTotalBytes;
    /**
     * Only completeFile(Sol2ResourceFile) and completeFileToIndex change this value. The resource
     * side has no uncomplete call.
     */
    private long resCompletedBytes;
    private long imageTotalBytes;
    private long imageCompletedBytes;
    //<end

    public Sol2PushInfo(int otaV3Type,List<Sol2ResourceFile> resFiles,byte[] resZipMd5,String ctrlFilePath,
                        List<OTAImageFile> imageFiles,boolean tryResume,int imagePerRspFrequency) {

        this.otaV3Type = otaV3Type;
        this.resFiles = resFiles;
        this.resZipMd5 = resZipMd5;
        this.ctrlFilePath = ctrlFilePath;
        this.imageFiles = imageFiles;
        this.tryResume = tryResume;
        this.defaultResFrequency = 1;
        this.rspResFrequency = this.defaultResFrequency;
        this.defaultImageFrequency = imagePerRspFrequency;
        this.rspImageFrequency = this.defaultImageFrequency;
        // The totals are fixed here. If the lists change later, the totals are not updated.
        computeTotalBytes();
    }

    public boolean hasResFile() {
        if (resFiles != null) {
            return resFiles.size() > 0;
        }
        return false;
    }

    /**
     * Checks the file system on every call. If the control file is missing, the image group
     * reports absent even when image files are listed.
     */
    public boolean hasImageFile() {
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

    public Sol2ResourceFile getResFileAtIndex(int index) {
        if (!hasResFile()) {
            return null;
        }
        // An index out of range returns null instead of throwing.
        if (index >= 0 && index < resFiles.size()) {
            return resFiles.get(index);
        }
        return null;
    }

    public int getResFileCount() {
        if (!hasResFile()) {
            return 0;
        }
        return resFiles.size();
    }

    /**
     * Unlike hasImageFile, this method does not check the control file, so image lookups and the
     * count still work when that file is missing.
     */
    public OTAImageFile getImageFileAtIndex(int index) {
        if (imageFiles == null) {
            return null;
        }
        if (index >= 0 && index < imageFiles.size()) {
            return imageFiles.get(index);
        }
        return null;
    }

    /**
     * Linear search that returns the position of the first file with a matching ID, or -1 if none
     * matches. It requires imageFiles to be non-null.
     */
    public int getImageFileIndexByID(int id) {
        int idx = 0;
        for (OTAImageFile f : imageFiles) {
            if (f.getImageID() == id) {
                return idx;
            }
            idx++;
        }
        return -1;
    }

    public int getImageFileCount() {
        if (imageFiles == null) {
            return 0;
        }
        return imageFiles.size();
    }

    /**
     * 每包需要分包并带回复的数量
     *
     * @param eachLength 分包大小
     * @return 分包的数量
     */
    public int computeResFileNeedTotalBlock(int eachLength) {
        if (resFiles == null) {
            return 0;
        }
        int rspNum = 0;
        for (Sol2ResourceFile file : resFiles) {
            int block = DataTool.calculateFileBlock(eachLength, (int) file.getTotalBytes());
            rspNum += block;
        }
        return rspNum;
    }

    /**
     * 每包需要分包并带回复的数量
     *
     * @param eachLength 分包大小
     * @param fileIndex  分包起始的文件
     * @return 分包的数量
     */
    public int computeResFileNeedTotalBlock(int eachLength, int fileIndex) {
        // A negative start index is clamped to 0. A start at or past the end of the list gives 0.
        if (fileIndex < 0) {
            fileIndex = 0;
        }
        if (resFiles == null) {
            return 0;
        }
        int rspNum = 0;
        for (int i = fileIndex; i < resFiles.size(); i++) {
            Sol2ResourceFile file = resFiles.get(i);
            int block = DataTool.calculateFileBlock(eachLength, (int) file.getTotalBytes());
            rspNum += block;
        }
        return rspNum;
    }

    public void makeResSlice() {
        if (resFiles == null) {
            return;
        }
    }

    public List<Sol2ResourceFile> getResFiles() {
        return resFiles;
    }

    /**
     * A null list leaves its total at 0.
     */
    private void computeTotalBytes() {
        this.resTotalBytes = 0;
        this.imageTotalBytes = 0;
        if (resFiles != null) {
            long totalTmpResByte = 0;
            for (Sol2ResourceFile file : resFiles) {
                long fileSize = file.getTotalBytes();
                totalTmpResByte += fileSize;
            }
            this.resTotalBytes = totalTmpResByte;
        }

        if (imageFiles != null) {
            long totalTmpImageByte = 0;
            for (OTAImageFile file : imageFiles) {
                long fileSize = file.getTotalBytes();
                totalTmpImageByte += fileSize;
            }
            this.imageTotalBytes = totalTmpImageByte;
        }
    }

    /**
     * Reads the control file from disk on each call. An empty or null path returns null.
     */
    public byte[] getCtrlData() {
        if (StringUtil.isNullOrEmpty(ctrlFilePath)) {
            return null;
        }
        return FileUtil.getFileData(ctrlFilePath);
    }

    public long getImageTotalBytes() {
        return imageTotalBytes;
    }

    public long getImageCompletedBytes() {
        return imageCompletedBytes;
    }

    /**
     * Marks the file as sent and then adds up the sizes of all sent files. Example: with sizes
     * 100, 200 and 300, completing the 200 file gives 200, and completing it again still gives
     * 200. It requires imageFiles to be non-null.
     */
    public void completeFile(OTAImageFile imageFile) {
        imageFile.setSend(true);
        long tmpCompleted = 0;
        for (OTAImageFile f : imageFiles) {
            if (f.isSend()) {
                tmpCompleted += f.getTotalBytes();
            }
        }
        imageCompletedBytes = tmpCompleted;
    }

    /**
     * Clears the flag and rebuilds the sum the same way completeFile does, so progress can move
     * backwards.
     */
    public void unCompleteFile(OTAImageFile imageFile) {
        imageFile.setSend(false);
        long tmpCompleted = 0;
        for (OTAImageFile f : imageFiles) {
            if (f.isSend()) {
                tmpCompleted += f.getTotalBytes();
            }
        }
        imageCompletedBytes = tmpCompleted;
    }

    /**
     * The index is inclusive. Example: with sizes 100, 200 and 300, index 1 gives 300 completed
     * bytes. Index -1 marks every file unsent, and an index past the end marks every file sent.
     */
    public void completeImageFileToIndex(int index) {
        if (imageFiles == null) {
            return;
        }
        long tmpCompleted = 0;
        int idx = 0;
        for (OTAImageFile f : imageFiles) {
            if (idx <= index) {
                f.setSend(true);
            }else {
                f.setSend(false);
            }

            if (f.isSend()) {
                tmpCompleted += f.getTotalBytes();
            }
            idx ++;
        }
        imageCompletedBytes = tmpCompleted;
    }

    /**
     * Each file reslices itself. The stored byte totals are not recomputed.
     */
    public void reSliceImageFile(int perLength) {
        if (imageFiles == null) {
            return;
        }
        for (OTAImageFile f : imageFiles) {
            f.reSliceFile(perLength);
        }
    }

    public long getResTotalBytes() {
        return resTotalBytes;
    }

    public long getResCompletedBytes() {
        return resCompletedBytes;
    }

    /**
     * Same rebuild-from-flags rule as the image completeFile. It requires resFiles to be non-null.
     */
    public void completeFile(Sol2ResourceFile file) {
        file.setSend(true);
        long tmpCompleted = 0;
        for (Sol2ResourceFile f : resFiles) {
            if (f.isSend()) {
                tmpCompleted += f.getTotalBytes();
            }
        }
        resCompletedBytes = tmpCompleted;
    }

    /**
     * Same inclusive rule as completeImageFileToIndex, applied to the resource list.
     */
    public void completeFileToIndex(int index) {
        if (resFiles == null) {
            return;
        }
        long tmpCompleted = 0;
        int idx = 0;
        for (Sol2ResourceFile f : resFiles) {
            if (idx <= index) {
                f.setSend(true);
            }else {
                f.setSend(false);
            }

            if (f.isSend()) {
                tmpCompleted += f.getTotalBytes();
            }
            idx ++;
        }
        resCompletedBytes = tmpCompleted;
    }
    public void reSliceResourceFile(int perLength) {
        if (resFiles == null) {
            return;
        }
        for (Sol2ResourceFile f : resFiles) {
            f.reSliceFile(perLength);
        }
    }

    /**
     * The two firmware types return false and the eight listed types return true. Any other type
     * value also returns false.
     */
    public boolean isSendWithFilePath() {
        if (otaV3Type == OtaV3Type.OTA_FIRMWARE
                || otaV3Type == OtaV3Type.OTA_FIRMWARE_MANAGER) {
            return false;
        }
        if (otaV3Type == OtaV3Type.OTA_DYNAMIC_MODULE
                || otaV3Type == OtaV3Type.OTA_MUTIL_LANGUAGE
                || otaV3Type == OtaV3Type.OTA_BG_PICTURE
                || otaV3Type == OtaV3Type.OTA_QJS
                || otaV3Type == OtaV3Type.OTA_CUSTOM_FILE
                || otaV3Type == OtaV3Type.OTA_LORDANIX_APP_RES
                || otaV3Type == OtaV3Type.OTA_LORDANIX_APP_WIDGET
                || otaV3Type == OtaV3Type.OTA_PYTHON_APP) {
            return true;
        }
        return false;
    }

    public boolean isTryResume() {
        return tryResume;
    }

    public int getRspResFrequency() {
        return rspResFrequency;
    }

    public void setRspResFrequency(int rspResFrequency) {
        this.rspResFrequency = rspResFrequency;
    }

    @Override
    public int getRspImageFrequency() {
        return rspImageFrequency;
    }

    @Override
    public void setRspImageFrequency(int rspImageFrequency) {
        this.rspImageFrequency = rspImageFrequency;
    }

    public long getTotalBytes() {
        return getResTotalBytes() + getImageTotalBytes();
    }

    @Override
    public int getTotalFileCount() {
        boolean hasImage =hasImageFile();
        int totalFile = getResFileCount()+getImageFileCount();
        if (hasImage) {
            totalFile += 1;
        }
        return totalFile;
    }

    public long getCompletedBytes() {
        return getResCompletedBytes() + getImageCompletedBytes();
    }


    @Override
    public byte[] getMd532() {
        // Without a stored value, a new 16-byte array of zeros is returned. Otherwise the stored
        // array itself is returned, so callers share it.
        if (resZipMd5 == null) {
            byte[] b = new byte[16];
            for (int i = 0;i<16;i++) {
                b[i] = 0;
            }
            return b;
        }
        return resZipMd5;
    }

    @Override
    public int getOtaV3Type() {
        return this.otaV3Type;
    }
}
