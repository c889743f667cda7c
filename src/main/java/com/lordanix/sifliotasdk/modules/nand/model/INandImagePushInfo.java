package com.lordanix.sifliotasdk.modules.nand.model;

import com.lordanix.sifliotasdk.model.OTAImageFile;

/**
 * The image part of a NAND push.
 */
public interface INandImagePushInfo {
    boolean hasImageFile();

    int getImageFileCount();

    OTAImageFile getImageFileAtIndex(int index);

    /** -1 when no image has this id. */
    int getImageFileIndexByID(int imageID);

    long getImageTotalBytes();

    long getImageCompletedBytes();

    void completeFile(OTAImageFile imageFile);

    /** Marks images 0..toIndex complete. */
    void completeImageFileToIndex(int toIndex);

    int getRspImageFrequency();

    void setRspImageFrequency(int frequency);

    byte[] getCtrlData();

    boolean isTryResume();
}
