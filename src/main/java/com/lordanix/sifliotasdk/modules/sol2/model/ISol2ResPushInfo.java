/*
 * Resource-side view of a push job. It gives indexed resource files, block counts for a given
 * slice length, byte progress, reslicing and a response frequency. Sol2PushInfo implements it
 * together with the image view.
 */
package com.lordanix.sifliotasdk.modules.sol2.model;

public interface ISol2ResPushInfo extends ISol2PushInfo {

    @Override
    boolean hasImageFile();

    boolean isSendWithFilePath();

    Sol2ResourceFile getResFileAtIndex(int index);

    int getResFileCount();

    /**
     * In Sol2PushInfo each file is split into blocks separately, and the block counts are then
     * added together.
     */
    int computeResFileNeedTotalBlock(int perLength);

    int computeResFileNeedTotalBlock(int perLength, int beginIndex);

    long getResTotalBytes();

    long getResCompletedBytes();

    void completeFile(Sol2ResourceFile file);

    void completeFileToIndex(int i);

    void reSliceResourceFile(int sliceLength);

    void setRspResFrequency(int f);

    int getRspResFrequency();
}
