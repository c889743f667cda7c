/*
 * Wraps one piece of preview content and serialises it into a flat byte frame: a header made of
 * type, timestamp and length, followed by the raw content.
 */
package com.lordanix.sifliotasdk.modules.sol2.model;

import com.lordanix.siflicore.log.SFLog;
import com.lordanix.siflicore.util.ByteUtil;

public class SFPreviewContent {

    public static final int SF_PREVIEW_CONTENT_JPEG = 0;
    public static final int SF_PREVIEW_CONTENT_MP3 = 1;
    public static final int SF_PREVIEW_CONTENT_NAV_INFO = 3;
    private int contentType;
    private int timeStamp;
    private int contentLength;
    private byte[] content;
    private static final String TAG = "SFPreviewContent";

    public SFPreviewContent(int type, int timeStamp, byte[] content) {
        this.contentType = type;
        this.timeStamp = timeStamp;
        this.content = content;
        // The length is taken from the array when the object is built, so a null content array
        // throws a NullPointerException here.
        this.contentLength = content.length;
    }

    /**
     * Layout is 2 bytes of type, 4 bytes of timestamp, 4 bytes of length, then the content, giving
     * 10 header bytes plus the content. For example, 100 bytes of content produce a 110-byte
     * frame. Byte order is whatever ByteUtil uses.
     */
    public byte[] marshal() {
        byte[] dataType = ByteUtil.intTo2Bytes(this.contentType);
        byte[] timeStamp = ByteUtil.intTo4Bytes(this.timeStamp);
        byte[] dataLen = ByteUtil.intTo4Bytes(contentLength);
        byte[] total;
        total = ByteUtil.mergeArrays(dataType, timeStamp);
        total = ByteUtil.mergeArrays(total, dataLen);
        total = ByteUtil.mergeArrays(total, this.content);

        SFLog.i(TAG,"mashal type:%d timetamp:%d,contentLen:%d,totalLen:%d",contentType,this.timeStamp,contentLength,total.length);
        return total;
    }
}
