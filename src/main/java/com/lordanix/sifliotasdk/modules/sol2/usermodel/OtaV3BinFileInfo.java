package com.lordanix.sifliotasdk.modules.sol2.usermodel;

/**
 * A control file (type 2) or image file (type 3) of a firmware OTA, with its image id.
 */
public class OtaV3BinFileInfo extends OtaV3FileInfo {
    private final int imageId;

    public OtaV3BinFileInfo(int fileType, String filePath, int imageId) {
        super(fileType, filePath);
        this.imageId = imageId;
    }

    public int getImageId() {
        return imageId;
    }

    /**
     * Flash offset as 8 hex digits; null, as none of the app's files names one, so each image
     * goes where the control file places it.
     */
    public String getHexOffset() {
        return null;
    }

    @Override
    public String description() {
        return String.format("{fileType=%d,imageId=%d,filePath=%s}", getFileType(), imageId, getFilePath());
    }
}
