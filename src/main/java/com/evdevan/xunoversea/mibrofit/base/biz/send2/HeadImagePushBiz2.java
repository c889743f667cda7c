/*
 * Pushes a head image to the device through BaseFilePushBiz2, reporting to a HeadImageManager.
 * start first compares the caller's checksum with one computed over the image using the same
 * routine and seed as the base class. On a match it reports success at once without sending;
 * otherwise it sets up a transfer with orders 66 and 65. The start state and every chunk are
 * tagged with the caller's image id.
 */
package com.evdevan.xunoversea.mibrofit.base.biz.send2;

import com.evdevan.xunoversea.mibrofit.base.biz.manager.DataSendManager;
import com.evdevan.xunoversea.mibrofit.base.biz.manager.HeadImageManager;
import com.evdevan.xunoversea.mibrofit.base.biz.send2.base.BaseFilePushBiz2;
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils;

public class HeadImagePushBiz2 extends BaseFilePushBiz2 {
    private static final String TAG = "ImagePushBiz2";
    private static HeadImagePushBiz2 instance;
    private HeadImageManager headImageManager;
    private long imageId;

    private HeadImagePushBiz2() {
    }

    public synchronized static HeadImagePushBiz2 getInstance() {
        if (instance == null) {
            instance = new HeadImagePushBiz2();
        }
        return instance;
    }

    public void start(HeadImageManager headImageManager,
                      String address, String name, long imgId,
                      byte[] fileData, int crc32Code) {
        this.headImageManager = headImageManager;
        this.imageId = imgId;
        // On a match, init is never called, so no EventBus registration or transfer flag is set
        // for this case.
        if (crc32Code == (CommonUtils.crcTable2(fileData, 0XFFFF))) {
            onSuccess();
            return;
        }
        init(address, 66, 65, false);
        startSend(fileData);
    }

    @Override
    protected void notifySend(int crc, long dataLength) {
        headImageManager.onStart();
        // Tells the manager the transfer began, then sends state 0 with the CRC, image id and
        // total length as the start command.
        DataSendManager.sendHeadImageState(0, crc, imageId, dataLength);
    }

    @Override
    protected void sendData(long offset, byte[] subData) {
        DataSendManager.sendHeadImageData(imageId, offset, subData);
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
    protected void onFail(int errcode, String msg) {
        // Every failure reaches the manager as code 1; the base class's errcode is not forwarded.
        headImageManager.onFail(1, msg);
    }

    @Override
    public void destroy() {
        super.destroy();
        instance = null;
    }
}
