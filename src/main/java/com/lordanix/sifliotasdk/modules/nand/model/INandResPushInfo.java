package com.lordanix.sifliotasdk.modules.nand.model;

/**
 * The resource part of a NAND push.
 */
public interface INandResPushInfo {
    int getResFileCount();

    NandResFile getResFileAtIndex(int index);

    long getResTotalBytes();

    long getResCompletedBytes();

    void completeFile(NandResFile resFile);

    int getRspResFrequency();

    void setRspResFrequency(int frequency);

    /** File system blocks of blockSize bytes the resource files take. */
    int computeResFileNeedTotalBlock(int blockSize);

    boolean hasImageFile();

    boolean isTryResume();
}
