package com.evdevan.xunoversea.mibrofit.base.biz.send2;

import com.evdevan.xunoversea.mibrofit.base.biz.manager.DataSendManager;
import com.evdevan.xunoversea.mibrofit.base.biz.manager.HeadImageManager;
import com.evdevan.xunoversea.mibrofit.base.biz.send2.base.BaseFilePushBiz2;
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils;

/**
 * 头像图片发送逻辑类
 */
public class ImagePushBiz2 extends BaseFilePushBiz2 {

    private final static String TAG = "ImagePushBiz2";

    private static ImagePushBiz2 instance;

    private HeadImageManager headImageManager;

    private long imageId = 0;

    private ImagePushBiz2() {
    }

    public synchronized static ImagePushBiz2 getInstance() {
        if (instance == null) {
            instance = new ImagePushBiz2();
        }
        return instance;
    }

    /**
     * 开始发送头像图片，校验和一致时直接视为成功
     *
     * @param headImageManager 头像图片发送管理器
     * @param crc              图片校验和
     */
    public void start(HeadImageManager headImageManager, String playload, String sync_playload, long _imageId, byte[] playload2, int crc) {
        // Set before the checksum test because onSuccess reports through headImageManager.
        this.headImageManager = headImageManager;
        this.imageId = _imageId;
        // Checksum of the image bytes seeded with 0xffff; it only matches if crc was computed the
        // same way.
        int crc16 = CommonUtils.crcTable2(playload2, 0xffff);
        // Matching checksums skip the transfer entirely, so onSuccess fires without init or
        // notifySend and onStart is never called.
        if (crc == crc16) {
            onSuccess();
            return;
        }
        init(playload, (byte) 0x42, (byte) 0x41, false);
        startSend(playload2);
    }

    @Override
    protected void notifySend(int sendType, long dataSize) {
        headImageManager.onStart();
        DataSendManager.sendHeadImageState(0, sendType, imageId, dataSize);
    }

    @Override
    protected void sendData(long offset, byte[] data) {
        DataSendManager.sendHeadImageData(imageId, offset, data);
    }

    @Override
    protected void onProgressChanged(int progress) {
        headImageManager.onProgress(progress);
    }

    @Override
    protected void onSuccess() {
        headImageManager.onSuccess();
    }

    @Override
    protected void onFail(int code, String message) {
        headImageManager.onFail(1, message);
    }

    /**
     * 销毁时重置
     */
    @Override
    public void destroy() {
        super.destroy();
        // Clearing the singleton makes the next getInstance build a fresh object rather than
        // return the destroyed one.
        instance = null;
    }
}
