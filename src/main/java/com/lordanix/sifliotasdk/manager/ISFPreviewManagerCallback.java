package com.lordanix.sifliotasdk.manager;

import com.lordanix.siflicore.error.SFError;

/**
 * Worked size for onImageMake: width 5 gives 15 bytes per row, plus padding 1, for 16; with height
 * 4 that is 64 data bytes plus 54, so 118 bytes.
 */
public interface ISFPreviewManagerCallback {

    /**
     * 24-bit BMP data ，calculation rules:
     * The number of bytes of a line must be a multiple of 4, otherwise it will be automatically filled
     * bitmap size|=54 (fixed value)+ （width * 3 + padding）* height
     * <p>
     * padding fill rules
     * padding = ((4 - (width * 3 % 4)) % 4)
     * <p>
     * date bit group=（width * 3 + padding）* height
     * size=bmp header size(54)+data bit group
     *
     * @param image bmp data
     */
    void onImageMake(byte[] image);

    void updateManagerState(SFPreviewBaseManager manager, int state);

    void onFps(SFPreviewBaseManager manager, float fps);

    void completeWithError(SFPreviewBaseManager manager, SFError error);

    void onSendImageCount(long alreadySendLength, long totalSendLength);
}
