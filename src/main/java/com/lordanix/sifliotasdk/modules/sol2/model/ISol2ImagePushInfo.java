/*
 * Image-side view of a push job. It gives indexed and ID lookup of image files, the control data,
 * byte progress driven by the complete and uncomplete calls, a response frequency, and reslicing.
 * Sol2PushInfo implements it.
 */
package com.lordanix.sifliotasdk.modules.sol2.model;

import com.lordanix.sifliotasdk.model.OTAImageFile;

public interface ISol2ImagePushInfo extends ISol2PushInfo {

    int getImageFileCount();

    OTAImageFile getImageFileAtIndex(int index);

    int getImageFileIndexByID(int id);

    byte[] getCtrlData();

    long getImageTotalBytes();

    long getImageCompletedBytes();

    void completeFile(OTAImageFile imageFile);

    void unCompleteFile(OTAImageFile imageFile);

    void setRspImageFrequency(int f);
    int getRspImageFrequency();

    void reSliceImageFile(int sliceLength);

    /**
     * In Sol2PushInfo this marks files 0 through i, inclusive, as sent and every later file as not
     * sent.
     */
    void completeImageFileToIndex(int i);
}
