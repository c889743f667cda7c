package com.evdevan.xunoversea.mibrofit.base.model.sport;

/**
 * A sport file the watch offers: its id, size in bytes and type.
 */
public class BandSportFileModel {
    private long fileId;
    private long fileSize;
    private int fileType;

    public BandSportFileModel(long fileId, long fileSize, int fileType) {
        this.fileId = fileId;
        this.fileSize = fileSize;
        this.fileType = fileType;
    }

    public long getFileId() {
        return fileId;
    }

    public long getFileSize() {
        return fileSize;
    }

    public int getFileType() {
        return fileType;
    }
}
