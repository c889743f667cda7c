/*
 * Immutable pair of file type and path that the OTA v3 subclasses extend with an image id or a
 * byte-align flag; the constructor takes the type as an int without checking it.
 */
package com.lordanix.sifliotasdk.modules.sol2.usermodel;

/**
 * A file handed to an OTA v3 push: its OtaV3DfuFileType and path.
 */
public class OtaV3FileInfo {
    private final int fileType;
    private final String filePath;

    public OtaV3FileInfo(int fileType, String filePath) {
        this.fileType = fileType;
        this.filePath = filePath;
    }

    public int getFileType() {
        return fileType;
    }

    public String getFilePath() {
        return filePath;
    }

    /**
     * True for both a null path and "".
     */
    public boolean isFilePathNullOrEmpty() {
        return filePath == null || filePath.isEmpty();
    }

    public String description() {
        return String.format("{fileType=%d,filePath=%s}", fileType, filePath);
    }
}
